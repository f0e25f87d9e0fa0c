/*
 * Handles focus events for one StarNameItemFragment page of name views. A press records the view,
 * finishes the ChooseStarActivity host and routes action 111000 with the name taken from the
 * view's tag as the "star_name" extra. Key events are handled in onKeyDown, and back closes the
 * host. Scroll and focus-change events are only logged.
 */
package com.cyvaza.tv.ui.fragment.starface;

import android.content.Intent;
import android.view.View;

import com.cyvaza.focus.control.FocusCallback;
import com.cyvaza.j_libs.http.ActionRouter;
import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.ui.activity.starface.ChooseStarActivity;

class StarNameFocusListener implements FocusCallback {
    /**
     * Owning page; this listener uses its package-private lastFocusedId, clickIntent, handler and
     * column-top views.
     */
    final StarNameItemFragment fragment;

    StarNameFocusListener(StarNameItemFragment starNameItemFragment) {
        fragment = starNameItemFragment;
    }

    @Override
    public void onPressEnd(View view) {
        // Stored so the page's refreshFocus returns to this name.
        fragment.lastFocusedId = view.getId();
        JLog.logVerbose("FFF", "onViewClicked id = " + view.getId());
        // A null result of the cast passes through without error, so the host is finished only
        // while the fragment is attached; a host of any other type throws at the cast.
        if ((ChooseStarActivity) fragment.getActivity() != null) {
            ((ChooseStarActivity) fragment.getActivity()).finish();
        }
        // finish() only schedules closing, so getActivity() still serves the route below; the tag
        // read here is the name fillNames stored on the view.
        fragment.clickIntent = new Intent();
        fragment.clickIntent.putExtra("star_name", (String) view.getTag());
        ActionRouter.getInstance().route(fragment.getActivity(), Integer.valueOf(111000),
                fragment.clickIntent);
    }

    @Override
    public void onScroll(View view, int position) {
        JLog.logVerbose("FFF", "列表第" + position + "个被点击");
    }

    @Override
    public void onFocusChanged(View oldFocus, View newFocus) {
        JLog.logVerbose("FFF", "onFocusChange from " + oldFocus.getId() + " to " + newFocus
                .getId());
    }

    @Override
    public void onKeyDown(View view, int direction) {
        JLog.logVerbose("FFF", "焦点丢失 id = " + view.getId() + " 操作方式" + direction);
        // direction 0 on the top item of any column (0, 6, 12, 18 or 24) moves focus to the name
        // pager after 500 ms through StarNameHandler message 1.
        if (view.getId() == fragment.nameItem0.getId() && direction == 0) {
            fragment.handler.sendEmptyMessageDelayed(1, 500);
        }
        if (view.getId() == fragment.nameItem6.getId() && direction == 0) {
            fragment.handler.sendEmptyMessageDelayed(1, 500);
        }
        if (view.getId() == fragment.nameItem12.getId() && direction == 0) {
            fragment.handler.sendEmptyMessageDelayed(1, 500);
        }
        if (view.getId() == fragment.nameItem18.getId() && direction == 0) {
            fragment.handler.sendEmptyMessageDelayed(1, 500);
        }
        if (view.getId() == fragment.nameItem24.getId() && direction == 0) {
            fragment.handler.sendEmptyMessageDelayed(1, 500);
        }
    }

    @Override
    public void onBack() {
        // Back closes the whole host activity, not just this page.
        fragment.getActivity().finish();
    }
}
