/*
 * Focus callback for the logout confirmation. It moves a highlight drawable between focused views
 * and records each pressed id on the activity. On logout it broadcasts a logout action, empties
 * the image cache, blanks the saved login and token, and closes.
 */
package com.cyvaza.tv.ui.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.cyvaza.focus.control.FocusCallback;
import com.cyvaza.j_libs.http.ImageLoader;
import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.R;
import com.cyvaza.tv.T_Application;
import com.cyvaza.tv.data.beans.profile.UserProfile;
import com.cyvaza.tv.utils.PrefsUtil;

/**
 * btn_right3 just closes the dialog. btn_logout logs the user out, then closes.
 */
class LogoutDialogListener implements FocusCallback {
	final LogoutDialogActivity activity;

	LogoutDialogListener(LogoutDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChanged(View oldFocus, View newFocus) {
		// Clearing the old view first keeps the highlight only on the newly focused view.
		oldFocus.setBackgroundColor(Color.TRANSPARENT);
		newFocus.setBackgroundResource(R.drawable.button_seletor_rb);
	}

	@Override
	public void onPressEnd(View view) {
		activity.focusId = view.getId();
		switch (view.getId()) {
		case R.id.btn_right3:
			activity.finish();
			break;
		case R.id.btn_logout:
			// The broadcast and cache clear run before the stored profile is checked, so they
			// happen even when no user is saved.
			activity.sendBroadcast(new Intent("com.cyvaza.tv.action.logout"));

			ImageLoader.getInstance().clear();

			// 清空登录信息
			UserProfile profile = PrefsUtil.getLoginUser();
			// With no saved profile, the token and network handlers are left as they are and only
			// the dialog closes.
			if (profile != null) {
				// The profile is blanked and saved back rather than removed, and the token is
				// stored as an empty string before the network handlers are cleared.
				profile.userId = 0L;
				profile.password = "";
				profile.name = "";
				PrefsUtil.saveLoginUser(profile);
				PrefsUtil.saveToken("");
				T_Application.clearNetworkHandlers();
			}
			activity.finish();
			break;
		}
	}

	@Override
	public void onKeyDown(View view, int direction) {
		JLog.logVerbose("FFF", "焦点丢失 id = " + view.getId() + " 操作方式" + direction);
	}

	@Override
	public void onBack() {
		activity.finish();
	}

	@Override
	public void onScroll(View view, int position) {

	}

}
