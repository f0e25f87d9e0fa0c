/*
 * Extends BaseUser with ranking, display and location fields, and orders records newest first by
 * publishTime.
 */
package com.cyvaza.tv.data.beans.ranking;

import com.cyvaza.tv.data.beans.profile.BaseUser;

/** 排行的会员数据信息 */
public class RankedRecord extends BaseUser implements Comparable
{
	private static final long serialVersionUID = 1L;
	
    public String title;
    public String cover;
    public String url;
    public int rank;
    public int sortOrder;
    public long publishTime;
    public long relationTime;
    public int isOnline;
    public String province;
    public String city;
    public int computedAge;
    public String education;
    public int score;

    public int compareByTime(RankedRecord rhs)
    {
        // Example: a publishTime of 200 against 100 gives -1, so the newer record sorts first;
        // equal times give 0.
        return publishTime > rhs.publishTime ? -1 : (publishTime < rhs.publishTime ? 1 : 0);
    }

    @Override
    public int compareTo(Object another) 
    {
        // The argument must be a RankedRecord, or the cast throws ClassCastException.
        return compareByTime((RankedRecord)another);
    }
}
