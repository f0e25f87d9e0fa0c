package com.cyvaza.j_libs.log;

import android.util.Log;

import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;

/**
 * Each level logs when its flag on LogUtils is set or the tag is whitelisted.
 */
public class JLog {

    /**
     * All three levels write through Log.i, whatever their name.
     */
    public static void logVerbose(String tag, String msg) {
        if (LogUtils.allowI || isWhitelisted(tag)) {
            Log.i(tag, msg);
        }
    }

    public static void logDebug(String tag, String msg) {
        if (LogUtils.allowD || isWhitelisted(tag)) {
            Log.i(tag, msg);
        }
    }

    public static void logInfo(String tag, String msg) {
        if (LogUtils.allowE || isWhitelisted(tag)) {
            Log.i(tag, msg);
        }
    }

    /**
     * Warnings and errors ignore the whitelist and go straight to LogUtils.
     */
    public static void logWarning(String msg) {
        LogUtils.w(msg);
    }

    public static void logError(String msg) {
        LogUtils.e(msg);
    }

    /** Tags that are always logged, regardless of the global switches. */
    public static ArrayList<String> whitelist = new ArrayList<>();

    public static boolean isWhitelisted(String tag) {
        // An empty whitelist matches no tag.
        if (whitelist.size() > 0) {
            return whitelist.contains(tag);
        } else {
            return false;
        }
    }

    /**
     * All six flags always change together; there is no per-level setting here.
     */
    public static void setLogEnabled(boolean enabled) {
        if (enabled) {
            LogUtils.allowD = true;
            LogUtils.allowE = true;
            LogUtils.allowI = true;
            LogUtils.allowV = true;
            LogUtils.allowW = true;
            LogUtils.allowWtf = true;
        } else {
            LogUtils.allowD = false;
            LogUtils.allowE = false;
            LogUtils.allowI = false;
            LogUtils.allowV = false;
            LogUtils.allowW = false;
            LogUtils.allowWtf = false;
        }
    }
}
