/*
 * Extends BaseUser with descriptive text, counts, tag-id arrays and an array of GeoPoint entries.
 * Unset fields keep the Java defaults of null, zero or false.
 */
package com.cyvaza.tv.data.beans;

import com.cyvaza.tv.data.beans.profile.BaseUser;

/** 站点信息 */
public class SiteInfo extends BaseUser {
	public String title;
	public int level;
	public String description;
	public String icon;
	public boolean open;
	public GeoPoint[] points;
	public int[] tagIds;
	public int memberCount;
	public int seatCount;
	public long createdTime;
	public int singleState;
	public int birthYear;
	public String education;
	public String province;
	public String location;
	public int intimate;
	public int[] extTags;
	public long timestamp;
	public boolean valid;
}
