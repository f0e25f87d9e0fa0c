/*
 * Shortcut for Digest with MD5, always 32 lowercase hex characters.
 */
package com.cyvaza.j_libs.crypto;

public class EncryptUtil {

    /** The lowercase hex MD5 of the UTF-8 text. */
    public static String md5(String text) {
        return Digest.digest(text, "MD5");
    }
}
