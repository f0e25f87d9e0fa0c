/*
 * An answer carrying a list of RelationUser and a total count, on top of BaseResponse.
 */
package com.cyvaza.tv.net.response;

import com.cyvaza.tv.data.beans.RelationUser;
import com.cyvaza.tv.response.BaseResponse;

import java.util.ArrayList;

/**
 * 关系列表
 */
public class RelationListResponse extends BaseResponse {
	public ArrayList<RelationUser> relations;
	public int total;
}
