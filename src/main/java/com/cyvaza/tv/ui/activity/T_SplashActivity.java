/*
 * The splash screen may re-arm the app's network handlers for a saved login. It then starts
 * LoadUsersTask and schedules message 0 on SplashHandler two seconds later.
 */
package com.cyvaza.tv.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.cyvaza.j_libs.crypto.CryptoUtil;
import com.cyvaza.tv.R;
import com.cyvaza.tv.T_Application;
import com.cyvaza.tv.data.beans.profile.UserProfile;
import com.cyvaza.tv.net.SignInInfoRequest;
import com.cyvaza.tv.utils.PrefsUtil;

/**
 * Launcher screen. It imports the users.xml of an older install (LoadUsersTask) and logs that user
 * in (LoginCallback2); after a short delay SplashHandler opens the desktop (100000) and closes it.
 */
public class T_SplashActivity extends T_BaseActivity {

	/**
	 * Filled by LoadUsersTask from users.xml; null when there is none.
	 */
	UserProfile userInfo;

	private final SplashHandler splashHandler = new SplashHandler(this);

	/**
	 * users.xml holds the password in the form PrefsUtil stores it.
	 */
	String decrypt(String text) {
		return CryptoUtil.decrypt(text);
	}

	void submitUserInfo() {
		// Requires userInfo to be non-null. The same password goes both to LoginCallback2 and to
		// the login call, with the saved name.
		new SignInInfoRequest(new LoginCallback2(this, userInfo.password)).login(userInfo.name, userInfo.password);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		// A user logged in on an earlier start keeps the token refresh armed.
		if (!TextUtils.isEmpty(PrefsUtil.getToken()) && PrefsUtil.getLoginUser() != null) {
			T_Application.registerNetworkHandlers();
		}
		new LoadUsersTask(this).execute();
		// The 2000 ms timer runs alongside LoadUsersTask; nothing here waits for the task before
		// the message fires.
		splashHandler.sendEmptyMessageDelayed(0, 2000);
	}
}
