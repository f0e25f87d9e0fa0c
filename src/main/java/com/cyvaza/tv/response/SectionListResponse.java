/*
 * Response with a type, a list of SiteInfo sections and a num value.
 */
package com.cyvaza.tv.response;

import com.cyvaza.tv.data.beans.SiteInfo;

import java.util.ArrayList;

public class SectionListResponse extends BaseResponse {
	public int type;
	public ArrayList<SiteInfo> sections;
	public int num;
}
