/*
 * Holds a latitude and longitude pair, both -1 unless the two-argument constructor sets them, plus
 * an attached profile item.
 */
package com.cyvaza.tv.geo;

import com.cyvaza.tv.data.beans.TextItem;

public class GeoPoint {

    private double latitude = -1;

    private double longitude = -1;

    public TextItem profile;

    public GeoPoint() {
    }

    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

}
