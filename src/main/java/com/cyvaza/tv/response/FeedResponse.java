/*
 * Response carrying a list of Banner objects under the name feeds.
 */
package com.cyvaza.tv.response;

import com.cyvaza.tv.data.beans.Banner;

import java.util.ArrayList;

public class FeedResponse extends BaseResponse {
	public ArrayList<Banner> feeds;
}
