/*
 * Static audio state shared across the app: a recording flag and an amr directory path under
 * external storage.
 */
package com.cyvaza.tv.common;

import android.os.Environment;

public class AudioConfig {

    public static boolean recording = false;
    public static String amrDirectory = Environment.getExternalStorageDirectory() + "/exampleapp/amr/";
}
