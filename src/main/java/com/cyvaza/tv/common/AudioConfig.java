package com.cyvaza.tv.common;

import android.os.Environment;

public class AudioConfig {

    public static boolean sRecording = false;
    /**
     * Resolved once at class load. The trailing slash lets callers append file names directly.
     */
    public static String amrDirectory = Environment.getExternalStorageDirectory() + "/exampleapp/amr/";
}
