/*
 * Plain BaseUser extension with profile fields for a matched member; palTime and responded are the
 * only fields about the match itself.
 */
package com.cyvaza.tv.data.beans;

import com.cyvaza.tv.data.beans.profile.BaseUser;

/**
 * 遇见的会员
 */
public class MatchUser extends BaseUser {

	private static final long serialVersionUID = 1L;

	public int friendStatus;
	public String birthYear;
	public int computedAge;
	public String province;
	public String location;
	public String education;
	public String marriage;
	public String income;
	public String vipLevel;
	public String singleState;
	public long palTime;// 配对时间差
	public boolean responded;// 已表态（打招呼/不认识）
}
