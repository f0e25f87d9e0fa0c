package com.cyvaza.tv.response;

import com.cyvaza.tv.data.beans.StringList;

import java.util.ArrayList;

public class StringListResponse extends BaseResponse {
	/**
	 * A list of lists: each StringList wraps its own starNames list, which may be null.
	 */
	public ArrayList<StringList> stringLists;
}
