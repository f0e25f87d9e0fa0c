/*
 * Handles focus events for one three-photo page of PhotoFragment, using its fields directly. When
 * focus moves onto a visible photo, its 1-based overall number goes to
 * PhotoActivity.updatePageIndicator and the yellow, enlarged highlight moves to it. A key that
 * leaves the row clears the highlight and posts message 1 or 2 to PhotoHandler at once, with no
 * delay. The handler then calls PhotoActivity.turnPage(true) or turnPage(false). Back finishes the
 * activity, and presses are only logged.
 */
package com.cyvaza.tv.ui.fragment.profile;

import android.graphics.Color;
import android.view.View;

import com.cyvaza.focus.control.FocusCallback;
import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.R;
import com.cyvaza.tv.ui.activity.profile.PhotoActivity;
import com.cyvaza.tv.utils.ScaleAnimations;

class PhotoFocusListener implements FocusCallback {
    final PhotoFragment fragment;

    PhotoFocusListener(PhotoFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 回退键
     */
    @Override
    public void onBack() {
        fragment.getActivity().finish();
    }

    @Override
    public void onPressEnd(View view) {
        JLog.logVerbose("FFF", "onViewClicked id = " + view.getId());
        if (view.getId() == R.id.PP_first) {
            JLog.logVerbose("FFF", "第" + fragment.pageIndex + "页的Button1被点击");
        }
        if (view.getId() == R.id.PP_second) {
            JLog.logVerbose("FFF", "第" + fragment.pageIndex + "页的Button2被点击");
        }
        if (view.getId() == R.id.PP_third) {
            JLog.logVerbose("FFF", "第" + fragment.pageIndex + "页的Button2被点击");
        }
    }

    @Override
    public void onScroll(View view, int position) {
        JLog.logVerbose("FFF", "列表第" + position + "个被点击");
    }

    @Override
    public void onFocusChanged(View oldFocus, View newFocus) {
        JLog.logVerbose("FFF", "onFocusChange from " + oldFocus.getId()
                + " to " + newFocus.getId());

        //仅处理可见的目标控件
        if (newFocus.getVisibility() == View.VISIBLE) {
            // The number is pageIndex * 3 plus the slot, so PP_third on pageIndex 0 gives 3 and
            // PP_first on pageIndex 1 gives 4.
            if (newFocus.getId() == R.id.PP_first) {
                ((PhotoActivity) fragment.getActivity()).updatePageIndicator(fragment.pageIndex * 3 + 1);
            }
            if (newFocus.getId() == R.id.PP_second) {
                ((PhotoActivity) fragment.getActivity()).updatePageIndicator(fragment.pageIndex * 3 + 2);
            }
            if (newFocus.getId() == R.id.PP_third) {
                ((PhotoActivity) fragment.getActivity()).updatePageIndicator(fragment.pageIndex * 3 + 3);
            }

            // These steps run only for visible targets; for a hidden target, the old photo keeps
            // its yellow background and scale.
            newFocus.setBackgroundColor(Color.YELLOW);
            oldFocus.setBackgroundColor(Color.TRANSPARENT);
            newFocus.bringToFront();
            fragment.rootView.requestLayout();
            ScaleAnimations.scaleFrom(oldFocus, fragment.focusScale);
            ScaleAnimations.scaleTo(newFocus, fragment.focusScale);
        }
    }

    @Override
    public void onKeyDown(View view, int direction) {
        JLog.logVerbose("FFF", "FocusLost id = " + view.getId()
                + " , Direction = " + direction);

        // Direction 2 means up: every photo except the first one on pageIndex 0 clears its
        // highlight and sends message 1.
        if (direction == 2) {
            // 第一页第一个不处理
            if (fragment.pageIndex == 0 && view.getId() == R.id.PP_first) {
                return;
            }

            ScaleAnimations.scaleFrom(view, fragment.focusScale);
            view.setBackgroundColor(Color.TRANSPARENT);

            fragment.handler.sendEmptyMessage(1);
        }
        // 3 为向下
        else if (direction == 3) {
            // The >= test also treats the default pageCount -1 as the last page; with pageCount 3,
            // pageIndex 2 takes this branch.
            if (fragment.pageIndex >= fragment.pageCount - 1) {
                // 最后一页最后一个
                if (view.getId() != R.id.PP_third) {
                    ScaleAnimations.scaleFrom(view, fragment.focusScale);
                    view.setBackgroundColor(Color.TRANSPARENT);
                    fragment.handler.sendEmptyMessage(2);
                } else {
                    // PP_third on the last page keeps its highlight, but it still sends message 2.
                    fragment.handler.sendEmptyMessage(2);
                }
            } else {
                ScaleAnimations.scaleFrom(view, fragment.focusScale);
                view.setBackgroundColor(Color.TRANSPARENT);
                // 异步触发切换下一页
                fragment.handler.sendEmptyMessage(2);
            }
        } else {
            // Directions other than 2 and 3 also clear the highlight and send message 2.
            ScaleAnimations.scaleFrom(view, fragment.focusScale);
            view.setBackgroundColor(Color.TRANSPARENT);

            fragment.handler.sendEmptyMessage(2);
        }


    }
}
