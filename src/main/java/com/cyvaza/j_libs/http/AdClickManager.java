/*
 * Lazily created singleton holding one AdvertListener; setting a new one replaces the old, and
 * getClickListener returns null until one is set.
 */
package com.cyvaza.j_libs.http;

/**
 * Holds the app's advert listener, which advert views call when an advert is chosen.
 */
public class AdClickManager {
    private static AdClickManager instance;
    private AdvertListener listener;

    public static synchronized AdClickManager getInstance() {
        if (instance == null) {
            instance = new AdClickManager();
        }
        return instance;
    }

    public void setAdvertListener(AdvertListener advertListener) {
        listener = advertListener;
    }

    public AdvertListener getClickListener() {
        return listener;
    }
}
