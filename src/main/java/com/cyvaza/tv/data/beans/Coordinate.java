/*
 * Carries latitude, longitude and altitude together with three further double values.
 */
package com.cyvaza.tv.data.beans;

/**
 * 坐标信息
 */
public class Coordinate {
	public double latitude;
	public double longitude;
	public double altitude;
	public double login;
	public double black;
	public double score;
}
