/*
 * Response with a code, a list of MatchUser groups and an int dataFinish value.
 */
package com.cyvaza.tv.response;

import com.cyvaza.tv.data.beans.MatchUser;

import java.util.ArrayList;

public class GroupListResponse extends BaseResponse{
	public int code;
	public ArrayList<MatchUser> groups;
	public int dataFinish;
}
