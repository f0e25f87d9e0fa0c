package com.cyvaza.tv.response;

import com.cyvaza.tv.data.beans.profile.DetailedUserProfile;

public class PictureResponse extends BaseResponse {
	/**
	 * image is a DetailedUserProfile, not a URL; caption and link are separate strings.
	 */
	public String caption;
	public String link;
	public DetailedUserProfile image;
}
