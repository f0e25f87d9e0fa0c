/*
 * Follows page changes in the activity's pager. Each selected page becomes currentPage, the arrows
 * are shown or hidden according to its position, and that page's fragment restores its focus. Only
 * onPageSelected acts; the scroll callbacks are empty.
 */
package com.cyvaza.tv.ui.activity.search;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.ui.fragment.search.SearchOnlineFragment;

/**
 * 在线用户搜索
 */
class SearchOnlinePageListener implements ViewPager.OnPageChangeListener {
    final SearchOnlineActivity activity;

    SearchOnlinePageListener(SearchOnlineActivity outerActivity) {
        activity = outerActivity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        JLog.logDebug("SearchOnlineActivity", "onPageSelected position="
                + position);
        activity.currentPage = position;
        // Example: with 4 pages, page 0 hides the left arrow, page 3 hides the right arrow, and
        // pages 1 and 2 show both. With a single page, the first-page branch wins.
        if (activity.currentPage == 0) {
            // 首页，不显示左箭头
            activity.leftArrow.setVisibility(View.INVISIBLE);
            activity.rightArrow.setVisibility(View.VISIBLE);
        } else if (activity.currentPage == activity.pageCount - 1) {
            // 末页，不显示右箭头
            activity.leftArrow.setVisibility(View.VISIBLE);
            activity.rightArrow.setVisibility(View.INVISIBLE);
        } else {
            // 显示左右箭头
            activity.leftArrow.setVisibility(View.VISIBLE);
            activity.rightArrow.setVisibility(View.VISIBLE);
        }

        // Skipped when the page has no fragment yet.
        SearchOnlineFragment fragment = activity.fragments.get(position);
        if (fragment != null) {
            fragment.restoreFocus();
        }

    }
}
