/*
 * Handles the feed list requested by loadLuckList. A non-empty result replaces matchList, sets
 * pageCount at three per page, and installs a new LuckPagerAdapter whose first page gets focus
 * scheduled. A null or empty result only shows a toast.
 */
package com.cyvaza.tv.ui.activity.match;

import com.cyvaza.j_libs.http.ResultCallback;
import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.R;
import com.cyvaza.tv.response.FeedResponse;
import com.cyvaza.tv.ui.fragment.match.LuckItemFragment;
import com.cyvaza.tv.utils.ToastUtil;

import java.util.ArrayList;

class LuckListCallback implements ResultCallback {

	final LuckActivity activity;

	LuckListCallback(LuckActivity luckactivity) {
		activity = luckactivity;
	}

	@Override
	public void onError(int statusCode) {
		// Only status 0 or 1 shows a timeout toast; other statuses pass silently.
		switch (statusCode) {
		case 0:
		case 1:
			ToastUtil.showToast(R.string.server_connect_timeout, false);
			break;
		}
	}

	@Override
	public void onSuccess(Object obj) {
		FeedResponse resp = (FeedResponse) obj;
		ArrayList resultList = resp.feeds;
		JLog.logDebug("LuckActivity", (new StringBuilder()).append("resultList.size=").append(resultList == null ? 0 : resultList.size()).toString());
		if (resultList != null && resultList.size() > 0) {
			activity.matchList.clear();
			activity.matchList.addAll(resultList);
			// Example: 7 feeds gives 7 % 3 = 1, so pageCount is 7 / 3 + 1 = 3, while 6 feeds gives
			// 2.
			if (activity.matchList.size() % 3 == 0) {
				activity.pageCount = activity.matchList.size() / 3;
			} else {
				activity.pageCount = activity.matchList.size() / 3 + 1;
			}
			// A fresh adapter is built each time, but activity.fragments is not cleared.
			// getItem(0) therefore reuses any cached page-0 fragment and refills it from the new
			// matchList.
			activity.pagerAdapter = new LuckPagerAdapter(activity);
			activity.pager.setAdapter(activity.pagerAdapter);
			((LuckItemFragment)activity.pagerAdapter.getItem(0)).scheduleFocus();
		} else {
			ToastUtil.showToast(R.string.no_letter_text, false);
		}
	}

}
