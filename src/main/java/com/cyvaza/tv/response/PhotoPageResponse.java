/*
 * Paged response holding SearchResultItem photos, a title, page number and page size, plus num and
 * total counts.
 */
package com.cyvaza.tv.response;

import com.cyvaza.tv.data.beans.profile.SearchResultItem;

import java.util.ArrayList;

/** 图片搜索结果 */
public class PhotoPageResponse extends BaseResponse
{
    public String title;
    public int pageNo;
    public int pageSize;
    public ArrayList<SearchResultItem> photos;
    public int num;
    public int total;
}
