/*
 * Runs one whole-array javax.crypto Cipher pass in either direction, building a fresh Cipher and
 * key spec on each call so no cipher state is shared between callers.
 */
package com.cyvaza.j_libs.crypto;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {

    /** Decrypts data with the key and the cipher algorithm named, e.g. "AES". */
    public static byte[] decrypt(byte[] key, byte[] data, String algorithm) {
        return run(Cipher.DECRYPT_MODE, key, data, algorithm);
    }

    /** Encrypts data with the key and the cipher algorithm named, e.g. "AES". */
    public static byte[] encrypt(byte[] key, byte[] data, String algorithm) {
        return run(Cipher.ENCRYPT_MODE, key, data, algorithm);
    }

    private static byte[] run(int mode, byte[] key, byte[] data, String algorithm) {
        try {
            Cipher cipher = Cipher.getInstance(algorithm);
            cipher.init(mode, new SecretKeySpec(key, algorithm));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            // Every checked crypto failure, from an unknown algorithm to a bad key length or bad
            // padding, reaches the caller as this unchecked exception.
            throw new IllegalStateException(e);
        }
    }
}
