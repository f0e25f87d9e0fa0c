/*
 * Extends BaseUser with a search keyword, type, time, record id, score and link fields.
 */
package com.cyvaza.tv.data.beans;

import com.cyvaza.tv.data.beans.profile.BaseUser;

/** 搜索记录结果 */
public class SearchRecord extends BaseUser
{
    public String keyword;
    public int type;
    public String searchTime;
    public long recordId;
    public long score;
    public String pid;
    public String url;
}
