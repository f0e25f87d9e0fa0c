/*
 * Encodes an id as Base64 using '-' and '_' in place of '+' and '/', so the result fits in a URL;
 * a null id throws.
 */
package com.cyvaza.j_libs.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class IdEncoder {

    /** The id as URL-safe Base64 of its UTF-8 bytes, without padding or line breaks. */
    public static String encode(String id) {
        return Base64.encodeToString(id.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
