/*
 * Plain holder for four latitude and longitude limits plus four more double fields.
 */
package com.cyvaza.tv.data.beans;

/**
 * 边界
 */
public class Bounds {
	public double minLat;
	public double maxLat;
	public double minLng;
	public double maxLng;
	public double read;
	public double reply;
	public double filter;
	public double score;
}
