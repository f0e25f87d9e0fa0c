/*
 * On message 1, posted by StarNameFocusListener, marks the name pager as the host
 * ChooseStarActivity's focused id and asks that activity to take focus; other message codes do
 * nothing.
 */
package com.cyvaza.tv.ui.fragment.starface;

import android.os.Handler;
import android.os.Message;

import com.cyvaza.tv.R;
import com.cyvaza.tv.ui.activity.starface.ChooseStarActivity;

class StarNameHandler extends Handler {
    final StarNameItemFragment fragment;

    StarNameHandler(StarNameItemFragment starNameItemFragment) {
        fragment = starNameItemFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            ((ChooseStarActivity) fragment.getActivity()).focusedId = R.id
                    .name_list_pager;
            ((ChooseStarActivity) fragment.getActivity()).requestFocus();
        }
    }
}
