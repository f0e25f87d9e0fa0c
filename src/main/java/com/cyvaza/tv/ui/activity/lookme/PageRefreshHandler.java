/*
 * Attaches the pager adapter when message 1 arrives. It creates the adapter on first use with the
 * activity's current pageCount, then returns the pager to currentPage. UserListCallback posts this
 * message 500 ms after building the page data.
 */
package com.cyvaza.tv.ui.activity.lookme;

import android.os.Handler;
import android.os.Message;

/**
 * @ClassName: PageRefreshHandler
 * @Description: 页面刷新
 */
class PageRefreshHandler extends Handler {
	PageRefreshHandler(WhoLookMeActivity activity) {
		this.activity = activity;
	}

	final WhoLookMeActivity activity;

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			if (this.activity.pagerAdapter == null) {
				this.activity.pagerAdapter = new LookMePagerAdapter(activity, activity.pageCount);
			}
			this.activity.pager.setAdapter(this.activity.pagerAdapter);
			this.activity.pager.setCurrentItem(this.activity.currentPage);
		}
	}
}
