/*
 * When the fragment pager settles on a page, it asks that page's cached StarNameItemFragment to
 * refresh its focus. Scroll progress and state changes are ignored.
 */
package com.cyvaza.tv.ui.activity.starface;

import android.support.v4.view.ViewPager;

import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.ui.fragment.starface.StarNameItemFragment;

/**
 * 选择明星Fragment滑动监听器
 */
class ChooseStarPageListener implements ViewPager.OnPageChangeListener {

	final ChooseStarActivity activity;

	ChooseStarPageListener(ChooseStarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) { }

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

	@Override
	public void onPageSelected(int posistion) {
		JLog.logDebug("ChooseStarActivity", "onPageSelected position="+posistion);
		StarNameItemFragment fragment = (StarNameItemFragment) activity.fragments.get(posistion);
		// Null means getItem has not built this page yet.
		if (fragment != null) {
			fragment.refreshFocus();
		}
	}

}
