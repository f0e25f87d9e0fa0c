/*
 * Serializable base user record extended by several classes, with an offset helper for the id.
 */
package com.cyvaza.tv.data.beans.profile;

import java.io.Serializable;

/**
 * 会员基本信息
 */
public class BaseUser implements Serializable {
	private static final long serialVersionUID = 1L;
	public long userId;
	public String name;// 用户名
	public String password;
	public String sex;// 性别
	public String nickname;// 昵称
	public String avatarUrl;// 头像
	public int status;

	// 对id进行偏移编码
	public long getEncodedId() {
		// Example: userId 42 gives 1000042; values near Long.MAX_VALUE wrap negative.
		return userId + 1000000L;
	}

}
