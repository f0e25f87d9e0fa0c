/*
 * Handles the login reply. An error, or a response whose code is not 1, clears the saved token. On
 * success it stores the returned detail with the splash activity's user name and the given
 * password, saves the token from text, registers network handlers, clears match data and
 * broadcasts the login action.
 */
package com.cyvaza.tv.ui.activity;

import android.content.Intent;

import com.cyvaza.j_libs.http.ResultCallback;
import com.cyvaza.tv.T_Application;
import com.cyvaza.tv.matchdb.impl.MatchDaoImpl;
import com.cyvaza.tv.response.DetailResponse;
import com.cyvaza.tv.utils.PrefsUtil;

class LoginCallback2 implements ResultCallback {

	final T_SplashActivity splashActivity;

	private final String password;

	LoginCallback2(T_SplashActivity activity, String password) {
		super();
		this.splashActivity = activity;
		this.password = password;
	}

	@Override
	public void onError(int error) {
		PrefsUtil.saveToken("");
	}

	@Override
	public void onSuccess(Object response) {

		DetailResponse result = (DetailResponse) response;

		if ((result == null) || (result.code != 1)) {
			PrefsUtil.saveToken("");
			return;
		}
		result.detail.name = splashActivity.userInfo.name;
		result.detail.password = password;
		PrefsUtil.saveLoginUser(result.detail);
		PrefsUtil.saveToken(result.text);

		T_Application.registerNetworkHandlers();
		// 清理数据
		new MatchDaoImpl().clear();
		// This is the action DesktopReceiver answers by refreshing the login state.
		splashActivity.sendBroadcast(new Intent("com.cyvaza.tv.action.login"));

	}

}
