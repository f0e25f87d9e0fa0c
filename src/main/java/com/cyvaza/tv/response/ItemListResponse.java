/*
 * Response holding SearchResultItem entries with a page count, a cursor string, a rank string and
 * a selfCharm value.
 */
package com.cyvaza.tv.response;

import com.cyvaza.tv.data.beans.profile.SearchResultItem;

import java.util.ArrayList;

/**
 * 搜索结果Response
 */
public class ItemListResponse extends BaseResponse {
	public int pageCount;
	public String cursor;
	public ArrayList<SearchResultItem> items;
	public String rank;
	public int selfCharm;
}
