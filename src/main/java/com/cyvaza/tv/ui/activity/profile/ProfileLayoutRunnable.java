/*
 * Sizes the children of ProfileActivity's left panel from the panel's current width and stacks
 * avatar, like tab, letter tab and content with RelativeLayout rules. It must run after leftPanel
 * has been laid out, because getWidth returns 0 before that.
 */
package com.cyvaza.tv.ui.activity.profile;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cyvaza.tv.R;
import com.cyvaza.tv.T_Application;
import com.cyvaza.tv.utils.ScreenUtils;

class ProfileLayoutRunnable implements Runnable {
	final ProfileActivity activity;

	ProfileLayoutRunnable(ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		RelativeLayout.LayoutParams rightParams;
		int rightWidth = activity.leftPanel.getWidth();
		// Integer arithmetic: minus one twenty-fourth of the screen width, plus 5dp. For example,
		// a 1920px screen at density 1 gives -80 + 5 = -75px, which pulls the stacked blocks into
		// each other.
		int tabMargin = -T_Application.screenWidth * 1 / 24 + ScreenUtils.dpToPx(5.0F);
		// The avatar is three fifths of the panel width plus 20dp wide and one third of the screen
		// height tall. For example, a 500px panel gives 300px plus 20dp.
		rightParams = new RelativeLayout.LayoutParams(rightWidth * 3 / 5 + ScreenUtils.dpToPx(20.0F), T_Application.screenHeight / 3);
		rightParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		rightParams.setMargins(0, ScreenUtils.dpToPx(15.0F), 0, ScreenUtils.dpToPx(5.0F));
		activity.avatarView.setLayoutParams(rightParams);

		rightParams = new RelativeLayout.LayoutParams(rightWidth * 3 / 5 + ScreenUtils.dpToPx(80.0F), ScreenUtils.dpToPx(125.0F));
		rightParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// Each block is placed below the previous one by id: the like tab below avator_layout, the
		// next tab below like_layout, and the content below letter_layout.
		rightParams.addRule(RelativeLayout.BELOW, R.id.avator_layout);
		rightParams.setMargins(0, tabMargin, 0, tabMargin);
		activity.likeLayout.setLayoutParams(rightParams);

		rightParams = new RelativeLayout.LayoutParams(rightWidth * 3 / 5 + ScreenUtils.dpToPx(80.0F), ScreenUtils.dpToPx(125.0F));
		rightParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		rightParams.addRule(RelativeLayout.BELOW, R.id.like_layout);
		rightParams.setMargins(0, tabMargin, 0, tabMargin);
		activity.writeLayout.setLayoutParams(rightParams);

		// The content block takes the full panel width, wraps its height and has only the top
		// margin.
		rightParams = new RelativeLayout.LayoutParams(rightWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		rightParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		rightParams.addRule(RelativeLayout.BELOW, R.id.letter_layout);
		rightParams.setMargins(0, tabMargin, 0, 0);
		activity.contentLayout.setLayoutParams(rightParams);
	}
}
