/*
 * Serializable record of a message-like item with subject, content, timing fields, sender and
 * receiver ids, and voice attachment details.
 */
package com.cyvaza.tv.data.beans;

import java.io.Serializable;

public class TaskInfo implements Serializable {
	/**
	 * Fixed stream version id. Changing it makes earlier serialized TaskInfo data fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;

	public long createTime;
	public String subject;// 标题
	public String thumbnail;// 缩略图
	public String content;
	public String url;// 链接地址
	public String author;
	public long startTime;// 开始时间
	public long endTime;// 结束时间
	public long updateTime;// 更新时间
	public String box;// 来源: inbox / outbox
	public String remark;
	public long viewCount;
	public boolean top;
	public int status;
	public long fromUid;
	public long toUid;
	public String msgId;
	public long readTime;
	public String toStatus;
	public int voiceMsg;
	public long voiceLength;
	public String voiceUrl;
	public boolean isSummary;
}
