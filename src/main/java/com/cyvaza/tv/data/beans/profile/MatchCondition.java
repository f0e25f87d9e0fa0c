/*
 * Serializable set of search criteria with a fixed version id. Ages, heights and places are
 * strings, while income, education and the remaining filters are ints.
 */
package com.cyvaza.tv.data.beans.profile;

import java.io.Serializable;

/**
 * 择偶条件
 */
public class MatchCondition implements Serializable {

	private static final long serialVersionUID = 1L;

	public String sex;// 搜索的性别
	public String targetSex;
	public String minAge;
	public String maxAge;
	public String minHeight;
	public String maxHeight;
	public int minIncome;
	public int maxIncome;
	public int income;
	public int education;
	public int marriage;
	public int flag;
	public String matchCities;
	public String matchPlaces;
	public String workLocation;
	public String workSubLocation;
	public int avatar;
	public int certified;
	public int hasCar;
	public int hasHouse;
	public long timestamp;// 更新时间
}
