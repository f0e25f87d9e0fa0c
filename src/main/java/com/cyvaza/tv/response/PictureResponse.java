package com.cyvaza.tv.response;

import com.cyvaza.tv.data.beans.profile.DetailedUserProfile;

public class PictureResponse extends BaseResponse {
	/**
	 * detail is a DetailedUserProfile, not a URL; caption and link are separate strings.
	 */
	public String caption;
	public String link;
	public DetailedUserProfile detail;
	public String uid;
	public String userInfoTypes;
}
