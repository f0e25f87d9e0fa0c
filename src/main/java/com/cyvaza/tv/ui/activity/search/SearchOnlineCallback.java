/*
 * Handles the result of an online search request for SearchOnlineActivity by writing straight into
 * the activity's fields. A successful non-empty response is appended to allItems and split into
 * pages of nine, after which the fragments are rebuilt and the pager adapter is refreshed. An
 * empty response on a page after the first pins totalPages to pageCount. Both onSuccess and
 * onError clear the activity's loading flag when they finish.
 */
package com.cyvaza.tv.ui.activity.search;

import android.view.View;

import com.cyvaza.j_libs.http.ResultCallback;
import com.cyvaza.j_libs.net.bean.NetResult;
import com.cyvaza.tv.R;
import com.cyvaza.tv.utils.LoadingHelper;
import com.cyvaza.tv.utils.ToastUtil;

import java.util.ArrayList;

class SearchOnlineCallback implements ResultCallback {

    final SearchOnlineActivity activity;

    SearchOnlineCallback(final SearchOnlineActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(final Object data) {
        // The response's data is cast unchecked to a raw ArrayList, so any object that is not a
        // NetResult throws ClassCastException here.
        final ArrayList items = (ArrayList) ((NetResult) data).data;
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
    public void onError(final int error) {
        // Cleared before any other step so that a later request is not blocked by the failed one.
        activity.loading = false;
        // 第一页隐藏加载
        if (activity.pageNo == 1) {
            LoadingHelper.dismissLoading();
        }
        // 错误提示
        switch (error) {
            // Codes 0 and 1 show the toast only when results are already on screen, so a failure
            // before any results arrive shows nothing.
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
