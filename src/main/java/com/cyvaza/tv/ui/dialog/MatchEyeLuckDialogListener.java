/*
 * Focus callback for the two-choice dialog. It moves the highlight drawable with focus and stores
 * the pressed id on the dialog. Choosing a side sets a result code for the caller and finishes,
 * while back finishes without one.
 */
package com.cyvaza.tv.ui.dialog;

import android.graphics.Color;
import android.view.View;

import com.cyvaza.focus.control.FocusCallback;
import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.R;

class MatchEyeLuckDialogListener implements FocusCallback {
	final MatchEyeLuckDialog dialog;

	MatchEyeLuckDialogListener(MatchEyeLuckDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onFocusChanged(View oldFocus, View newFocus) {
		oldFocus.setBackgroundColor(Color.TRANSPARENT);
		newFocus.setBackgroundResource(R.drawable.button_seletor_rb);
	}

	@Override
	public void onPressEnd(View view) {
		// The id is stored first, so restoreFocus would return to this view if the activity
		// resumed.
		dialog.selectedId = view.getId();
		switch (view.getId()) {
		case R.id.rightLayout:
			// The right layout returns 1101 and the left returns 1102. setResult comes before
			// finish so the caller receives the code.
			dialog.setResult(1101);
			dialog.finish();
			break;
		case R.id.leftLayout:
				dialog.setResult(1102);
				dialog.finish();
			break;
		}
	}

	@Override
	public void onKeyDown(View view, int direction) {
		JLog.logVerbose("FFF", "焦点丢失 id = " + view.getId() + " 操作方式" + direction);
	}

	@Override
	public void onBack() {
		// No setResult here, so the caller gets the default canceled result.
		dialog.finish();
	}

	@Override
	public void onScroll(View view, int position) {

	}

}
