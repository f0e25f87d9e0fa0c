/*
 * Focus callbacks for StarFaceActivity. A press stores the view's id in focusedId and hands it to
 * onItemSelected. Moving focus moves the highlight drawable from the old view to the new one, and
 * back closes the activity.
 */
package com.cyvaza.tv.ui.activity.starface;

import android.graphics.Color;
import android.view.View;

import com.cyvaza.focus.control.FocusCallback;
import com.cyvaza.j_libs.log.JLog;

class StarFaceFocusListener implements FocusCallback {
	final StarFaceActivity activity;

	StarFaceFocusListener(StarFaceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBack() {
		activity.finish();
	}

	@Override
	public void onScroll(View view, int position) {
	}

	@Override
	public void onPressEnd(View view) {
		// focusedId is set before onItemSelected runs, so the activity already holds the pressed
		// id while handling it.
		activity.focusedId = view.getId();
		activity.onItemSelected(view.getId());
	}

	@Override
	public void onFocusChanged(View oldFocus, View newFocus) {
		newFocus.setBackgroundResource(2130837645);
		oldFocus.setBackgroundColor(Color.TRANSPARENT);
	}

	@Override
	public void onKeyDown(View view, int direction) {
		JLog.logVerbose("FFF", "焦点丢失 id = " + view.getId() + " 操作方式" + direction);
		// Directions 0 and 1 keep the highlight, as do direction 2 on view 2131624165 and
		// direction 3 on view 2131624166; any other case clears it, such as direction 2 on view
		// 2131624166.
		if ((direction != 0) && (direction != 1)) {
			if ((direction == 2) && (view.getId() == 2131624165)) {
				return;
			}
			if ((direction == 3) && (view.getId() == 2131624166)) {
				return;
			}
			view.setBackgroundColor(Color.TRANSPARENT);
		}
	}
}
