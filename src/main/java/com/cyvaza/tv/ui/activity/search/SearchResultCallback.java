/*
 * Handles photo-page responses for SearchResultActivity and pushes them into its pager. Normally
 * each response goes straight through showResults, which appends to allItems, sizes pages nine at
 * a time, rebuilds the fragments and refreshes the adapter. When rid is "30" and jumpType is 1,
 * responses are buffered in pendingItems. In that mode this callback increments pageNo and calls
 * loadData itself until pageNo is a multiple of 3, then shows the batch capped at 36 items.
 * showResults and onError clear the loading flag, while a batch still being gathered leaves it set
 * as the next page loads.
 */
package com.cyvaza.tv.ui.activity.search;

import android.view.View;

import com.cyvaza.j_libs.http.ResultCallback;
import com.cyvaza.tv.R;
import com.cyvaza.tv.data.beans.profile.SearchResultItem;
import com.cyvaza.tv.response.PhotoPageResponse;
import com.cyvaza.tv.utils.LoadingHelper;
import com.cyvaza.tv.utils.ToastUtil;

import java.util.ArrayList;

class SearchResultCallback implements ResultCallback {

    final SearchResultActivity activity;

    SearchResultCallback(final SearchResultActivity activity) {
        this.activity = activity;
    }

    /**
     * Accepts a null or empty list. Neither case adds items, but either one can still switch to
     * the empty view when allItems is empty.
     */
    private void showResults(final ArrayList<SearchResultItem> items) {
        if (items != null && !items.isEmpty()) {
            // 展示网格列表
            activity.containerLayout.setVisibility(View.VISIBLE);
            activity.sideLayout.setVisibility(View.GONE);
            // 计算页数
            if (items.size() % 9 == 0) {
                activity.expectedPages = items.size() / 9;
            }
            else {
                activity.expectedPages = items.size() / 9 + 1;
            }
            activity.allItems.addAll(items);
            // 数量不超过一页时隐藏右箭头
            if (activity.allItems.size() <= 9) {
                activity.rightArrow.setVisibility(View.INVISIBLE);
            }
            // 拆分页面
            activity.splitIntoPages(items);
            // 刷新结果
            activity.createFragments();
            activity.adapter.setFragments(activity.fragments);
            activity.adapter.notifyDataSetChanged();
            activity.pager.setVisibility(View.VISIBLE);
            // 第一页需要默认隐藏加载
            if (activity.pageNo == 1) {
                LoadingHelper.dismissLoading();
            }
            else if ("30".equals(activity.rid) && activity.jumpType == 1
                     && activity.pageNo == 3) {
                // 连续加载3页结束后隐藏加载
                LoadingHelper.dismissLoading();
            }
        }
        else if (items != null && items.isEmpty() && activity.pageNo != 1) {
            // 翻页后无新数据，不再触发翻页
            activity.totalPages = activity.pageCount;
        }
        // 网格列表为空，显示空状态视图
        if (activity.allItems.isEmpty()) {
            LoadingHelper.dismissLoading();
            // 隐藏网格列表
            activity.containerLayout.setVisibility(View.GONE);
            activity.sideLayout.setVisibility(View.VISIBLE);
        }
        activity.loading = false;
    }

    @Override
    public void onSuccess(final Object data) {
        PhotoPageResponse response = (PhotoPageResponse) data;
        if ("30".equals(activity.rid) && activity.jumpType == 1) {// 连续加载3页后一起展示
            ArrayList<SearchResultItem> items = response.photos;
            // A null photos list adds nothing but still counts toward the three-page batch.
            if (items != null) {
                activity.pendingItems.addAll(items);
            }
            // For example, at pageNo 1 or 2 this moves to the next page and calls loadData again,
            // while at 3, 6 and so on it flushes the buffer.
            if (activity.pageNo % 3 != 0) {// 未满3页
                // 触发翻页
                activity.pageNo++;
                activity.loadData();
            }
            else {// 已加载3页，最多保留36个
                // Trims the buffer to its first 36 items. With 40 buffered, subList(36,
                // 40).clear() removes the last 4 from pendingItems itself.
                if (activity.pendingItems.size() >= 36) {
                    activity.pendingItems.
                            subList(36, activity.pendingItems.size()).
                            clear();
                }
                showResults(activity.pendingItems);
                // 清空列表
                activity.pendingItems.clear();
            }
        }
        else {// 常规数据加载
            // In normal mode pendingItems is replaced rather than appended, so it holds only the
            // latest page. It may be null, which showResults handles.
            activity.pendingItems = response.photos;
            showResults(activity.pendingItems);
        }
    }

    @Override
    public void onError(int error) {
        activity.loading = false;
        // 第一页隐藏加载
        if (activity.pageNo == 1) {
            LoadingHelper.dismissLoading();
        }
        else if ("30".equals(activity.rid) && activity.jumpType == 1 && activity.pageNo <= 3) {
            // 首批连续加载中途失败时隐藏加载，并展示已取得的数据
            LoadingHelper.dismissLoading();
            if (!activity.pendingItems.isEmpty()) {
                showResults(activity.pendingItems);
                activity.pendingItems.clear();
            }
        }
        // 错误提示
        switch (error) {
            // Codes 0 and 1 show the toast only when results are already displayed.
            case 1:
            case 0:
                if (!activity.allItems.isEmpty()) {
                    ToastUtil.showToast(R.string.neterror, false);
                }
                break;
            case 2:
            default:
                if (activity.allItems.isEmpty()) {
                }
        }
    }

}
