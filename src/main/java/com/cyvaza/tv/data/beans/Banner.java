/*
 * Plain data holder adding rank, job, birth, place and tag fields to BaseUser; age comes both as
 * birthYear text and as computedAge.
 */
package com.cyvaza.tv.data.beans;

import com.cyvaza.tv.data.beans.profile.BaseUser;

/**
 * 缘分卡片上的会员
 */
public class Banner extends BaseUser {

	private static final long serialVersionUID = 1L;

	public int vipLevel;
	public String occupation;
	public String birthDate;
	public String birthYear;
	public int computedAge;
	public String province;
	public String city;
	public String distance;
	public String tag;
	public String tagView;
}
