/*
 * Runs PhotoFragment's deferred focus and page-turn requests on the looper of the thread that
 * created it. Message 0 focuses and highlights the fragment's first photo, and messages 1 and 2
 * call PhotoActivity.turnPage with true or false.
 */
package com.cyvaza.tv.ui.fragment.profile;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.cyvaza.focus.control.FocusManager;
import com.cyvaza.tv.R;
import com.cyvaza.tv.ui.activity.profile.PhotoActivity;
import com.cyvaza.tv.utils.ScaleAnimations;

class PhotoHandler extends Handler {
    final PhotoFragment fragment;

    PhotoHandler(PhotoFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 0:
                // 焦点设到第一张图片
                FocusManager.getInstance().requestFocusById("PhotoFragment" + fragment.pageIndex,
                        R.id.PP_first);

                fragment.photoFirst.bringToFront();
                fragment.rootView.requestLayout();
                ScaleAnimations.scaleTo(fragment.photoFirst, fragment.focusScale);
                fragment.photoFirst.setBackgroundColor(Color.YELLOW);
                break;
            case 1:
                // 切换上一页
                ((PhotoActivity) fragment.getActivity()).turnPage(true);
                break;
            case 2:
                // 切换下一页
                ((PhotoActivity) fragment.getActivity()).turnPage(false);
                break;
            default:
                break;
        }
    }
}
