/*
 * Turns text into Base64 of AesCipher output and back again, using UTF-8 on both sides so any text
 * round-trips.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Encrypts text with AesCipher, keeping the bytes as Base64 text.
 */
public final class CryptoUtils {
    private static final byte[] KEY = "xingliu.store.k1".getBytes(StandardCharsets.UTF_8);

    public static byte[] getKey() {
        // Returns a copy, so a caller that changes the array cannot change the key that later
        // calls use.
        return KEY.clone();
    }

    public static String encrypt(byte[] key, String text) throws Exception {
        return Base64.getEncoder().encodeToString(AesCipher.encrypt(key, text.getBytes(StandardCharsets.UTF_8)));
    }

    public static String decrypt(byte[] key, String text) throws Exception {
        return new String(AesCipher.decrypt(key, Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
    }
}
