/*
 * On any message, routes from the splash activity with action code 100000 and no intent data, then
 * finishes the splash activity; the message contents are ignored.
 */
package com.cyvaza.tv.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.cyvaza.j_libs.http.ActionRouter;

class SplashHandler extends Handler {

	final T_SplashActivity splashActivity;

	SplashHandler(T_SplashActivity activity) {
		super();
		this.splashActivity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		ActionRouter.getInstance().route(splashActivity, Integer.valueOf(100000), null);
		splashActivity.finish();
	}
}
