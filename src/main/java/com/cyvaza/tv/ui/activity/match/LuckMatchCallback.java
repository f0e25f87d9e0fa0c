/*
 * Handles nearby-user responses requested by loadMatchList. It stores the response count as the
 * next matchType and replaces matchList. It builds pages of three when at least three matches
 * arrive, and otherwise requests again. The loading dialog is dismissed on each path. Failures set
 * loadFailed and show a toast.
 */
package com.cyvaza.tv.ui.activity.match;

import com.cyvaza.j_libs.http.ResultCallback;
import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.R;
import com.cyvaza.tv.data.beans.Banner;
import com.cyvaza.tv.response.BannerListResponse;
import com.cyvaza.tv.ui.fragment.match.LuckItemFragment;
import com.cyvaza.tv.utils.LoadingHelper;
import com.cyvaza.tv.utils.ToastUtil;

import java.util.ArrayList;

class LuckMatchCallback implements ResultCallback {

	final LuckActivity activity;

	LuckMatchCallback(LuckActivity luckactivity) {
		activity = luckactivity;
	}

	@Override
	public void onError(int statusCode) {
		LoadingHelper.dismissLoading();
		activity.loading = false;
		activity.loadFailed = true;
		ToastUtil.showToast(R.string.no_letter_text, false);
	}

	@Override
	public void onSuccess(Object obj) {
		if (obj != null) {
			LoadingHelper.dismissLoading();
			BannerListResponse resp = (BannerListResponse) obj;
			// loadMatchList passes matchType to getNearbyUsers, so the next request uses this
			// count.
			activity.matchType = resp.count;
			ArrayList<Banner> list = resp.banners;
			if (list != null && !list.isEmpty()) {
				activity.matchList.clear();
				activity.matchList.addAll(list);
				JLog.logDebug("LuckActivity", (new StringBuilder()).append("matchList.size = ").append(activity.matchList.size()).toString());
				// With fewer than three matches no pages are built. A new request goes out with
				// the updated matchType, and its callback replaces matchList again.
				if (activity.matchList.size() < 3) {
					activity.loadMatchList();
				} else {
					// Example: 10 matches gives 10 % 3 = 1, so pageCount is 10 / 3 + 1 = 4.
					if (activity.matchList.size() % 3 == 0) {
						activity.pageCount = activity.matchList.size() / 3;
					} else {
						activity.pageCount = activity.matchList.size() / 3 + 1;
					}
					activity.pagerAdapter = new LuckPagerAdapter(activity);
					activity.pager.setAdapter(activity.pagerAdapter);
					((LuckItemFragment)activity.pagerAdapter.getItem(0)).scheduleFocus();
				}
				activity.loading = false;
			} else {
				// An empty list shows no_letter_msg, whereas a null response or an error shows
				// no_letter_text.
				activity.loadFailed = true;
				activity.loading = false;
				ToastUtil.showToast(R.string.no_letter_msg, false);
			}
		} else {
			LoadingHelper.dismissLoading();
			activity.loadFailed = true;
			activity.loading = false;
			ToastUtil.showToast(R.string.no_letter_text, false);
		}
	}
}
