/*
 * Tests small helpers one by one: time-mark offsets, wrappers that run work or forward a boolean,
 * an AES round trip, string checks, and an exception collector that counts, caps and tags
 * exceptions with a path it walks.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import io.flutter.plugin.common.MethodChannel;

import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystemException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.BadPaddingException;

import org.junit.Test;

public class HelpersTest {
    /** A mark whose elapsed time the test sets. */
    static class Mark implements TimePoint {
        long elapsed;

        @Override
        public long elapsedNow() {
            return elapsed;
        }

        @Override
        public TimePoint plus(long duration) {
            return new OffsetTimeMark(this, duration);
        }
    }

    @Test
    public void offsetTimeMarkMovesAndPasses() {
        Mark mark = new Mark();
        mark.elapsed = 50;
        OffsetTimeMark later = new OffsetTimeMark(mark, 100);
        // elapsedNow is the base's elapsed minus the offset: 50 - 100 = -50, and a negative value
        // means the mark has not passed.
        assertEquals(-50, later.elapsedNow());
        assertTrue(later.hasNotPassedNow());
        assertFalse(later.hasPassedNow());
        // plus adds to the offset: 50 - (100 + 30) = -80. minus(200) leaves an offset of -100, so
        // 50 + 100 = 150, which has passed.
        assertEquals(-80, later.plus(30).elapsedNow());
        TimePoint earlier = later.minus(200);
        assertEquals(150, earlier.elapsedNow());
        assertTrue(earlier.hasPassedNow());
    }

    @Test
    public void wrappersRunTheirWork() {
        List<Object> done = new ArrayList<>();
        // done must list the work in call order, with the booleans forwarded unchanged.
        new RunnableTask(() -> done.add("task")).execute();
        new ActionRunnable(() -> done.add("action")).run();
        BoolResultForwarder forwarder = new BoolResultForwarder(new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                done.add(result);
            }

            @Override
            public void error(String code, String message, Object details) {
            }

            @Override
            public void notImplemented() {
            }
        });
        forwarder.onResult(true);
        forwarder.onResult(false);
        assertEquals(Arrays.asList("task", "action", true, false), done);
    }

    @Test
    public void aesDecryptsWhatItEncryptedAndRefusesAWrongKey() throws Exception {
        // Sixteen UTF-8 bytes, an AES-128 key length; the wrong key below has the same length.
        byte[] key = "0123456789abcdef".getBytes(StandardCharsets.UTF_8);
        byte[] plain = "secret text".getBytes(StandardCharsets.UTF_8);
        byte[] encrypted = AesCipher.encrypt(key, plain);
        assertArrayEquals(plain, AesCipher.decrypt(key, encrypted));
        assertThrows(BadPaddingException.class, () -> AesCipher.decrypt("fedcba9876543210".getBytes(StandardCharsets.UTF_8), encrypted));
    }

    @Test
    public void stringUtils() {
        // javaHashCode must equal String.hashCode, which is 0 for the empty string.
        assertEquals("xingliu".hashCode(), StringUtils.javaHashCode("xingliu"));
        assertEquals(0, StringUtils.javaHashCode(""));
        assertTrue(StringUtils.isEmpty(null));
        assertTrue(StringUtils.isEmpty(""));
        assertFalse(StringUtils.isEmpty("a"));
    }

    @Test
    public void exceptionCollectorCountsCapsAndWrapsUnderItsPath() {
        // With 2 given, only two exceptions are stored, yet getErrorCount counts all three added.
        ExceptionCollector collector = new ExceptionCollector(2);
        IllegalStateException first = new IllegalStateException();
        collector.addException(first);
        collector.setPath(Paths.get("root"));
        collector.descend(Paths.get("dir"));
        collector.addException(new IllegalStateException());
        collector.addException(new IllegalStateException());
        assertEquals(3, collector.getErrorCount());
        assertEquals(2, collector.getExceptions().size());
        // The one added before any path was set comes back as the same object. The other stored
        // one, added under root/dir, is a FileSystemException naming that path.
        assertSame(first, collector.getExceptions().get(0));
        FileSystemException wrapped = (FileSystemException) collector.getExceptions().get(1);
        // Built with Paths so the expected text uses this platform's separator.
        assertEquals(Paths.get("root", "dir").toString(), wrapped.getFile());
        // ascend must name the directory last descended into: any other path throws, and the
        // matching one returns the path to root.
        assertThrows(IllegalArgumentException.class, () -> collector.ascend(Paths.get("other")));
        collector.ascend(Paths.get("dir"));
        assertEquals(Paths.get("root"), collector.getPath());
    }
}
