/*
 * Lazily created, synchronized singleton with no state; getInstance always returns the same empty
 * instance.
 */
package com.cyvaza.j_libs.http;

/**
 * The network singleton that T_Application creates at start-up.
 */
public class NetworkManager {
    private static NetworkManager instance;

    private NetworkManager() {
    }

    public static synchronized NetworkManager getInstance() {
        if (instance == null) {
            instance = new NetworkManager();
        }
        return instance;
    }
}
