/*
 * Response carrying a list of MatchUser entries named memberGroups.
 */
package com.cyvaza.tv.response;

import com.cyvaza.tv.data.beans.MatchUser;

import java.util.ArrayList;

public class MemberGroupResponse extends BaseResponse {
	public ArrayList<MatchUser> memberGroups;
}
