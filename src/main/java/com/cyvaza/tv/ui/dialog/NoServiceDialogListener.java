/*
 * Focus callback for the no-service notice. It records the pressed view's id on the activity,
 * closes the activity when its single button or back is pressed, and only logs key-down events.
 */
package com.cyvaza.tv.ui.dialog;

import android.view.View;

import com.cyvaza.focus.control.FocusCallback;
import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.R;

class NoServiceDialogListener implements FocusCallback {
	final NoServiceDialogActivity activity;

	NoServiceDialogListener(NoServiceDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChanged(View oldFocus, View newFocus) {
	}

	@Override
	public void onPressEnd(View view) {
		// Stored for every press before the id is matched.
		activity.selectedId = view.getId();
		switch (view.getId()) {
		// Only the leftLayout id, the notice's one button, closes the activity.
		case R.id.leftLayout:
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
		// Back closes the notice the same way the button does.
		activity.finish();
	}

	@Override
	public void onScroll(View view, int position) {

	}

}
