package com.cyvaza.tv.ui.activity.profile;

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
	public void onScroll(View view, int scrollDirection) {

	}

	/**
	 * Both views are read with getId, so each call needs non-null focused and last views.
	 */
	@Override
	public void onFocusChanged(View focusedView, View lastFocusedView) {
		activity.updateTabColors(lastFocusedView.getId());

		// The focused tab drops its background and is animated with focusScale.
		if (focusedView.getId() == R.id.like_layout || focusedView.getId() == R.id.letter_layout) {
			focusedView.setBackgroundColor(0);
			ScaleAnimations.scaleFrom(focusedView, activity.focusScale);

		}
		if (lastFocusedView.getId() == R.id.like_layout || lastFocusedView.getId() == R.id.letter_layout) {
			lastFocusedView.setBackgroundResource(2130837532);
			// Raised above its overlapping neighbours, then the panel relays out so the new
			// drawing order shows.
			lastFocusedView.bringToFront();
			activity.leftPanel.requestLayout();
			ScaleAnimations.scaleTo(lastFocusedView, activity.focusScale);

		}
		// Leaving the album scrolls the page back to the top.
		if (lastFocusedView.getId() == R.id.profile_album) {
			activity.scrollView.scrollTo(0, 0);
		}
		if (focusedView.getId() == R.id.info_button) {
			activity.contentLayout.setBackgroundColor(0);
		}
		if (lastFocusedView.getId() == R.id.info_button) {
			activity.contentLayout.setBackgroundResource(2130837645);
		}
	}

	@Override
	public void onBack() {
		activity.finish();
	}

	@Override
	public void onPressEnd(View focusedView) {
		// Stores the pressed id before handleClick runs.
		activity.focusedId = focusedView.getId();
		activity.handleClick(focusedView.getId());
	}

	@Override
	public void onKeyDown(View view, int keyCode) {
		JLog.logVerbose("ProfileActivity", "焦点丢失 id = " + view.getId() + " 操作方式" + keyCode);
	}
}
