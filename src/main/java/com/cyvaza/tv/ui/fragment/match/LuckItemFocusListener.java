package com.cyvaza.tv.ui.fragment.match;

import android.view.View;

import com.cyvaza.focus.control.FocusCallback;
import com.cyvaza.focus.control.FocusManager;
import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.R;
import com.cyvaza.tv.ui.activity.match.LuckActivity;
import com.cyvaza.tv.utils.ScaleAnimations;

/**
 * Focus callback for one LuckItemFragment page. It moves the highlight and focus between the three
 * device items and the three profile page buttons by writing the fragment's package-private
 * fields.
 */
class LuckItemFocusListener implements FocusCallback {
    final LuckItemFragment fragment;

    LuckItemFocusListener(LuckItemFragment luckItemFragment) {
        super();
        fragment = luckItemFragment;
    }

    @Override
    public void onBack() {
        // Back finishes the whole LuckActivity, not just this page. The cast fails if the fragment
        // is hosted by another activity.
        JLog.logVerbose("LuckItemFragment", "onBtnBackPressed");
        ((LuckActivity) fragment.getActivity()).finish();
    }

    @Override
    public void onPressEnd(View view) {
        JLog.logVerbose("LuckItemFragment", (new StringBuilder()).append("onViewClicked id = ").append(view.getId()).toString());
        // focusedId is updated before onItemClick, so the click handler already sees the pressed
        // view as the focused one.
        fragment.focusedId = view.getId();
        fragment.onItemClick(view.getId());
    }

    @Override
    public void onScroll(View view, int i) {
        JLog.logVerbose("LuckItemFragment", (new StringBuilder()).append("列表第").append(i).append("个被点击").toString());
    }

    @Override
    public void onFocusChanged(View view, View view1) {
        JLog.logVerbose("LuckItemFragment", (new StringBuilder()).append("onFocusChange from ").append(view.getId())
                .append(" to ").append(view1.getId()).toString());
        // Nothing happens when the target is not visible. A move between two ordinary items swaps
        // the highlight and scale. A move from a page button to an item goes to handleFocusChange.
        // A move onto a page button only scales it to dimScale.
        if (view1.getVisibility() == View.VISIBLE) {
            if (view1.getId() != R.id.btn_profile_left_page && view1.getId() != R.id.btn_profile_middle_page && view1.getId() != R.id.btn_profile_right_page) {
                if (view.getId() != R.id.btn_profile_left_page && view.getId() != R.id.btn_profile_middle_page && view.getId() != R.id.btn_profile_right_page) {
                    view1.setBackgroundResource( 0x7f02008d);
                    view.setBackgroundColor( 0);
                    // bringToFront plus requestLayout lets the enlarged item draw over its
                    // neighbours.
                    view1.bringToFront();
                    fragment.rootView.requestLayout();
                    ScaleAnimations.scaleFrom(view, fragment.focusScale);
                    ScaleAnimations.scaleTo(view1, fragment.focusScale);
                    fragment.showLabel(view1.getId());
                } else {
                    fragment.handleFocusChange(view, view1);
                }
            } else {
                ScaleAnimations.scaleTo(view1, fragment.dimScale);
            }
        }
    }

    @Override
    public void onKeyDown(View view, int i) {
        JLog.logVerbose("LuckItemFragment", (new StringBuilder()).append("FocusLost id = ").append(view.getId()).append(" , Direction = ").append(i).toString());
        // direction 2 is left, 3 is right
        if (i == 1) {
            // From a device item, direction 1 jumps to the page button in the same column. The
            // target group is named "LuckItemFragment" followed by this page's index.
            if (view.getId() == R.id.relative_item_device_one) {
                FocusManager.getInstance().requestFocusById((new StringBuilder()).append("LuckItemFragment").append(fragment.index).toString(), R.id.btn_profile_left_page);
            } else if (view.getId() == R.id.relative_item_device_two) {
                FocusManager.getInstance().requestFocusById((new StringBuilder()).append("LuckItemFragment").append(fragment.index).toString(), R.id.btn_profile_middle_page);
            } else if (view.getId() == R.id.relative_item_device_three) {
                FocusManager.getInstance().requestFocusById((new StringBuilder()).append("LuckItemFragment").append(fragment.index).toString(), R.id.btn_profile_right_page);
            } else if (view.getId() != R.id.btn_profile_left_page && view.getId() != R.id.btn_profile_middle_page && view.getId() != R.id.btn_profile_right_page) {
                ScaleAnimations.scaleFrom(view, fragment.focusScale);
                view.setBackgroundColor(0);
            }
        } else if (i == 2) {
            // The highlight is cleared only when the item is not the first device item and this is
            // not page 0.
            if (view.getId() != R.id.relative_item_device_one && fragment.index != 0) {
                if (view.getId() != R.id.btn_profile_left_page && view.getId() != R.id.btn_profile_middle_page && view.getId() != R.id.btn_profile_right_page) {
                    ScaleAnimations.scaleFrom(view, fragment.focusScale);
                    view.setBackgroundColor(0);
                    JLog.logDebug("AAA", "left,!=0 page");
                } else {
                    fragment.handleSpecialFocusLost(view.getId(), view.getId());
                }
            }
            // Message 1 is posted 500 ms later on every direction-2 key, even when neither branch
            // above ran.
            fragment.handler.sendEmptyMessageDelayed(1, 500);
        } else if (i == 3) {
            // With pendingIndex 3, pages 0 and 1 take this branch. Page 2 falls to the check
            // below, which leaves the third device item highlighted.
            if (fragment.index < fragment.pendingIndex - 1) {
                if (view.getId() != R.id.btn_profile_left_page && view.getId() != R.id.btn_profile_middle_page && view.getId() != R.id.btn_profile_right_page) {
                    ScaleAnimations.scaleFrom(view, fragment.focusScale);
                    view.setBackgroundColor(0);
                    JLog.logDebug("AAA", "right,1-last-1 page");
                } else {
                    fragment.handleSpecialFocusLost(view.getId(), view.getId());
                }
            } else if (view.getId() != R.id.relative_item_device_three) {
                if (view.getId() != R.id.btn_profile_left_page && view.getId() != R.id.btn_profile_middle_page && view.getId() != R.id.btn_profile_right_page) {
                    ScaleAnimations.scaleFrom(view, fragment.focusScale);
                    view.setBackgroundColor(0);
                    JLog.logDebug("AAA", "right,last page 除了1，2");
                } else {
                    fragment.handleSpecialFocusLost(view.getId(), view.getId());
                }
            }
            // Message 2 follows 500 ms after every direction-3 key, whichever branch ran.
            fragment.handler.sendEmptyMessageDelayed(2, 500);
        }
    }
}
