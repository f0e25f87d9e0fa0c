/*
 * Handles the result of the profile data request. An error hides the loading indicator, clears
 * isLoaded and shows a toast. A success is passed to ProfileActivity's handler as message 1, so
 * ProfileHandler processes it on the handler's looper thread.
 */
package com.cyvaza.tv.ui.activity.profile;

import android.os.Message;

import com.cyvaza.j_libs.http.ImageLoader;
import com.cyvaza.j_libs.http.ResultCallback;
import com.cyvaza.tv.R;
import com.cyvaza.tv.utils.LoadingHelper;
import com.cyvaza.tv.utils.ToastUtil;

class ProfileDataCallback implements ResultCallback {
	final ProfileActivity activity;

	ProfileDataCallback(ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(int error) {
		LoadingHelper.dismissLoading();
		activity.isLoaded = false;
		// error codes 1 and 0 get the network message, the rest the load-failed one
		ImageLoader.getInstance();
		if (error != 1) {
			ImageLoader.getInstance();
			if (error != 0) {
				ToastUtil.showToast(R.string.error_toast_data_load_failed, false);
				return;
			}
		}
		ToastUtil.showToast(R.string.net_error, false);
	}

	@Override
	public void onSuccess(Object object) {
		// What 1 selects the PictureResponse case in ProfileHandler.
		Message msg = activity.handler.obtainMessage(1);
		msg.obj = object;
		activity.handler.sendMessage(msg);
	}
}
