/*
 * Passes the album list request's result to ProfileActivity's handler as message 2. Errors are
 * ignored, so the album views keep their previous state.
 */
package com.cyvaza.tv.ui.activity.profile;

import android.os.Message;

import com.cyvaza.j_libs.http.ResultCallback;

class ProfileListCallback implements ResultCallback {
	final ProfileActivity activity;

	ProfileListCallback(ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(int error) {
	}

	@Override
	public void onSuccess(Object object) {
		Message msg = activity.handler.obtainMessage(2);
		msg.obj = object;
		activity.handler.sendMessage(msg);
	}
}
