/*
 * Immutable pair of a code and a class name, stored by RouteTable under its code.
 */
package com.cyvaza.j_libs.route;

/**
 * An action code and the name of the class it opens.
 */
public class RouteEntry {
    public final String className;
    public final int code;

    public RouteEntry(String className, int code) {
        this.className = className;
        this.code = code;
    }
}
