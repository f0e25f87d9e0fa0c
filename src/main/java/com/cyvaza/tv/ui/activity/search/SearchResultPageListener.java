/*
 * Tracks the ViewPager's selected page for SearchResultActivity and stores it in currentPage. It
 * shows or hides the arrows according to the position and restores focus in the newly selected
 * fragment.
 */
package com.cyvaza.tv.ui.activity.search;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.ui.fragment.search.SearchResultFragment;

class SearchResultPageListener implements ViewPager.OnPageChangeListener {

    final SearchResultActivity activity;

    SearchResultPageListener(final SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        JLog.logDebug("SearchResultActivity", "onPageSelected position=" + position);
        activity.currentPage = position;
        // 显示或隐藏翻页按钮
        if (activity.currentPage == 0) {
            activity.leftArrow.setVisibility(View.INVISIBLE);
            activity.rightArrow.setVisibility(View.VISIBLE);
        }
        else if (activity.currentPage == activity.pageCount - 1) {
            activity.leftArrow.setVisibility(View.VISIBLE);
            activity.rightArrow.setVisibility(View.INVISIBLE);
        }
        else {
            activity.leftArrow.setVisibility(View.VISIBLE);
            activity.rightArrow.setVisibility(View.VISIBLE);
        }
        // 恢复焦点
        SearchResultFragment fragment = activity.fragments.get(position);
        if (fragment != null) {
            fragment.restoreFocus();
        }
    }

}
