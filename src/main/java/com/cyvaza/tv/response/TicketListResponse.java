/*
 * Response pairing a count with a list of RelationUser entries.
 */
package com.cyvaza.tv.response;

import com.cyvaza.tv.data.beans.RelationUser;

import java.util.ArrayList;

public class TicketListResponse extends BaseResponse {
	public int count;
	public ArrayList<RelationUser> tickets;
}
