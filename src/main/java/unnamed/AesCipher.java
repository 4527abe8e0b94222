/*
 * Encrypts and decrypts byte arrays with AES in CBC mode with PKCS5 padding. createCipher builds
 * and initialises the Cipher, and encrypt and decrypt each make a fresh one per call and finish it
 * in one doFinal. Every call uses the same shared 16-byte iv, so data can be decrypted with the
 * encrypting key alone. The key must be a valid AES length (16, 24 or 32 bytes), or init throws
 * InvalidKeyException.
 */
package unnamed;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    /**
     * Shared by every cipher created here; the array is public and mutable, so writing to it
     * changes the IV for all later calls.
     */
    public static final byte[] iv = { 100, 23, 84, 114, 72, 0, 4, 97, 73, 97, 2, 52, 84, 102, 18, 32 };

    public static Cipher createCipher(byte[] key, int opmode)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        SecretKeySpec sKeySpec = new SecretKeySpec(key, "AES");
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(opmode, sKeySpec, ivParameterSpec);
        return cipher;
    }

    public static byte[] decrypt(byte[] key, byte[] encrypted)
            throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = createCipher(key, Cipher.DECRYPT_MODE);
        // Input whose length is not a multiple of 16 throws IllegalBlockSizeException; a wrong key
        // or corrupted data usually throws BadPaddingException.
        return cipher.doFinal(encrypted);
    }

    public static byte[] encrypt(byte[] key, byte[] plain)
            throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = createCipher(key, Cipher.ENCRYPT_MODE);
        // Padding always adds at least one byte: 5 plain bytes become 16 cipher bytes, and 16
        // plain bytes become 32.
        return cipher.doFinal(plain);
    }
}
