/*
 * Hashes UTF-8 text with any MessageDigest algorithm and renders the bytes as lowercase hex; the
 * other hash helpers reuse toHex.
 */
package com.cyvaza.j_libs.crypto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Digest {

    /** The lowercase hex digest of the UTF-8 text with the given algorithm, e.g. "SHA-1". */
    public static String digest(String text, String algorithm) {
        try {
            return toHex(MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalArgumentException(algorithm, e);
        }
    }

    static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xF undoes sign extension: byte -1 gives (b >> 4) & 0xF = 15 and b &
            // 0xF = 15, so "ff"; an empty array gives "".
            hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return hex.toString();
    }
}
