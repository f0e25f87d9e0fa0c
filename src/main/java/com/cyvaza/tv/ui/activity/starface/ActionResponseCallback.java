package com.cyvaza.tv.ui.activity.starface;

import com.cyvaza.j_libs.http.ResultCallback;
import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.response.BaseResponse;
import com.cyvaza.tv.utils.LoadingHelper;
import com.cyvaza.tv.utils.ToastUtil;

/**
 * Handler for the submit request. Loading is dismissed on every path.
 */
class ActionResponseCallback implements ResultCallback {
	final StarFaceResultActivity activity;

	ActionResponseCallback(StarFaceResultActivity paramStarFaceResultActivity) {
		this.activity = paramStarFaceResultActivity;
	}

	@Override
	public void onError(int paramInt) {
		LoadingHelper.dismissLoading();
		if ((paramInt == 1) || (paramInt == 0)) {
			ToastUtil.showToast(2131427501, false);
			return;
		}
		ToastUtil.showToast(2131427408, false);
	}

	@Override
	public void onSuccess(Object paramObject) {
		LoadingHelper.dismissLoading();
		if (paramObject == null) {
			return;
		}
		// Any non-null response is cast to BaseResponse, so other types throw ClassCastException.
		BaseResponse localBaseResponse = (BaseResponse) paramObject;
		JLog.logDebug("StarFaceResultActivity", "response.code = " + localBaseResponse.code);
		// Code 1 counts as success. Clearing autoLoad makes later submit presses only show a toast
		// until another page loads.
		if (localBaseResponse.code == 1) {
			ToastUtil.showToast(2131427407, true);
			activity.firstLabel.setEnabled(false);
			activity.autoLoad = false;
		} else {
			ToastUtil.showToast(2131427408, false);
		}
	}
}
