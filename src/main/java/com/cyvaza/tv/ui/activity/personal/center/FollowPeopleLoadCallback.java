/*
 * Applies the result of loading the followed-people list to the activity. Both outcomes clear the
 * loading flag and dismiss the loading indicator. A non-empty photo list shows bottomBar and hides
 * contentLayout, derives the page count at nine entries per page, replaces followList and binds
 * the pager. Any other result leaves contentLayout visible while followList is empty.
 */
package com.cyvaza.tv.ui.activity.personal.center;

import android.view.View;

import com.cyvaza.j_libs.http.ResultCallback;
import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.response.PhotoListResponse;
import com.cyvaza.tv.utils.LoadingHelper;
import com.cyvaza.tv.utils.ToastUtil;

/**
 * 加载关注列表的回调函数
 */
class FollowPeopleLoadCallback implements ResultCallback {
    final MyFollowPeopleActivity activity;

    FollowPeopleLoadCallback(MyFollowPeopleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code) {
        // These visibility resets run for every error code, before the code is examined.
        activity.bottomBar.setVisibility(View.GONE);
        activity.contentLayout.setVisibility(View.VISIBLE);
        activity.isLoading = false;
        LoadingHelper.dismissLoading();
        switch (code) {
            case 1:
            case 0:
                // For codes 0 and 1, a toast appears only when entries are already loaded.
                if (activity.followList.isEmpty()) {
                    activity.bottomBar.setVisibility(View.GONE);
                    activity.contentLayout.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.showToast(2131427501, false);
                }
                break;
            default:
                if (activity.followList.isEmpty()) {
                    activity.bottomBar.setVisibility(View.GONE);
                    activity.contentLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onSuccess(Object object) {
        LoadingHelper.dismissLoading();
        activity.isLoading = false;
        if (object instanceof PhotoListResponse) {
            PhotoListResponse response = (PhotoListResponse) object;
            if (response.photos != null && !response.photos.isEmpty()) {
                // 显示列表内容
                activity.bottomBar.setVisibility(View.VISIBLE);
                activity.contentLayout.setVisibility(View.GONE);
                // Ceiling division by nine: selectedIndex 20 gives 20 / 9 = 2 with remainder 2, so
                // 3 pages; 18 gives exactly 2.
                if (response.selectedIndex % 9 == 0) {
                    activity.pageCount = response.selectedIndex / 9;
                } else {
                    activity.pageCount = response.selectedIndex / 9 + 1;
                }
                // Cleared first so the list holds only this response's photos rather than
                // appending them to an earlier load.
                activity.followList.clear();
                activity.followList.addAll(response.photos);
                JLog.logDebug("MyFollowPeopleActivity", "countnum = " + response.selectedIndex);
                JLog.logDebug("MyFollowPeopleActivity", "userItems.size = " + activity.followList.size());
                // The adapter is built once, with the page count of the first non-empty result;
                // later results reuse it.
                if (activity.adapter == null) {
                    activity.adapter = new FollowPagerAdapter(activity, activity.pageCount);
                }
                activity.contentPager.setAdapter(activity.adapter);
                // Each successful load returns the pager to the first page.
                activity.contentPager.setCurrentItem(0);
                // The next arrow is shown only here, when there is a second page to move to.
                if (activity.pageCount > 1) {
                    activity.nextArrow.setVisibility(View.VISIBLE);
                }
            } else if (!response.hasMore) {
                // 列表为空
                if (activity.followList.isEmpty()) {
                    activity.bottomBar.setVisibility(View.GONE);
                    activity.contentLayout.setVisibility(View.VISIBLE);
                }
            } else {
                if (activity.followList.isEmpty()) {
                    activity.bottomBar.setVisibility(View.GONE);
                    activity.contentLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Any result that is not a PhotoListResponse shows an error toast and the same
            // empty-state layout.
            ToastUtil.showToast(2131427410, false);
            activity.bottomBar.setVisibility(View.GONE);
            activity.contentLayout.setVisibility(View.VISIBLE);
        }
    }
}
