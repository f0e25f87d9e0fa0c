/*
 * Checks the digest helper's output format and that CryptoUtil's encrypt and decrypt round-trip.
 */
package com.cyvaza.j_libs.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CryptoTest {

    @Test
    public void digestIsHexSha1() {
        // The result is the SHA-1 of the input, written as 40 lowercase hex characters.
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", Digest.digest("abc", "SHA-1"));
    }

    @Test
    public void aStoredPasswordDecryptsToWhatWasEncrypted() {
        // The input mixes non-ASCII and ASCII characters; the stored form must differ from the
        // input and decrypt back to it exactly.
        String stored = CryptoUtil.encrypt("密码xiaoyu123");
        assertNotEquals("密码xiaoyu123", stored);
        assertEquals("密码xiaoyu123", CryptoUtil.decrypt(stored));
    }
}
