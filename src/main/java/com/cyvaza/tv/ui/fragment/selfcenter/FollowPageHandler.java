/*
 * Turns a delayed message from FollowFocusListener into a page change. Message 1 points the host
 * activity's focusId at its previous-page button and message 2 at its next-page button; the
 * activity's refreshFocus is then called.
 */
package com.cyvaza.tv.ui.fragment.selfcenter;

import android.os.Handler;
import android.os.Message;

import com.cyvaza.tv.R;
import com.cyvaza.tv.ui.activity.personal.center.MyFollowPeopleActivity;

/**
 * 焦点移出列表边缘时翻页
 */
class FollowPageHandler extends Handler {

    final MyFollowItemFragment fragment;

    FollowPageHandler(MyFollowItemFragment followItemFragment) {
        this.fragment = followItemFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The page bounds are checked again at delivery, 500 ms after posting. The host must be a
        // MyFollowPeopleActivity for both casts.
        if (msg.what == 1) {// 上一页
            if (fragment.instanceId != 0) {
                ((MyFollowPeopleActivity) fragment.getActivity()).focusId = R.id.my_follow_prev;
                ((MyFollowPeopleActivity) fragment.getActivity()).refreshFocus();
            }
        } else if (msg.what == 2) {// 下一页
            if (fragment.instanceId < fragment.currentPage - 1) {
                ((MyFollowPeopleActivity) fragment.getActivity()).focusId = R.id.my_follow_next;
                ((MyFollowPeopleActivity) fragment.getActivity()).refreshFocus();
            }
        }
    }

}
