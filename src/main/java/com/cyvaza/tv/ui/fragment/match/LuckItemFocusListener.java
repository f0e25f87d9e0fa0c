/*
 * Drives remote focus on a luck-item page and works directly on the fragment's fields. Back closes
 * the hosting LuckActivity, and a press records the view id in focusedId and forwards it to
 * onItemClick. A focus move between ordinary items transfers the highlight background and scale
 * and shows the new item's label. Moves that touch one of the three profile page buttons are
 * handed to the fragment or only dimmed. Key events steer focus from the device items to the page
 * buttons and clear highlights, and 500 ms later post message 1 for left or 2 for right to the
 * fragment's handler.
 */
package com.cyvaza.tv.ui.fragment.match;

import android.graphics.Color;
import android.view.View;

import com.cyvaza.focus.control.FocusCallback;
import com.cyvaza.focus.control.FocusManager;
import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.R;
import com.cyvaza.tv.ui.activity.match.LuckActivity;
import com.cyvaza.tv.utils.ScaleAnimations;

class LuckItemFocusListener implements FocusCallback {
    final LuckItemFragment fragment;

    LuckItemFocusListener(LuckItemFragment luckItemFragment) {
        super();
        fragment = luckItemFragment;
    }

    @Override
    public void onBack() {
        JLog.logVerbose("LuckItemFragment", "onBtnBackPressed");
        ((LuckActivity) fragment.getActivity()).finish();
    }

    @Override
    public void onPressEnd(View view) {
        JLog.logVerbose("LuckItemFragment", (new StringBuilder()).append("onViewClicked id = ").append(view.getId()).toString());
        // Stored before the click is forwarded, so focusedId already holds the pressed id while
        // onItemClick runs.
        fragment.focusedId = view.getId();
        fragment.onItemClick(view.getId());
    }

    @Override
    public void onScroll(View view, int position) {
        JLog.logVerbose("LuckItemFragment", (new StringBuilder()).append("列表第").append(position).append("个被点击").toString());
    }

    @Override
    public void onFocusChanged(View oldFocus, View newFocus) {
        JLog.logVerbose("LuckItemFragment", (new StringBuilder()).append("onFocusChange from ").append(oldFocus.getId())
                .append(" to ").append(newFocus.getId()).toString());
        // A target that is not visible is ignored entirely, and the old view keeps its highlight.
        if (newFocus.getVisibility() == View.VISIBLE) {
            // A page button receiving focus is only scaled to dimScale; the view it came from is
            // not reset here.
            if (newFocus.getId() != R.id.btn_profile_left_page && newFocus.getId() != R.id.btn_profile_middle_page && newFocus.getId() != R.id.btn_profile_right_page) {
                // Only item-to-item moves are handled inline; a move away from a page button goes
                // to handleFocusChange instead.
                if (oldFocus.getId() != R.id.btn_profile_left_page && oldFocus.getId() != R.id.btn_profile_middle_page && oldFocus.getId() != R.id.btn_profile_right_page) {
                    newFocus.setBackgroundResource( 0x7f02008d);
                    oldFocus.setBackgroundColor( 0);
                    // bringToFront changes the drawing order so the enlarged item overlaps its
                    // neighbours, and the root relayout makes that order take effect.
                    newFocus.bringToFront();
                    fragment.rootView.requestLayout();
                    ScaleAnimations.scaleFrom(oldFocus, fragment.focusScale);
                    ScaleAnimations.scaleTo(newFocus, fragment.focusScale);
                    fragment.showLabel(newFocus.getId());
                } else {
                    fragment.handleFocusChange(oldFocus, newFocus);
                }
            } else {
                ScaleAnimations.scaleTo(newFocus, fragment.dimScale);
            }
        }
    }

    @Override
    public void onKeyDown(View view, int direction) {
        JLog.logVerbose("LuckItemFragment", (new StringBuilder()).append("FocusLost id = ").append(view.getId()).append(" , Direction = ").append(direction).toString());
        // direction 2 is left, 3 is right
        if (direction == 1) {
            // Direction 1 from a device item sends focus to the matching page button in this
            // page's group, named LuckItemFragment plus index: item one to left, two to middle,
            // three to right.
            if (view.getId() == R.id.relative_item_device_one) {
                FocusManager.getInstance().requestFocusById((new StringBuilder()).append("LuckItemFragment").append(fragment.index).toString(), R.id.btn_profile_left_page);
            } else if (view.getId() == R.id.relative_item_device_two) {
                FocusManager.getInstance().requestFocusById((new StringBuilder()).append("LuckItemFragment").append(fragment.index).toString(), R.id.btn_profile_middle_page);
            } else if (view.getId() == R.id.relative_item_device_three) {
                FocusManager.getInstance().requestFocusById((new StringBuilder()).append("LuckItemFragment").append(fragment.index).toString(), R.id.btn_profile_right_page);
            } else if (view.getId() != R.id.btn_profile_left_page && view.getId() != R.id.btn_profile_middle_page && view.getId() != R.id.btn_profile_right_page) {
                ScaleAnimations.scaleFrom(view, fragment.focusScale);
                view.setBackgroundColor(Color.TRANSPARENT);
            }
        } else if (direction == 2) {
            // Left on the first page (index 0), or from device item one, changes no view.
            // Otherwise ordinary views are un-highlighted, and page buttons go to
            // handleSpecialFocusLost with their id passed twice.
            if (view.getId() != R.id.relative_item_device_one && fragment.index != 0) {
                if (view.getId() != R.id.btn_profile_left_page && view.getId() != R.id.btn_profile_middle_page && view.getId() != R.id.btn_profile_right_page) {
                    ScaleAnimations.scaleFrom(view, fragment.focusScale);
                    view.setBackgroundColor(Color.TRANSPARENT);
                    JLog.logDebug("AAA", "left,!=0 page");
                } else {
                    fragment.handleSpecialFocusLost(view.getId(), view.getId());
                }
            }
            // Sent for every left key, whichever branch ran above.
            fragment.handler.sendEmptyMessageDelayed(1, 500);
        } else if (direction == 3) {
            // Pages before the last (index below pendingIndex - 1) always reset the view. With
            // pendingIndex 3 that covers indexes 0 and 1, while on index 2 device item three keeps
            // its highlight.
            if (fragment.index < fragment.pendingIndex - 1) {
                if (view.getId() != R.id.btn_profile_left_page && view.getId() != R.id.btn_profile_middle_page && view.getId() != R.id.btn_profile_right_page) {
                    ScaleAnimations.scaleFrom(view, fragment.focusScale);
                    view.setBackgroundColor(Color.TRANSPARENT);
                    JLog.logDebug("AAA", "right,1-last-1 page");
                } else {
                    fragment.handleSpecialFocusLost(view.getId(), view.getId());
                }
            } else if (view.getId() != R.id.relative_item_device_three) {
                if (view.getId() != R.id.btn_profile_left_page && view.getId() != R.id.btn_profile_middle_page && view.getId() != R.id.btn_profile_right_page) {
                    ScaleAnimations.scaleFrom(view, fragment.focusScale);
                    view.setBackgroundColor(Color.TRANSPARENT);
                    JLog.logDebug("AAA", "right,last page 除了1，2");
                } else {
                    fragment.handleSpecialFocusLost(view.getId(), view.getId());
                }
            }
            // Sent for every right key, whichever branch ran above.
            fragment.handler.sendEmptyMessageDelayed(2, 500);
        }
    }
}
