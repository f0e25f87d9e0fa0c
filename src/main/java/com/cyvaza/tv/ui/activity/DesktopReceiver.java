/*
 * Relays broadcasts to its owning DesktopActivity: each time tick rewrites two header views with
 * the current date and time, a login action makes the activity refresh its login state, and a
 * logout action finishes it.
 */
package com.cyvaza.tv.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyvaza.tv.utils.DateUtil;

class DesktopReceiver extends BroadcastReceiver {

	final DesktopActivity desktopActivity;

	DesktopReceiver(DesktopActivity desktopActivity) {
		super();
		this.desktopActivity = desktopActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		// The action must be non-null, since equals is called on it directly; the three checks are
		// separate ifs, so one action is tested against each.
		String action = intent.getAction();
		if (action.equals(Intent.ACTION_TIME_TICK)) {
			this.desktopActivity.nameView.setText(DateUtil.getCurrentDate());
			this.desktopActivity.versionView.setText(DateUtil.getCurrentTime());
		}

		// 登录成功
		if ("com.cyvaza.tv.action.login".equals(action)) {
			desktopActivity.refreshLoginState();
		}

		// 注销登录
		if ("com.cyvaza.tv.action.logout".equals(action)) {
			desktopActivity.finish();

		}

	}
}
