/*
 * Runs the delayed page changes posted by ItemFocusListener: message 1 asks WhoLookMeActivity for
 * the previous page and message 2 for the next, first setting focusedViewId to the matching page
 * button and then calling refreshCurrentPage.
 */
package com.cyvaza.tv.ui.fragment.lookme;

import android.os.Handler;
import android.os.Message;

import com.cyvaza.tv.R;
import com.cyvaza.tv.ui.activity.lookme.WhoLookMeActivity;

class PageHandler extends Handler {
    final WhoLookMeItemFragment fragment;

    PageHandler(WhoLookMeItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);

        // The page bounds are checked again here because the message arrives 500 ms after it was
        // posted; other what values are ignored.
        if (message.what == 1) {
            //不是第一页
            if (fragment.currentPosition != 0) {
                ((WhoLookMeActivity) fragment.getActivity()).focusedViewId = R.id.btnPrePage;
                //刷新页面
                ((WhoLookMeActivity) fragment.getActivity()).refreshCurrentPage();
            }

        } else if (message.what == 2) {
            //不是最后一页
            if (fragment.currentPosition < fragment.itemCount - 1) {
                ((WhoLookMeActivity) fragment.getActivity()).focusedViewId = R.id.btnNextPage;
                //刷新页面
                ((WhoLookMeActivity) fragment.getActivity()).refreshCurrentPage();
            }
        }
    }
}
