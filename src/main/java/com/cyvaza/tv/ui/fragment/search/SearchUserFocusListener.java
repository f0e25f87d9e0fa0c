/*
 * Handles focus and key events for the nine-item grid of a SearchUserItemFragment. Enter stores
 * the view id in focusedViewId and passes it to the fragment's onItemSelected. Focus changes move
 * the edit_bg highlight, z-order and scale from the old view to the new one. Direction keys on the
 * first three or last three items clear that item's highlight and post a delayed message 1 or 2 to
 * the fragment's handler to turn the page.
 */
package com.cyvaza.tv.ui.fragment.search;

import android.graphics.Color;
import android.view.View;

import com.cyvaza.focus.control.FocusCallback;
import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.R;
import com.cyvaza.tv.utils.ScaleAnimations;

/**
 * 用户列表九宫格的焦点与按键回调
 */
class SearchUserFocusListener implements FocusCallback {

    final SearchUserItemFragment fragment;

    SearchUserFocusListener(SearchUserItemFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Back is ignored here, unlike the search result grid, which finishes its activity.
     */
    @Override
    public void onBack() {

    }

    @Override
    public void onPressEnd(View view) {//按回车键
        fragment.focusedViewId = view.getId();
        JLog.logVerbose("FFF", "onViewClicked id = " + view.getId());
        fragment.onItemSelected(view.getId());
    }

    @Override
    public void onScroll(View view, int position) {
        JLog.logVerbose("FFF", "列表第" + position + "个被点击");

    }

    @Override
    public void onFocusChanged(View oldFocus, View newFocus) {

        JLog.logVerbose("FFF", "onFocusChange from " + oldFocus.getId() + " to " + newFocus.getId());

        newFocus.setBackgroundResource(R.drawable.edit_bg);
        oldFocus.setBackgroundColor(Color.TRANSPARENT);
        newFocus.bringToFront();

        // rootView is relaid out so the raised child's new drawing order takes effect.
        fragment.rootView.requestLayout();
        ScaleAnimations.scaleFrom(oldFocus, fragment.focusScale);
        ScaleAnimations.scaleTo(newFocus, fragment.focusScale);


    }

    @Override
    public void onKeyDown(View view, int direction) {

        JLog.logVerbose("FFF", "焦点丢失 id = " + view.getId() + " 操作方式" + direction);
        //边界项失去焦点，延时翻页
        if (view.getId() == fragment.firstItemLayout.getId() && direction == 2) {//上一页
            ScaleAnimations.scaleFrom(view, fragment.focusScale);
            view.setBackgroundColor(Color.TRANSPARENT);
            // Each matching key event queues another message after 500 ms. Nothing here removes
            // pending ones, so repeated presses within the delay turn the page more than once.
            fragment.handler.sendEmptyMessageDelayed(1, 500);
        }
        if (view.getId() == fragment.secondItemLayout.getId() && direction == 2) {//上一页
            ScaleAnimations.scaleFrom(view, fragment.focusScale);
            view.setBackgroundColor(Color.TRANSPARENT);
            fragment.handler.sendEmptyMessageDelayed(1, 500);
        }
        if (view.getId() == fragment.thirdItemLayout.getId() && direction == 2) {//上一页
            ScaleAnimations.scaleFrom(view, fragment.focusScale);
            view.setBackgroundColor(Color.TRANSPARENT);
            fragment.handler.sendEmptyMessageDelayed(1, 500);
        }


        // Code 2 is posted from the last three items with the same 500 ms delay that the
        // previous-page code uses.
        if (view.getId() == fragment.seventhItemLayout.getId() && direction == 3) {//下一页
            ScaleAnimations.scaleFrom(view, fragment.focusScale);
            view.setBackgroundColor(Color.TRANSPARENT);
            fragment.handler.sendEmptyMessageDelayed(2, 500);
        }
        if (view.getId() == fragment.eighthItemLayout.getId() && direction == 3) {//下一页
            ScaleAnimations.scaleFrom(view, fragment.focusScale);
            view.setBackgroundColor(Color.TRANSPARENT);
            fragment.handler.sendEmptyMessageDelayed(2, 500);
        }
        if (view.getId() == fragment.ninthItemLayout.getId() && direction == 3) {//下一页
            ScaleAnimations.scaleFrom(view, fragment.focusScale);
            view.setBackgroundColor(Color.TRANSPARENT);
            fragment.handler.sendEmptyMessageDelayed(2, 500);
        }

    }

}
