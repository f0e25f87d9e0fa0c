/*
 * Response with a list of SearchResultItem photos, a hasMore boolean and a selected index.
 */
package com.cyvaza.tv.response;

import com.cyvaza.tv.data.beans.profile.SearchResultItem;

import java.util.ArrayList;

public class PhotoListResponse extends BaseResponse {
    public boolean hasMore;
    public ArrayList<SearchResultItem> photos;
    public int selectedIndex;
}
