/*
 * Groups an Android Location with integer coordinates, speed, timestamp and three count fields.
 */
package com.cyvaza.tv.data.beans;

import android.location.Location;

public class GeoPoint {
	public Location location;
	public int latE6;
	public int lngE6;
	public int speed;
	public long timestamp;
	public int recordNum;
	public int recordNums;
	public int neighborNum;
}
