/*
 * Stores and reads string values encrypted with the key from CryptoUtils.getKey(), either through
 * PrefsUtils under a named file (the Context overloads) or as fields of one JSON object kept in a
 * file at a given path. Readers return null on a missing argument, an empty stored value or any
 * thrown error, and writers then do nothing. The path overloads lock on the class object, so a
 * read-modify-write of the JSON file cannot interleave with another path read or write made
 * through this class. After each file write, a system property named by the path is cleared and a
 * matching file under ".SystemConfig" on external storage is deleted.
 */
package com.alipay.apmobilesecuritysdk.f;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.CryptoUtils;
import unnamed.FileUtils;
import unnamed.PrefsUtils;
import unnamed.StorageUtils;
import unnamed.StringUtils;

public class a {
    public static String a(Context context, String file, String key) {
        if (context == null || StringUtils.isEmpty(file) || StringUtils.isEmpty(key)) {
            return null;
        }

        try {
            // The default "" makes an absent key read as empty, which returns null rather than
            // decrypting nothing.
            String encrypted = PrefsUtils.getString(context, file, key, "");
            if (StringUtils.isEmpty(encrypted)) {
                return null;
            }

            return CryptoUtils.decrypt(CryptoUtils.getKey(), encrypted);
        } catch (Throwable t) {
            return null;
        }
    }

    public static String a(String filePath, String key) {
        synchronized (a.class) {
            if (StringUtils.isEmpty(filePath) || StringUtils.isEmpty(key)) {
                return null;
            }

            try {
                String jsonStr = FileUtils.read(filePath);
                if (StringUtils.isEmpty(jsonStr)) {
                    return null;
                }

                JSONObject jsonObj = new JSONObject(jsonStr);
                // getString throws when the key is absent; the catch below turns that into null.
                String encrypted = jsonObj.getString(key);
                if (StringUtils.isEmpty(encrypted)) {
                    return null;
                }

                return CryptoUtils.decrypt(CryptoUtils.getKey(), encrypted);
            } catch (Throwable t) {
                return null;
            }
        }
    }

    public static void a(Context context, String file, String key, String value) {
        if (StringUtils.isEmpty(file) || StringUtils.isEmpty(key) || context == null) {
            return;
        }

        try {
            String encrypted = CryptoUtils.encrypt(CryptoUtils.getKey(), value);
            Map<String, String> data = new HashMap<>();
            // The map holds a single entry, so only this key is written to the file.
            data.put(key, encrypted);
            PrefsUtils.putStrings(context, file, data);
        } catch (Throwable t) {
        }
    }

    public static void a(String filePath, String key, String value) {
        synchronized (a.class) {
            if (StringUtils.isEmpty(filePath) || StringUtils.isEmpty(key)) {
                return;
            }

            try {
                String jsonStr = FileUtils.read(filePath);
                // Starts empty so a missing or blank file still yields a one-key object.
                JSONObject jsonObj = new JSONObject();
                if (StringUtils.isNotEmpty(jsonStr)) {
                    try {
                        // If the existing content is not valid JSON, the parse fails and the write
                        // proceeds from the empty object, which drops every earlier key.
                        jsonObj = new JSONObject(jsonStr);
                    } catch (Exception ignored) {
                    }
                }

                // put replaces any earlier value stored under the same key.
                jsonObj.put(key, CryptoUtils.encrypt(CryptoUtils.getKey(), value));
                FileUtils.write(filePath, jsonObj.toString());

                try {
                    System.clearProperty(filePath);
                } catch (Throwable ignored) {
                }

                if (StorageUtils.isExternalStorageAvailable()) {
                    // For example, filePath "cfg/id" gives ".SystemConfig/cfg/id", resolved under
                    // the external storage directory.
                    String legacyPath = ".SystemConfig" + File.separator + filePath;
                    try {
                        if (StorageUtils.isExternalStorageAvailable()) {
                            File file = new File(Environment.getExternalStorageDirectory(), legacyPath);
                            // Only a regular file is deleted; a directory at that path is left
                            // alone.
                            if (file.exists() && file.isFile()) {
                                file.delete();
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }
            } catch (Throwable t) {
            }
        }
    }
}
