/*
 * Keeps entries in a HashMap keyed by their code, so a lookup costs the same however many routes
 * are registered.
 */
package com.cyvaza.j_libs.route;

import java.util.HashMap;
import java.util.Map;

/**
 * Action codes and the classes they open; a code added again replaces the earlier entry.
 */
public class RouteTable {
    private final Map<Integer, RouteEntry> entries = new HashMap<Integer, RouteEntry>();

    public void addRoute(RouteEntry entry) {
        // Reads the code from the entry itself; a null entry throws here.
        entries.put(entry.code, entry);
    }

    /** The class name for code, or null if none is registered. */
    public String getClassName(int code) {
        RouteEntry entry = entries.get(code);
        return entry == null ? null : entry.className;
    }
}
