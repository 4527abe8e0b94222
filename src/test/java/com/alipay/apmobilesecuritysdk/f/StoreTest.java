/*
 * Robolectric tests of the two a.a overload families, one taking a context and preferences file
 * name and the other a file path. Each checks that keys stay apart and that absent keys or invalid
 * input give null.
 */
package com.alipay.apmobilesecuritysdk.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void preferencesKeepEachKeyEncrypted() {
        a.a(context, "store", "k1", "v1");
        a.a(context, "store", "k2", "v2");
        assertEquals("v1", a.a(context, "store", "k1"));
        assertEquals("v2", a.a(context, "store", "k2"));
        // Reads the raw preference and expects something other than the plain value that was
        // written.
        assertNotEquals("v1", context.getSharedPreferences("store", 0).getString("k1", null));
        assertNull(a.a(context, "store", "absent"));
        assertNull(a.a(context, "", "k1"));
        // An empty file name and a null context must both give null rather than throw.
        assertNull(a.a((Context) null, "store", "k1"));
    }

    @Test
    public void fileKeepsEachKeyAndStartsAfreshFromNonJson() throws Exception {
        File file = File.createTempFile("store", ".json");
        String path = file.getPath();
        a.a(path, "k1", "v1");
        a.a(path, "k2", "v2");
        assertEquals("v1", a.a(path, "k1"));
        assertEquals("v2", a.a(path, "k2"));
        assertNull(a.a(path, "absent"));
        assertNull(a.a(path, ""));

        // After the file is overwritten with non-JSON text, a write must still succeed and start
        // afresh, so k1 is gone.
        Files.write(file.toPath(), "not json".getBytes());
        a.a(path, "k3", "v3");
        assertEquals("v3", a.a(path, "k3"));
        assertNull(a.a(path, "k1"));
    }
}
