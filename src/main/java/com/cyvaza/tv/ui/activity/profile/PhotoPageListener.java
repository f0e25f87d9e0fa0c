/*
 * Updates PhotoActivity's photo counter when the pager selects a page.
 */
package com.cyvaza.tv.ui.activity.profile;

import android.support.v4.view.ViewPager;

class PhotoPageListener implements ViewPager.OnPageChangeListener {
	final PhotoActivity activity;

	PhotoPageListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// A forward turn shows the page's first photo number and a backward turn its third. For
		// example, page 1 shows 4 or 6.
		if (activity.forward) {
			activity.updatePageIndicator(position * 3 + 1);
		} else {
			activity.updatePageIndicator(position * 3 + 3);
		}
	}
}
