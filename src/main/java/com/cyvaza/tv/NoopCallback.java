/*
 * Advert listener that ignores every loaded advert; it only keeps the application it was created
 * with.
 */
package com.cyvaza.tv;

import com.cyvaza.j_libs.advert.AdvertItem;
import com.cyvaza.j_libs.http.AdvertListener;

class NoopCallback implements AdvertListener {

    final T_Application application;

    NoopCallback(T_Application application) {
        this.application = application;
    }

    @Override
    public void onAdvertLoaded(String key, AdvertItem item) {

    }
}
