/*
 * Focus callback for the alert dialog. It leaves focus changes undrawn, closes the activity on the
 * OK button or on back, and only logs key-down events.
 */
package com.cyvaza.tv.ui.dialog;

import android.view.View;

import com.cyvaza.focus.control.FocusCallback;
import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.R;

class AlertDialogListener implements FocusCallback {
	final AlertDialogActivity activity;

	AlertDialogListener(AlertDialogActivity activity) {
		this.activity = activity;
	}

	/**
	 * No highlight is drawn here, so focused views keep whatever look the layout gives them.
	 */
	@Override
	public void onFocusChanged(View oldFocus, View newFocus) {
	}

	@Override
	public void onPressEnd(View view) {
		// The id is stored for every press, and the OK button closes the dialog.
		activity.focusId = view.getId();
		switch (view.getId()) {
		case R.id.btn_ok2:
			activity.finish();
			break;
		}
	}

	@Override
	public void onKeyDown(View view, int direction) {
		// Only logs the view id and direction; it neither moves focus nor closes the dialog.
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
