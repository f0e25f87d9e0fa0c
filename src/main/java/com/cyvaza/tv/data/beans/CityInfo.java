/*
 * Plain data holder for one city's ids, names, codes, flag and link fields.
 */
package com.cyvaza.tv.data.beans;

public class CityInfo {
	public int cityId;
	public int sortIndex;
	public String cityName;
	public String pinyin;
	public String province;
	public String zipCode;
	public int isFree;
	public String link;
	public String pic;

}
