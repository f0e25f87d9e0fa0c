/*
 * Receives ViewPager page events for LuckActivity and ignores every one of them: scroll progress,
 * the selected position and scroll state changes run no code, so no state is touched here.
 */
package com.cyvaza.tv.ui.activity.match;

import android.support.v4.view.ViewPager;

/**
 * LuckActivity's pager listener. Page turns are driven by moveToPage, which also moves the focus,
 * so nothing is left to do when a page settles.
 */
class LuckPageChangeListener implements ViewPager.OnPageChangeListener {

	final LuckActivity activity;

	LuckPageChangeListener(LuckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
