/*
 * Drives focus for one page of the follow grid in MyFollowItemFragment. It keeps the fragment's
 * focusedId current, draws the key_frame and scale on the focused card, and closes the host
 * activity on back. When focus leaves the first or last row, it unscales the card and posts a
 * delayed page-turn message to the fragment's handler. All state it reads or writes (focusedId,
 * instanceId, currentPage, the grid items, the handler) lives on the fragment, not here.
 */
package com.cyvaza.tv.ui.fragment.selfcenter;

import android.graphics.Color;
import android.view.View;

import com.cyvaza.focus.control.FocusCallback;
import com.cyvaza.focus.control.FocusManager;
import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.R;
import com.cyvaza.tv.ui.activity.personal.center.MyFollowPeopleActivity;
import com.cyvaza.tv.utils.ScaleAnimations;

/**
 * 关注列表的焦点监听事件
 */
class FollowFocusListener implements FocusCallback {

    final MyFollowItemFragment fragment;

    FollowFocusListener(MyFollowItemFragment myFollowItemFragment) {
        this.fragment = myFollowItemFragment;
    }

    @Override
    public void onBack() {
        // 返回按键事件
        JLog.logVerbose("MyFollowItemFragment", "onBtnBackPressed");
        ((MyFollowPeopleActivity) fragment.getActivity()).finish();
    }

    @Override
    public void onPressEnd(View view) {
        // Recorded before dispatch. Every id falls through to default and reaches onGridItemClick.
        fragment.focusedId = view.getId();
        JLog.logVerbose("FFF", "onViewClicked id = " + view.getId());
        switch (view.getId()) {
            default:
                fragment.onGridItemClick(view.getId());
                break;
        }
    }

    @Override
    public void onScroll(View view, int position) {
        JLog.logVerbose("FFF", "列表第" + position + "个被点击");
    }

    @Override
    public void onFocusChanged(View oldFocus, View newFocus) {

        JLog.logVerbose("FFF", "onFocusChange from " + oldFocus.getId() + " to " + newFocus.getId());

        if (newFocus.getVisibility() != View.VISIBLE) {
            // 目标不可见时焦点留在原来的view上
            fragment.focusedId = oldFocus.getId();
            // The group key joins the name with instanceId, so on instance 2 focus is requested in
            // group "MyFollowItemFragment2".
            FocusManager.getInstance().requestFocusById("MyFollowItemFragment" + fragment.instanceId, fragment.focusedId);
        } else {
            // 目标可见时移动焦点
            newFocus.setBackgroundResource(R.drawable.key_frame);
            oldFocus.setBackgroundColor(Color.TRANSPARENT);
            // bringToFront makes the card draw above its neighbours, and the root relayout applies
            // that order before the scale animations run.
            newFocus.bringToFront();
            fragment.rootView.requestLayout();
            ScaleAnimations.scaleFrom(oldFocus, fragment.focusScale);
            ScaleAnimations.scaleTo(newFocus, fragment.focusScale);
        }

    }

    @Override
    public void onKeyDown(View view, int direction) {
        JLog.logVerbose("FFF", "焦点丢失 id = " + view.getId() + " 操作方式" + direction);
        // 当前页数不是第一页时从第一行移出翻到上一页
        if (direction == 2 && fragment.instanceId != 0) {
            if (view.getId() == fragment.gridItem1.getId() || view.getId() == fragment.gridItem2.getId()
                    || view.getId() == fragment.gridItem3.getId()) {
                ScaleAnimations.scaleFrom(view, fragment.focusScale);
                view.setBackgroundColor(Color.TRANSPARENT);
                fragment.handler.sendEmptyMessageDelayed(1, 500L);
            }

        }

        // 当前页数不是最后一页时从最后一行移出翻到下一页
        if (direction == 3 && fragment.instanceId != fragment.currentPage - 1) {
            if (view.getId() == fragment.gridItem7.getId() || view.getId() == fragment.gridItem8.getId()
                    || view.getId() == fragment.gridItem9.getId()) {
                ScaleAnimations.scaleFrom(view, fragment.focusScale);
                view.setBackgroundColor(Color.TRANSPARENT);
                fragment.handler.sendEmptyMessageDelayed(2, 500L);
            }
        }
    }

}
