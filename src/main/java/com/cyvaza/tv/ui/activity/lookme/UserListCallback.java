/*
 * Handles the visitor list reply. It turns the received rows into a page count at nine rows per
 * page, replaces the activity's list, builds the pages and schedules the pager refresh. When no
 * rows arrive it shows the empty layout instead. Every path clears the activity's loading flag and
 * dismisses the loading view that loadUsers showed.
 */
package com.cyvaza.tv.ui.activity.lookme;

import android.view.View;

import com.cyvaza.j_libs.http.ResultCallback;
import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.R;
import com.cyvaza.tv.response.PhotoListResponse;
import com.cyvaza.tv.utils.LoadingHelper;
import com.cyvaza.tv.utils.ToastUtil;

/**
 * @ClassName: UserListCallback
 * @Description: 加载更多页面数据
 */
class UserListCallback implements ResultCallback {
	UserListCallback(WhoLookMeActivity whoLookMeActivity) {
		activity = whoLookMeActivity;
	}

	final WhoLookMeActivity activity;

	@Override
	public void onError(int requestType) {
		LoadingHelper.dismissLoading();
		this.activity.loading = false;
		// Error types other than 0 and 1 show the empty layout only while no rows are loaded.
		// Types 0 and 1 toast only when rows are already shown, so an empty list with those types
		// changes nothing visible.
		if (requestType != 1 && requestType != 0) {
			if (this.activity.userItems.isEmpty()) {
				ToastUtil.showToast(R.string.common_networkExceptionDetail, false);
				this.activity.contentLayout.setVisibility(View.GONE);
				this.activity.emptyLayout.setVisibility(View.VISIBLE);
			}
		} else if (!this.activity.userItems.isEmpty()) {
			ToastUtil.showToast(R.string.common_networkExceptionDetail, false);
		}
	}

	@Override
	public void onSuccess(Object result) {
		if (result instanceof PhotoListResponse) {
			PhotoListResponse response = (PhotoListResponse) result;
			if (response.photos != null && !response.photos.isEmpty()) {
				// Pages come from the rows received: the request has no page parameter, so asking
				// again for the rest of the server's count would only bring the same rows.
				if (response.photos.size() % 9 == 0) {
					// The count is rounded up: 18 rows give 2 pages, and 20 rows give 20 / 9 + 1 =
					// 3.
					this.activity.pageCount = response.photos.size() / 9;
				} else {
					this.activity.pageCount = response.photos.size() / 9 + 1;
				}
				// The list is replaced, not appended, so each reply stands for the full set.
				this.activity.userItems.clear();
				this.activity.userItems.addAll(response.photos);
				this.activity.loading = false;
				LoadingHelper.dismissLoading();
				this.activity.buildPageData();
				// Message 1 makes PageRefreshHandler attach the adapter after the page data above
				// exists.
				this.activity.refreshHandler.sendEmptyMessageDelayed(1, 500L);
				if (this.activity.pageCount > 1) {
					this.activity.nextButton.setVisibility(View.VISIBLE);
				}
				this.activity.contentLayout.setVisibility(View.VISIBLE);
				this.activity.emptyLayout.setVisibility(View.GONE);
				JLog.logDebug("WhoLookMeActivity", "userItems.size = " + this.activity.userItems.size());
				return;
			} else if (!response.hasMore) {
				this.activity.loading = false;
				LoadingHelper.dismissLoading();

				this.activity.contentLayout.setVisibility(View.GONE);
				this.activity.emptyLayout.setVisibility(View.VISIBLE);
			} else {
				this.activity.loading = false;
				LoadingHelper.dismissLoading();

				this.activity.contentLayout.setVisibility(View.GONE);
				this.activity.emptyLayout.setVisibility(View.VISIBLE);
			}
		} else {
			// A reply of another type, or null, only ends the loading state.
			this.activity.loading = false;
			LoadingHelper.dismissLoading();
		}
	}
}
