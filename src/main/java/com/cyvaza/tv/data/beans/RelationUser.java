/*
 * Plain holder for one list entry; unlike the BaseUser classes, it carries its own uid.
 */
package com.cyvaza.tv.data.beans;

/**
 * 关系列表中的会员
 */
public class RelationUser {
	public long uid;
	public long relationTime;
	public String nick;
	public String sex;
	public int isOnline;
	public String picUrl;
	public String city;
	public String age;
	public String education;
	public String income;
}
