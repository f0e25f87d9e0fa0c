package com.cyvaza.tv.ui.activity.lookme;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.ui.fragment.lookme.WhoLookMeItemFragment;

class PageChangeListener implements ViewPager.OnPageChangeListener {
	PageChangeListener(WhoLookMeActivity paramWhoLookMe) {
		this.activity = paramWhoLookMe;
	}

	final WhoLookMeActivity activity;

	@Override
	public void onPageScrollStateChanged(int paramInt) {
	}

	@Override
	public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {
	}

	@Override
	public void onPageSelected(int paramInt) {
		JLog.logDebug("WhoLookMeActivity", "onPageSelected position=" + paramInt);
		this.activity.currentPage = paramInt;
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
		WhoLookMeItemFragment localWhoLookMeItemFragment = (WhoLookMeItemFragment)this.activity.pageFragments.get(paramInt);
		if (localWhoLookMeItemFragment != null)
			localWhoLookMeItemFragment.restoreFocus();
	}
}
