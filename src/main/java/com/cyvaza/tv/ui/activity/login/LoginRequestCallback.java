/*
 * Receives the sign-in result. On code 1 it stores the profile with the typed name and password,
 * saves the token, re-registers network handlers, clears the match store, broadcasts the login
 * action and closes the screen. Any other code dismisses the loading view and shows the server's
 * message.
 */
package com.cyvaza.tv.ui.activity.login;

import android.content.Intent;

import com.cyvaza.j_libs.http.ImageLoader;
import com.cyvaza.j_libs.http.ResultCallback;
import com.cyvaza.tv.R;
import com.cyvaza.tv.T_Application;
import com.cyvaza.tv.matchdb.impl.MatchDaoImpl;
import com.cyvaza.tv.response.DetailResponse;
import com.cyvaza.tv.utils.LoadingHelper;
import com.cyvaza.tv.utils.PrefsUtil;
import com.cyvaza.tv.utils.ToastUtil;

class LoginRequestCallback implements ResultCallback {
	LoginRequestCallback(LoginActivity activity) {
		this.activity = activity;
	}

	final LoginActivity activity;

	@Override
	public void onError(int requestType)
	{
		LoadingHelper.dismissLoading();
		ImageLoader.getInstance();
		// Request types 1 and 0 both reach the network message; any other type gets the
		// server-exception message.
		if (requestType != 1)
		{
			ImageLoader.getInstance();
			if(requestType != 0)
			{
				ToastUtil.showToast(R.string.login_serverException, false);
				return;
			}
		}
		ToastUtil.showToast(R.string.common_networkExceptionDetail, false);
	}

	@Override
	public void onSuccess(Object result)
	{
		if (result != null)
		{
			DetailResponse detailResponse = (DetailResponse)result;
			switch (detailResponse.code)
			{
			case 1:
				// The name and password come from what doLogin captured, not from the response.
				detailResponse.detail.name = this.activity.account;
				detailResponse.detail.password = this.activity.password;
				PrefsUtil.saveLoginUser(detailResponse.detail);
				PrefsUtil.saveToken(detailResponse.text);
				T_Application.registerNetworkHandlers();
				new MatchDaoImpl().clear();
				Intent intent = new Intent("com.cyvaza.tv.action.login");
				this.activity.sendBroadcast(intent);
				LoadingHelper.dismissLoading();
				this.activity.finish();
				break;
			default:
				LoadingHelper.dismissLoading();
				ToastUtil.showToast(detailResponse.msg, false);
				break;
			}
		}
	}
}
