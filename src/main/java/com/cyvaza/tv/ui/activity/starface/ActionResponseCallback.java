/*
 * Handles a request's reply for StarFaceResultActivity. It closes the loading indicator first and
 * shows a toast for the outcome. On success it also disables firstLabel and clears autoLoad, and
 * StarFaceResultFocusListener then refuses another submit until a new group loads.
 */
package com.cyvaza.tv.ui.activity.starface;

import com.cyvaza.j_libs.http.ResultCallback;
import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.response.BaseResponse;
import com.cyvaza.tv.utils.LoadingHelper;
import com.cyvaza.tv.utils.ToastUtil;

class ActionResponseCallback implements ResultCallback {
	final StarFaceResultActivity activity;

	ActionResponseCallback(StarFaceResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(int errorCode) {
		LoadingHelper.dismissLoading();
		// Error codes 0 and 1 share one message, and every other code gets the same toast as an
		// unsuccessful reply.
		if ((errorCode == 1) || (errorCode == 0)) {
			ToastUtil.showToast(2131427501, false);
			return;
		}
		ToastUtil.showToast(2131427408, false);
	}

	@Override
	public void onSuccess(Object result) {
		LoadingHelper.dismissLoading();
		if (result == null) {
			return;
		}
		BaseResponse response = (BaseResponse) result;
		JLog.logDebug("StarFaceResultActivity", "response.code = " + response.code);
		// Only code 1 counts as success; any other code falls to the same toast as a generic
		// error.
		if (response.code == 1) {
			ToastUtil.showToast(2131427407, true);
			activity.firstLabel.setEnabled(false);
			activity.autoLoad = false;
		} else {
			ToastUtil.showToast(2131427408, false);
		}
	}
}
