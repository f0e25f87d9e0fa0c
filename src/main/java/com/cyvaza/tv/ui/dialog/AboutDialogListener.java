/*
 * Focus callback for the about dialog. It moves the highlight drawable from the old focused view
 * to the new one, stores each pressed view's id on the activity and closes the activity when
 * either of its two buttons is pressed or back is used. Key-down events are only logged, and
 * scrolling does nothing.
 */
package com.cyvaza.tv.ui.dialog;

import android.graphics.Color;
import android.view.View;

import com.cyvaza.focus.control.FocusCallback;
import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.R;

class AboutDialogListener implements FocusCallback {
	final AboutDialogActivity activity;

	AboutDialogListener(AboutDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChanged(View oldFocus, View newFocus) {
		// The old view is cleared before the new one is painted, so the highlight moves with focus
		// instead of piling up on every visited view.
		oldFocus.setBackgroundColor(Color.TRANSPARENT);
		newFocus.setBackgroundResource(R.drawable.button_seletor_release);
	}

	@Override
	public void onPressEnd(View view) {
		// The id is written before the switch, so it is kept even when the pressed view is neither
		// button.
		activity.focusId = view.getId();
		switch (view.getId()) {
		case R.id.btn_left3:
			JLog.logVerbose("FFF", "btn_left = ");
			activity.finish();
			break;
		case R.id.btn_right3:
			JLog.logVerbose("FFF", "btn_right = ");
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
