/*
 * Focus callback for the base dialog. Pressing a view records its id on the activity and passes
 * that id to the activity's onButtonClick, and back closes the activity.
 */
package com.cyvaza.tv.ui.dialog;

import android.view.View;

import com.cyvaza.focus.control.FocusCallback;
import com.cyvaza.j_libs.log.JLog;

class BaseDialogListener implements FocusCallback {
	final BaseDialogActivity activity;

	BaseDialogListener(BaseDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChanged(View oldFocus, View newFocus) {
	}

	@Override
	public void onPressEnd(View view) {
		activity.focusId = view.getId();
		// No ids are matched here, so the activity's onButtonClick alone decides what each button
		// does.
		activity.onButtonClick(view.getId());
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
