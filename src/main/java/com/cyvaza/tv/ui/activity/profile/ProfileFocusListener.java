/*
 * Focus callbacks for ProfileActivity. On each focus change it recolors the tabs and highlights
 * and scales the like and letter tabs. It also scrolls back to the top when the album gets focus
 * and switches the content background for the info button. A press records the view id in
 * focusedId and passes it to handleClick, and Back finishes the activity.
 */
package com.cyvaza.tv.ui.activity.profile;

import android.graphics.Color;
import android.view.View;

import com.cyvaza.focus.control.FocusCallback;
import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.R;
import com.cyvaza.tv.utils.ScaleAnimations;

class ProfileFocusListener implements FocusCallback {
	final ProfileActivity activity;

	ProfileFocusListener(ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(View view, int position) {

	}

	@Override
	public void onFocusChanged(View oldFocus, View newFocus) {
		// getId is called on both oldFocus and newFocus, so both must be non-null.
		activity.updateTabColors(newFocus.getId());

		// The tab losing focus drops its background and scales back from focusScale.
		if (oldFocus.getId() == R.id.like_layout || oldFocus.getId() == R.id.letter_layout) {
			oldFocus.setBackgroundColor(Color.TRANSPARENT);
			ScaleAnimations.scaleFrom(oldFocus, activity.focusScale);

		}
		if (newFocus.getId() == R.id.like_layout || newFocus.getId() == R.id.letter_layout) {
			newFocus.setBackgroundResource(2130837532);
			// bringToFront reorders the tab within its parent. The requestLayout on leftPanel
			// makes that new order take effect, so the enlarged tab draws over its neighbours.
			newFocus.bringToFront();
			activity.leftPanel.requestLayout();
			ScaleAnimations.scaleTo(newFocus, activity.focusScale);

		}
		if (newFocus.getId() == R.id.profile_album) {
			// Scrolls back to the top so the album entry is in view.
			activity.scrollView.scrollTo(0, 0);
		}
		if (oldFocus.getId() == R.id.info_button) {
			activity.contentLayout.setBackgroundColor(Color.TRANSPARENT);
		}
		if (newFocus.getId() == R.id.info_button) {
			activity.contentLayout.setBackgroundResource(2130837645);
		}
	}

	@Override
	public void onBack() {
		activity.finish();
	}

	@Override
	public void onPressEnd(View view) {
		// focusedId is set first, so it already holds the pressed id when handleClick runs.
		activity.focusedId = view.getId();
		activity.handleClick(view.getId());
	}

	@Override
	public void onKeyDown(View view, int direction) {
		JLog.logVerbose("ProfileActivity", "焦点丢失 id = " + view.getId() + " 操作方式" + direction);
	}
}
