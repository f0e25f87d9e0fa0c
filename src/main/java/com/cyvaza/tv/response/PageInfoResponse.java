/*
 * Response with the total count, total pages, current page number and page size.
 */
package com.cyvaza.tv.response;

/** 分页信息 */
public class PageInfoResponse extends BaseResponse {
	public int totalCount;
	public int totalPage;
	public int pageNo;
	public int pageSize;
}
