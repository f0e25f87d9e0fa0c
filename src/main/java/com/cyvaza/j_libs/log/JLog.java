package com.cyvaza.j_libs.log;

import android.util.Log;

import com.lidroid.xutils.c.c;

import java.util.ArrayList;

/**
 * Each level logs when its flag on c is set or the tag is whitelisted.
 */
public class JLog {

    /**
     * All three levels write through Log.i, whatever their name.
     */
    public static void logVerbose(String tag, String msg) {
        if (c.d || isWhitelisted(tag)) {
            Log.i(tag, msg);
        }
    }

    public static void logDebug(String tag, String msg) {
        if (c.b || isWhitelisted(tag)) {
            Log.i(tag, msg);
        }
    }

    public static void logInfo(String tag, String msg) {
        if (c.c || isWhitelisted(tag)) {
            Log.i(tag, msg);
        }
    }

    /**
     * Warnings and errors ignore the whitelist and go straight to c.
     */
    public static void logWarning(String msg) {
        c.b(msg);
    }

    public static void logError(String msg) {
        c.c(msg);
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
            c.b = true;
            c.c = true;
            c.d = true;
            c.e_2 = true;
            c.f = true;
            c.g = true;
        } else {
            c.b = false;
            c.c = false;
            c.d = false;
            c.e_2 = false;
            c.f = false;
            c.g = false;
        }
    }
}
