/*
 * Declares one callback that hands over an event string with an AdvertItem.
 */
package com.cyvaza.j_libs.http;

import com.cyvaza.j_libs.advert.AdvertItem;

public interface AdvertListener {
    void onAdvertLoaded(String event, AdvertItem item);
}
