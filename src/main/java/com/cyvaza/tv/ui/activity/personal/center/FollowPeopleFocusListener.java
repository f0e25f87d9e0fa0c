/*
 * Handles remote-control focus events for the follow page. Leaving an arrow button toward the
 * pager moves focus into the current page's fragment. A confirm press records the pressed view and
 * forwards its id to the activity's click handler, and back closes the activity. Focus-change and
 * scroll events are ignored.
 */
package com.cyvaza.tv.ui.activity.personal.center;

import android.view.View;

import com.cyvaza.focus.control.FocusCallback;
import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.R;
import com.cyvaza.tv.ui.fragment.selfcenter.MyFollowItemFragment;

/**
 * 切换焦点的回调函数
 */
class FollowPeopleFocusListener implements FocusCallback {
    final MyFollowPeopleActivity activity;

    FollowPeopleFocusListener(MyFollowPeopleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChanged(View oldFocus, View newFocus) {
    }

    @Override
    public void onKeyDown(View view, int direction) {
        JLog.logVerbose("FFF", "焦点丢失 id = " + view.getId() + " 操作方式" + direction);
        // 上一页的箭头按钮
        if (view.getId() == activity.prevArrow.getId() && direction == 3) {
            // focusId is set before the fragment lookup, so it points at the pager even when no
            // fragment is cached for the current page.
            activity.focusId = R.id.my_follow_pager;
            MyFollowItemFragment fragment = (MyFollowItemFragment) activity.fragmentMap.get(activity.currentPage);
            if (fragment != null) {
                // From the previous-page arrow, focus lands on the page's first item; from the
                // next-page arrow below, it lands on the last item.
                fragment.focusFirstItem();
            }
        }
        // 下一页的箭头按钮
        if (view.getId() == activity.nextArrow.getId() && direction == 2) {
            activity.focusId = R.id.my_follow_pager;
            MyFollowItemFragment fragment = (MyFollowItemFragment) activity.fragmentMap.get(activity.currentPage);
            if (fragment != null) {
                fragment.focusLastItem();
            }
        }
    }

    @Override
    public void onScroll(View view, int position) {
    }

    @Override
    public void onPressEnd(View view) {
        // Stored before handleClick so the handler can read which view was pressed.
        activity.focusId = view.getId();
        activity.handleClick(view.getId());
    }

    @Override
    public void onBack() {
        activity.finish();
    }

}
