/*
 * Receives matched records for StarFaceResultActivity and decides which panel is shown. A
 * non-empty list replaces the activity's results, sets the group count, sizes starIds and shows
 * the first group. An error or an empty list falls back to bottomPanel with a toast. A reply of
 * any other type only closes the loading indicator.
 */
package com.cyvaza.tv.ui.activity.starface;

import android.view.View;
import com.cyvaza.j_libs.http.ResultCallback;
import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.response.RecordListResponse;
import com.cyvaza.tv.utils.LoadingHelper;
import com.cyvaza.tv.utils.ToastUtil;

class MatchResultCallback implements ResultCallback {
	final StarFaceResultActivity activity;

	MatchResultCallback(StarFaceResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(int errorCode) {
		LoadingHelper.dismissLoading();
		activity.resultPanel.setVisibility(View.GONE);
		activity.bottomPanel.setVisibility(View.VISIBLE);
		if ((errorCode == 1) || (errorCode == 0)) {
			ToastUtil.showToast(2131427501, false);
			return;
		}
		ToastUtil.showToast(2131427408, false);
	}

	@Override
	public void onSuccess(Object result) {
		LoadingHelper.dismissLoading();
		if ((result instanceof RecordListResponse)) {
			RecordListResponse response = (RecordListResponse) result;
			if ((response.records != null) && (!response.records.isEmpty())) {
				// Clearing before adding keeps records from an earlier reply out of the new
				// groups.
				activity.results.clear();
				activity.results.addAll(response.records);
				JLog.logDebug("StarFaceResultActivity", "matchBeans.size()=" + activity.results.size());
				// Integer division drops a partial group: 10 records with pageSize 4 give
				// pageNumber 2, so the next-group check only reaches rows 0 and 1, and 3 records
				// give 0.
				activity.pageNumber = (activity.results.size() / activity.pageSize);
				JLog.logDebug("StarFaceResultActivity", "pageTotalNum=" + activity.pageNumber);
				// One id per avatar of a group, up to pageSize; submitStarIds fills it with the group on screen.
				activity.starIds = new long[Math.min(activity.pageSize, activity.results.size())];
				if (!activity.autoLoad) {
					activity.autoLoad = true;
				}
				// Restart at the first group, since results were just replaced.
				activity.currentRow = 0;
				activity.loadAvatarImages(activity.currentRow);
				activity.resultPanel.setVisibility(View.VISIBLE);
				activity.bottomPanel.setVisibility(View.GONE);
			} else {
				activity.resultPanel.setVisibility(View.GONE);
				activity.bottomPanel.setVisibility(View.VISIBLE);
				ToastUtil.showToast(2131427474, false);
			}
		}
	}
}
