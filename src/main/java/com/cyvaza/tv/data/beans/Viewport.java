package com.cyvaza.tv.data.beans;

/**
 * 视窗
 */
public class Viewport {
	/**
	 * Four independent offsets; no relation between them is enforced here.
	 */
	public double north;//北偏
	public double south;//南偏
	public double east;//东偏
	public double west;//西偏
	public double complete;
	public double certify;
	public double photo;
	public double score;
}
