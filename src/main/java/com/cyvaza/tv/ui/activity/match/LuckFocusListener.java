/*
 * Receives focus events for the "LuckActivity" focus group. Back, or a press ending on the exit
 * view, finishes the activity. Key and scroll events are only logged, and focus changes are
 * ignored.
 */
package com.cyvaza.tv.ui.activity.match;

import android.view.View;

import com.cyvaza.focus.control.FocusCallback;
import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.R;

class LuckFocusListener implements FocusCallback {

	final LuckActivity activity;

	LuckFocusListener(LuckActivity luckactivity) {
		activity = luckactivity;
	}

	@Override
	public void onBack() {
		JLog.logVerbose("FFF", "onBtnBackPressed");
		activity.finish();
	}

	@Override
	public void onFocusChanged(View oldFocus, View newFocus) {

	}

	@Override
	public void onKeyDown(View view, int direction) {
		JLog.logVerbose(
				"FFF",
				(new StringBuilder()).append("焦点丢失 id = ").append(view.getId()).append(
						" 操作方式").append(direction).toString());
	}

	@Override
	public void onPressEnd(View view) {
		// A press ending on any view other than the exit view does nothing here.
		if (view.getId() == R.id.text_exit) {
			activity.finish();
		}
	}

	@Override
	public void onScroll(View view, int position) {
		JLog.logVerbose("FFF",
				(new StringBuilder()).append("列表第").append(position).append("个被点击")
						.toString());
	}
}
