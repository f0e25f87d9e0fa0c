/*
 * Keeps the activity's currentPage and the arrow buttons in step with the pager. On each selected
 * page it hides the previous arrow on the first page and the next arrow on the last, shows both in
 * between, and restores focus inside that page's cached fragment.
 */
package com.cyvaza.tv.ui.activity.lookme;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.ui.fragment.lookme.WhoLookMeItemFragment;

class PageChangeListener implements ViewPager.OnPageChangeListener {
	PageChangeListener(WhoLookMeActivity activity) {
		this.activity = activity;
	}

	final WhoLookMeActivity activity;

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		JLog.logDebug("WhoLookMeActivity", "onPageSelected position=" + position);
		this.activity.currentPage = position;
		// The first-page test runs first, so with a single page the previous arrow is hidden and
		// the next arrow is shown.
		if (this.activity.currentPage == 0) {
			this.activity.prevButton.setVisibility(View.INVISIBLE);
			this.activity.nextButton.setVisibility(View.VISIBLE);
		} else if (this.activity.currentPage == this.activity.pageCount - 1) {
			this.activity.prevButton.setVisibility(View.VISIBLE);
			this.activity.nextButton.setVisibility(View.INVISIBLE);
		} else {
			this.activity.prevButton.setVisibility(View.VISIBLE);
			this.activity.nextButton.setVisibility(View.VISIBLE);
		}
		WhoLookMeItemFragment fragment = this.activity.pageFragments.get(position);
		if (fragment != null)
			fragment.restoreFocus();
	}
}
