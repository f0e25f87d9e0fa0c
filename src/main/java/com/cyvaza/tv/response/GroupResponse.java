/*
 * Response carrying MailBean entries plus a ServerInfo object holding the paging details.
 */
package com.cyvaza.tv.response;

import com.cyvaza.tv.data.beans.MailBean;
import com.cyvaza.tv.data.beans.ServerInfo;

import java.util.ArrayList;

public class GroupResponse extends BaseResponse {
	public ArrayList<MailBean> mails;
	// 分页信息
	public ServerInfo pageInfo ;
}
