/*
 * Combines Coordinate, Bounds and Viewport objects with zoom, scale and score values into one
 * location record.
 */
package com.cyvaza.tv.data.beans;

/**
 * 位置信息
 */
public class LocationInfo {
	public Coordinate center;
	public double zoom;
	public Bounds bounds;
	public Viewport viewport;
	public double scale;
	public Viewport profile;
	public Bounds msg;
	public Coordinate login;
	public double score;
	public double beat;
}
