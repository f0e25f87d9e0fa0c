/*
 * Plain data holder for one mail, with public fields and no logic. Times are long values beside a
 * ready-made sendTimeString, and many flags are kept as strings. Only avatarRes starts at a
 * non-default value.
 */
package com.cyvaza.tv.data.beans;

/**
 * 信件列表中的一封信
 */
public class MailBean {
	public String avatarUrl;
	public String msgId;
	public long fromUid;
	public long toUid;
	public long sendTime;
	public long readTime;
	public int status;
	public String isDeleted;
	public String oppoDeleted;
	public String type;
	public String envelope;
	public String price;
	public String isMobile;
	public String tag;
	public String subject;
	public String gift;
	public String ext2;
	public String rank;
	public String statusImg;
	public String sendTimeString;
	public String nickname;
	public int rudeType;
	public String msgIdDisplay;
	public String msgIdText;
	public String toStatus;
	public String msgIdDisplayOld;
	public String userInfoDetail;
	public String userInfoNickname;
	public int readFree;
	public String indicator;
	public int ppd;
	/** The placeholder avatar MailReceiveView picked for this mail; -1 until it picks one. */
	public int avatarRes = -1;
}
