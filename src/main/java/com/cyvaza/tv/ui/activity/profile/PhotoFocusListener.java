/*
 * Focus callbacks for the photo screen's focus group. Back finishes PhotoActivity, a key event
 * logs the view id and the direction, and the other callbacks do nothing.
 */
package com.cyvaza.tv.ui.activity.profile;

import android.view.View;

import com.cyvaza.focus.control.FocusCallback;
import com.cyvaza.j_libs.log.JLog;

class PhotoFocusListener implements FocusCallback {
	final PhotoActivity activity;

	PhotoFocusListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(View view, int position) {

	}

	@Override
	public void onFocusChanged(View oldFocus, View newFocus) {

	}

	@Override
	public void onBack() {
		activity.finish();
	}

	@Override
	public void onPressEnd(View view) {

	}

	@Override
	public void onKeyDown(View view, int direction) {
		JLog.logVerbose("PhotoActivity", "焦点丢失 id = " + view.getId() + " 操作方式" + direction);
	}
}
