/*
 * Turns a string into Base64 of its AES ciphertext and back, through CryptoUtils with one fixed
 * key. Encrypt and decrypt must share that key, so changing it leaves every value stored earlier
 * undecryptable.
 */
package com.cyvaza.j_libs.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Reversible encryption of a stored text (the saved password): AES under the app's own key, as
 * Base64. An empty text stays empty.
 */
public class CryptoUtil {
    private static final byte[] KEY = "cyvaza-tv-prefs!".getBytes(StandardCharsets.UTF_8);

    public static String encrypt(String text) {
        if (text == null || text.length() == 0) {
            return "";
        }
        byte[] encrypted = CryptoUtils.encrypt(KEY, text.getBytes(StandardCharsets.UTF_8), "AES");
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    public static String decrypt(String text) {
        if (text == null || text.length() == 0) {
            return "";
        }
        // Bad Base64 makes Base64.decode throw IllegalArgumentException, while a wrong ciphertext
        // surfaces as the IllegalStateException from CryptoUtils.
        byte[] decrypted = CryptoUtils.decrypt(KEY, Base64.decode(text, Base64.NO_WRAP), "AES");
        return new String(decrypted, StandardCharsets.UTF_8);
    }
}
