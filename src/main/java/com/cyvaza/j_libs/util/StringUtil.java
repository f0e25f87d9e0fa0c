/*
 * Null-tolerant emptiness test; a string of spaces is not empty.
 */
package com.cyvaza.j_libs.util;

public class StringUtil {

    /** True for null and for "". */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
