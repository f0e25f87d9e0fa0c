/*
 * Response wrapping one UserProfile as detail together with a text string.
 */
package com.cyvaza.tv.response;

import com.cyvaza.tv.data.beans.profile.UserProfile;

public class DetailResponse extends BaseResponse {

	public UserProfile detail;
	public String text;

}
