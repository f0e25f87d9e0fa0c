/*
 * Plain holder whose three public fields the parser fills; data needs a cast.
 */
package com.cyvaza.j_libs.net.bean;

/**
 * The result the JsonReader hands to a callback: the server's code, its message and the parsed
 * payload.
 */
public class NetResult {
    public int code;
    public String msg;
    public Object data;
}
