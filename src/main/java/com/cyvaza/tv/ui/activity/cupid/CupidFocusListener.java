/*
 * Passes focus events from the "CupidActivity" group back to CupidActivity. Back finishes the
 * activity, a press records the pressed view as focused and runs handleClick, and a focus move
 * swaps the highlight between tiles; scroll is ignored and key-down only logs.
 */
package com.cyvaza.tv.ui.activity.cupid;

import android.graphics.Color;
import android.view.View;

import com.cyvaza.focus.control.FocusCallback;
import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.R;
import com.cyvaza.tv.utils.ScaleAnimations;

class CupidFocusListener implements FocusCallback {

	final CupidActivity cupidActivity;

	CupidFocusListener(CupidActivity activity) {
		super();
		this.cupidActivity = activity;
	}

	@Override
	public void onBack() {
		cupidActivity.finish();
	}

	@Override
	public void onPressEnd(View view) {
		cupidActivity.focusedId = view.getId();
		cupidActivity.handleClick(view.getId());
	}

	@Override
	public void onScroll(View view, int position) {

	}

	@Override
	public void onFocusChanged(final View oldView,
			final View newView) {
		// Swaps only when both tiles are visible, so during the countdown the highlight stays put.
		// The new view gets the background and is raised above the overlap, and the old view
		// scales back by the same focusScale the new one grows by.
		if (cupidActivity.firstLayout.getVisibility() == View.VISIBLE
				&& cupidActivity.secondLayout.getVisibility() == View.VISIBLE) {
			newView
					.setBackgroundResource(R.drawable.cupid_bb_bg);
			oldView.setBackgroundColor(Color.TRANSPARENT);
			newView.bringToFront();
			cupidActivity.containerLayout.requestLayout();
			ScaleAnimations.scaleFrom(oldView, cupidActivity.focusScale);
			ScaleAnimations.scaleTo(newView, cupidActivity.focusScale);
		}
	}

	@Override
	public void onKeyDown(View view, int direction) {
		JLog.logVerbose("FFF", "焦点丢失 id = " + view.getId() + " 操作方式" + direction);
	}

}
