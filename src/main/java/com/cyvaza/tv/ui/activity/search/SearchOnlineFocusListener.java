package com.cyvaza.tv.ui.activity.search;

import android.view.View;

import com.cyvaza.focus.control.FocusCallback;
import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.R;
import com.cyvaza.tv.ui.fragment.search.SearchOnlineFragment;
import com.cyvaza.tv.utils.DialogUtil;

/**
 * 在线用户搜索
 */
class SearchOnlineFocusListener implements FocusCallback {
    final SearchOnlineActivity activity;

    SearchOnlineFocusListener(SearchOnlineActivity outerActivity) {
        activity = outerActivity;
    }

    @Override
    public void onBack() {
        // Back finishes the activity directly.
        activity.finish();
    }

    @Override
    public void onPressEnd(View view) {
        // Recorded first so a return restores focus here. turnPage replaces it with the pager
        // unless it returns early while loading.
        activity.focusId = view.getId();
        switch (view.getId()) {
        case R.id.leftArrow:
            DialogUtil.dispatchEvent(1, "点击事件",
                    R.string.prev_search_result);
            activity.turnPage(true);
            break;
        case R.id.rightArrow:
            DialogUtil.dispatchEvent(1, "点击事件",
                    R.string.next_search_result);
            activity.turnPage(false);
            break;
        default:
            break;
        }
    }

    @Override
    public void onScroll(View view, int position) {

    }

    @Override
    public void onFocusChanged(View oldFocus, View newFocus) {

    }

    @Override
    public void onKeyDown(View view, int direction) {
        JLog.logVerbose("SearchOnlineActivity", "焦点丢失 id = " + view.getId()
                + " 操作方式" + direction);

        // Leaving the left arrow with direction 3 sends focus to the first cell of the current page.
        // Leaving the right arrow with direction 2 sends it to that page's bottom cell. Other directions do
        // nothing here, and either move is skipped if the page has no fragment.
        if (view.getId() == activity.leftArrow.getId()) {
            if (direction == 3) {
                activity.focusId = R.id.pager;
                SearchOnlineFragment fragment = activity.fragments.get(activity.currentPage);
                if (fragment != null) {
                    fragment.focusFirstCell();
                }
            }
        }
        if (view.getId() == activity.rightArrow.getId()) {
            if (direction == 2) {
                activity.focusId = R.id.pager;
                SearchOnlineFragment fragment = activity.fragments.get(activity.currentPage);
                if (fragment != null) {
                    fragment.focusBottomCell();
                }
            }
        }
    }
}
