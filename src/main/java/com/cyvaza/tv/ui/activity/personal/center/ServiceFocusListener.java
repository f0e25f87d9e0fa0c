/*
 * Focus callback for the personal service screen that drives the focus highlight. A focused view
 * gets a background and is scaled up, and the view it left loses both. A key press at an edge view
 * leaves the highlight in place. Confirm records the view and forwards its id to handleClick, and
 * back closes the activity.
 */
package com.cyvaza.tv.ui.activity.personal.center;

import android.view.View;

import com.cyvaza.focus.control.FocusCallback;
import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.R;
import com.cyvaza.tv.utils.ScaleAnimations;

/**
 * 个人服务页面的焦点切换回调
 */
class ServiceFocusListener implements FocusCallback {

    final MyServiceActivity activity;

    ServiceFocusListener(MyServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChanged(View oldFocus, View newFocus) {
        newFocus.setBackgroundResource(2130837645);
        oldFocus.setBackgroundColor(0x00000000);
        // bringToFront reorders the view among its siblings; requestLayout on the root makes the
        // new order take effect, so the scaled view draws on top.
        newFocus.bringToFront();
        activity.rootLayout.requestLayout();
        ScaleAnimations.scaleFrom(oldFocus, activity.focusScale);
        ScaleAnimations.scaleTo(newFocus, activity.focusScale);
    }

    @Override
    public void onKeyDown(View view, int direction) {
        JLog.logVerbose("MyServiceActivity", "焦点丢失 id = " + view.getId() + " 操作方式" + direction);
        // 焦点移出边缘时保持当前的选中状态
        if (direction == 0) {
            if (view.getId() == R.id.person_rights || view.getId() == R.id.fast_rights || view.getId() == R.id.history_record) {
                return;
            }
        }
        if (direction == 1) {
            if (view.getId() == R.id.sell_service || view.getId() == R.id.run_service) {
                return;
            }
        }
        if (direction == 2) {
            if (view.getId() == R.id.sell_service || view.getId() == R.id.person_rights) {
                return;
            }
        }
        if (direction == 3) {
            if (view.getId() == R.id.history_record || view.getId() == R.id.run_service) {
                return;
            }
        }
        // Any other combination shrinks the view and clears its background.
        ScaleAnimations.scaleFrom(view, activity.focusScale);
        view.setBackgroundColor(0x00000000);
    }

    @Override
    public void onScroll(View view, int position) {

    }

    @Override
    public void onPressEnd(View view) {
        activity.focusId = view.getId();
        activity.handleClick(view.getId());
    }

    @Override
    public void onBack() {
        activity.finish();
    }

}
