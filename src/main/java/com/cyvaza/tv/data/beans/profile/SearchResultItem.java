/*
 * Plain BaseUser extension for one search or list row: profile text fields plus numeric distance,
 * direction, charm and honor, and extTags, which is null until set.
 */
package com.cyvaza.tv.data.beans.profile;

/**
 * 搜索/列表中的会员条目
 */
public class SearchResultItem extends BaseUser {

	private static final long serialVersionUID = 1L;

	public String note;// 记录时间（秒）
	public String birthDate;
	public String birthYear;
	public int computedAge;
	public String province;
	public String location;
	public String education;
	public String income;
	public String vipLevel;
	public String singleState;
	public String monologue;// 内心独白
	public String marriage;
	public String height;
	public String displayInfo;
	public double distance;
	public int direction;
	public int charm;
	public String tag;
	public String tagView;
	public String occupation;
	public String bloodType;
	public int honor;
	public int[] extTags;
}
