package com.cyvaza.j_libs.json.reader;

import org.json.JSONException;

/**
 * Turns a response string and a request id into an object, or throws JSONException.
 */
public abstract class JsonReader {

    public abstract Object read(String str, int i) throws JSONException;
}
