/*
 * Translates FocusManager callbacks on the desktop tab row into calls on the owning
 * DesktopActivity, and restyles the tabs on every move.
 */
package com.cyvaza.tv.ui.activity;

import android.graphics.Color;
import android.view.View;

import com.cyvaza.focus.control.FocusCallback;
import com.cyvaza.j_libs.http.ActionRouter;
import com.cyvaza.tv.R;
import com.cyvaza.tv.utils.DialogUtil;
import com.cyvaza.tv.utils.ScaleAnimations;

/**
 * Focus callbacks of the desktop's tab row: moving to a tab shows its fragment, DOWN or OK enters
 * the fragment, BACK opens the logout dialog (171000).
 */
class DesktopFocusListener implements FocusCallback {

	final DesktopActivity activity;

	DesktopFocusListener(DesktopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChanged(View oldFocus, View newFocus) {
		// The old tab loses its background and scales back from 1.1x, while the new tab is painted
		// selected and grows to 1.1x. The new tab's view id then picks the fragment to show.
		oldFocus.setBackgroundColor(Color.TRANSPARENT);
		newFocus.setBackgroundResource(R.drawable.home_tab_selected);
		ScaleAnimations.scaleFrom(oldFocus, 1.1f);
		ScaleAnimations.scaleTo(newFocus, 1.1f);
		activity.showTab(newFocus.getId());
	}

	@Override
	public void onPressEnd(View view) {
		// The statistics event, labelled per tab by tabEventLabel, goes out before focus enters
		// the fragment or the login route opens.
		DialogUtil.dispatchEvent(1, "点击事件", activity.tabEventLabel(view.getId()));
		activity.focusFragment();
	}

	@Override
	public void onScroll(View view, int position) {
	}

	@Override
	public void onKeyDown(View view, int direction) {
		// 1 is DOWN: into the fragment under the tab.
		if (direction == 1) {
			activity.focusFragment();
		}
	}

	@Override
	public void onBack() {
		ActionRouter.getInstance().route(activity, Integer.valueOf(171000), null);
	}
}
