/*
 * Response carrying AdvertItem entries, with tag and message starting as empty strings.
 */
package com.cyvaza.tv.response;

import com.cyvaza.j_libs.advert.AdvertItem;

import java.util.ArrayList;

public class AdvertListResponse extends BaseResponse {
	public String tag = "";
	public String message = "";
	public ArrayList<AdvertItem> adverts;
	public String status;

}
