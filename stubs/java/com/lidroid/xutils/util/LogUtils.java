// Stand-in for xUtils 2.x (not served by any registry here): only the members the app calls.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {
    public static boolean allowD = true;
    public static boolean allowE = true;
    public static boolean allowI = true;
    public static boolean allowV = true;
    public static boolean allowW = true;
    public static boolean allowWtf = true;

    public static void w(String content) {
        if (allowW) {
            // The tag here is always "xUtils", whereas xUtils builds the tag from the calling
            // class and method.
            Log.w("xUtils", content);
        }
    }

    public static void e(String content) {
        if (allowE) {
            Log.e("xUtils", content);
        }
    }
}
