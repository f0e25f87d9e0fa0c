/*
 * Receives the reply to the left tile's request. Both outcomes dismiss the loading indicator; an
 * error becomes a toast, and a success is posted to the activity's handler as message 1 for
 * CupidHandler.
 */
package com.cyvaza.tv.ui.activity.cupid;

import android.os.Message;

import com.cyvaza.j_libs.http.ResultCallback;
import com.cyvaza.tv.R;
import com.cyvaza.tv.utils.LoadingHelper;
import com.cyvaza.tv.utils.ToastUtil;

class CupidRequestCallback implements ResultCallback {

	final CupidActivity cupidActivity;

	CupidRequestCallback(CupidActivity activity) {
		super();
		this.cupidActivity = activity;
	}

	@Override
	public void onError(int errorCode) {
		LoadingHelper.dismissLoading();
		// Error codes 0 and 1 share one toast string; every other code gets the second one.
		if (errorCode == 1
				|| errorCode == 0) {
			ToastUtil.showToast(R.string.network_err_try, false);
		} else {
			ToastUtil.showToast(R.string.network_err, false);
		}
	}

	@Override
	public void onSuccess(Object response) {
		LoadingHelper.dismissLoading();
		Message msg = cupidActivity.handler.obtainMessage(1);
		msg.obj = response;
		cupidActivity.handler.sendMessage(msg);

	}

}
