/*
 * Reacts to remote-control events in one page of the visitor grid. Presses open the matching
 * profile through handleItemClick, and focus changes move the highlight and scale between items. A
 * key press from an edge column schedules a page change through the fragment's pageHandler, and
 * back finishes the hosting WhoLookMeActivity.
 */
package com.cyvaza.tv.ui.fragment.lookme;

import android.graphics.Color;
import android.view.View;

import com.cyvaza.focus.control.FocusCallback;
import com.cyvaza.focus.control.FocusManager;
import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.R;
import com.cyvaza.tv.ui.activity.lookme.WhoLookMeActivity;
import com.cyvaza.tv.utils.ScaleAnimations;

/**
 * 点击事件的回调
 */
class ItemFocusListener implements FocusCallback {
    final WhoLookMeItemFragment fragment;

    ItemFocusListener(WhoLookMeItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBack() {
        JLog.logVerbose("WhoLookMeItemFragment", "onBtnBackPressed");
        ((WhoLookMeActivity) fragment.getActivity()).finish();
    }

    @Override
    public void onPressEnd(View view) {
        fragment.focusedId = view.getId();
        JLog.logVerbose("FFF", "onViewClicked id = " + view.getId());
        fragment.handleItemClick(view.getId());
    }

    @Override
    public void onScroll(View view, int position) {
    }

    @Override
    public void onFocusChanged(View oldFocus, View newFocus) {
        JLog.logVerbose("FFF", "onFocusChange from " + oldFocus.getId() + " to " + newFocus.getId());
        // Slots without a visitor are made INVISIBLE by showProfiles; focus landing on one is sent
        // back to the previous item in this page's group, whose name carries currentPosition, e.g.
        // WhoLookMeItemFragment2.
        if (newFocus.getVisibility() != View.VISIBLE) {
            fragment.focusedId = oldFocus.getId();
            FocusManager.getInstance().requestFocusById("WhoLookMeItemFragment"+fragment.currentPosition, fragment.focusedId);
        } else {
            newFocus.setBackgroundResource(R.drawable.lookme_item_bg);
            oldFocus.setBackgroundColor(Color.TRANSPARENT);
            // Items overlap through negative margins, so the newly focused one is raised above its
            // neighbours before the layout pass.
            newFocus.bringToFront();
            fragment.rootView.requestLayout();

            ScaleAnimations.scaleFrom(oldFocus, fragment.focusScale);
            ScaleAnimations.scaleTo(newFocus, fragment.focusScale);
        }
    }

    @Override
    public void onKeyDown(View view, int direction) {
        JLog.logVerbose("FFF", "焦点丢失 id = " + view.getId() + " 操作方式" + direction);

        //第一列的Item且不是第一页
        if (direction == 2 && fragment.currentPosition != 0) {
            // Only items 1 to 3, the first column, can turn back a page; the highlight is cleared
            // and message 1 is posted after 500 ms.
            if (view.getId() == fragment.itemLayout1.getId() || view.getId() == fragment.itemLayout2.getId() || view.getId() == fragment.itemLayout3.getId()) {
                ScaleAnimations.scaleFrom(view, fragment.focusScale);
                view.setBackgroundColor(Color.TRANSPARENT);
                fragment.pageHandler.sendEmptyMessageDelayed(1, 500);

            }
        }

        //最后一列的Item且不是最后一页
        if (direction == 3 && fragment.currentPosition != fragment.itemCount - 1) {
            if (view.getId() == fragment.itemLayout7.getId() || view.getId() == fragment.itemLayout8.getId() || view.getId() == fragment.itemLayout9.getId()) {
                ScaleAnimations.scaleFrom(view, fragment.focusScale);
                view.setBackgroundColor(Color.TRANSPARENT);
                fragment.pageHandler.sendEmptyMessageDelayed(2, 500);
            }
        }
    }
}
