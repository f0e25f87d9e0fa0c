/*
 * Focus-manager callback for SearchResultActivity. It finishes the activity on back and records
 * each pressed view's id in focusId. When an arrow is pressed it turns the page. On particular key
 * directions from an arrow it moves focus into the current page's fragment.
 */
package com.cyvaza.tv.ui.activity.search;

import android.view.View;

import com.cyvaza.focus.control.FocusCallback;
import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.R;
import com.cyvaza.tv.ui.fragment.search.SearchResultFragment;
import com.cyvaza.tv.utils.DialogUtil;

class SearchResultFocusListener implements FocusCallback {

    final SearchResultActivity activity;

    SearchResultFocusListener(final SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.finish();
    }

    @Override
    public void onScroll(View view, int position) {
    }

    @Override
    public void onPressEnd(View view) {
        // Recorded for every press before the switch, so views the switch does not handle also
        // update focusId.
        activity.focusId = view.getId();
        switch (view.getId()) {
            // The right arrow logs an event and calls turnPage(false). The left arrow does the
            // same with turnPage(true).
            case R.id.rightArrow:// 翻下一页
                DialogUtil.dispatchEvent(1, "点击事件",
                        R.string.dialog_btn_search_next);
                activity.turnPage(false);
                break;
            case R.id.leftArrow:// 翻上一页
                DialogUtil.dispatchEvent(1, "点击事件",
                        R.string.dialog_btn_search_pre);
                activity.turnPage(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onKeyDown(View view, int direction) {
        JLog.logVerbose("SearchResultActivity", "焦点丢失 id = "
                + view.getId() + " 操作方式" + direction);
        // Direction 3 from the left arrow focuses the first cell of the fragment at currentPage,
        // and direction 2 from the right arrow focuses its bottom-centre cell. The two checks are
        // independent. If the map has no fragment for currentPage, focus is left where it is.
        if (view.getId() == activity.leftArrow.getId()
                && direction == 3) {// 左箭头->网格
            // focusId is set to the pager, so later focus tracking points into the grid rather
            // than at the arrow.
            activity.focusId = R.id.pager;
            SearchResultFragment fragment = activity.fragments.
                    get(activity.currentPage);
            if (fragment != null) {
                fragment.focusFirstCell();
            }
        }
        if (view.getId() == activity.rightArrow.getId()
                && direction == 2) {// 右箭头->网格
            activity.focusId = R.id.pager;
            SearchResultFragment fragment = activity.fragments
                    .get(activity.currentPage);
            if (fragment != null) {
                fragment.focusBottomCenter();
            }
        }
    }

    @Override
    public void onFocusChanged(View oldFocus, View newFocus) {
    }

}
