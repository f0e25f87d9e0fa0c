/*
 * Processes ProfileActivity's network results on the handler's looper and branches on msg.what.
 * Message 1 carries a PictureResponse from ProfileDataCallback; on code 1 it stores the profile,
 * binds it and loads the relation. Message 2 carries a NetResult from ProfileListCallback; on code
 * 1 it rebuilds photoUrls and photoThumbs and updates the album cover and label. Message 3 only
 * reads the result code.
 */
package com.cyvaza.tv.ui.activity.profile;

import android.os.Handler;
import android.os.Message;

import com.cyvaza.j_libs.http.ImageLoader;
import com.cyvaza.j_libs.net.bean.NetResult;
import com.cyvaza.tv.response.PictureResponse;
import com.cyvaza.tv.utils.LoadingHelper;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;

class ProfileHandler extends Handler {
	/**
	 * Holds the NetResult from the last message 2 or 3.
	 */
	NetResult response;

	final ProfileActivity activity;

	ProfileHandler(ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				LoadingHelper.dismissLoading();
				if (null != msg.obj) {
					// isLoaded is cleared for any non-null result, before code is checked.
					activity.isLoaded = false;
					PictureResponse pictureResponse = (PictureResponse) msg.obj;
					int code = pictureResponse.code;

					// Only code 1 applies; the profile is bound before the relation is loaded.
					if (code == 1) {
						activity.profile = pictureResponse.detail;
						activity.bindProfile();
						activity.loadRelation();
					}
				}
				break;
			case 2:
				if (null != msg.obj) {
					response = (NetResult) msg.obj;
					// A code other than 1 leaves the lists and views as they were.
					if (response.code == 1) {

						if (response.data != null) {
							// response.data must be a JSONArray, or this cast throws
							// ClassCastException.
							JSONArray data = (JSONArray) response.data;
							// Both lists are replaced rather than appended to, so a reload does
							// not mix in the old album.
							activity.photoUrls = new ArrayList<String>();
							activity.photoThumbs = new ArrayList<String>();
							if (data != null && data.length() > 0) {
								for (int index = 0; index < data.length(); index++) {
									try {
										// An entry that cannot be read is logged and skipped in
										// both lists, so photoUrls and photoThumbs stay the same
										// length.
										String photoUrl = data.get(index).toString();
										activity.photoUrls.add(photoUrl);
										// thumbnail URL derived from the full-size URL
										String albumThumb = photoUrl.replace("d_iphone", "t").replace("d.jpg", "t.jpg");
										activity.photoThumbs.add(albumThumb);
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}
								// Both lists are reversed together so they stay aligned by index.
								// For example, [a,b,c] becomes [c,b,a], and the cover shows c's
								// thumbnail.
								Collections.reverse(activity.photoThumbs);
								Collections.reverse(activity.photoUrls);

								if (activity.photoThumbs != null && activity.photoThumbs.size() > 0) {
									 ImageLoader.getInstance().displayImage(null, activity.photoThumbs.get(0), activity.coverView, activity.placeholderRes,
													 activity.placeholderRes);
								}
								activity.albumText.setText(activity.getString(2131427675));
							} else {
								// An empty array gets the placeholder cover and a different label
								// from a non-empty album.
								activity.coverView.setImageResource(activity.placeholderRes);
								activity.albumText.setText(activity.getString(2131427676));
							}
						} else {
							// Null data is handled like an empty array: empty lists, the
							// placeholder cover and the same label.
							activity.photoUrls = new ArrayList<String>();
							activity.photoThumbs = new ArrayList<String>();
							activity.coverView.setImageResource(activity.placeholderRes);
							activity.albumText.setText(activity.getString(2131427676));
						}
					}
				}
				break;
			case 3:
				if (null != msg.obj) {
					response = (NetResult) msg.obj;

					int retValue = response.code;
				}
				break;
		}
	}
}
