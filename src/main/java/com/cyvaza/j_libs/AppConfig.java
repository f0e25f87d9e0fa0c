/*
 * Holds what the app tells the library at start-up: AppContext.init reads the debug flag once and
 * fills the two static directory paths that every class then shares, while the reader stays here
 * for AppContext.getJsonReader.
 */
package com.cyvaza.j_libs;

import com.cyvaza.j_libs.json.reader.JsonReader;

/**
 * The app's settings for the library, handed to AppContext.init.
 */
public class AppConfig {
    /** Directory for downloaded files, ending in '/'; set by AppContext.init. */
    public static String cachePath;
    /** Directory for the library's own files, ending in '/'; set by AppContext.init. */
    public static String storageDir;

    /** Turns the library's logging on. */
    public boolean debug = false;
    JsonReader responseParser;

    /** The reader that turns every answer into the object handed to the callbacks. */
    public void setResponseParser(JsonReader reader) {
        responseParser = reader;
    }
}
