/*
 * Hashes raw bytes rather than text with MD5 and returns the 32 hex characters in uppercase,
 * reusing Digest.toHex; unlike the other helpers it needs an instance.
 */
package com.cyvaza.j_libs.crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class HashEncoder {

    /** The uppercase hex MD5 of the bytes. */
    public String encode(byte[] bytes) {
        try {
            return Digest.toHex(MessageDigest.getInstance("MD5").digest(bytes)).toUpperCase(Locale.US);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
