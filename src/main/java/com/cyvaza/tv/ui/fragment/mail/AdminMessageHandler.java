/*
 * Handler that turns a posted message into a focus move on the fragment's MailAdminActivity: it
 * sets the activity's focusId to one of its arrows, then asks it to restore focus.
 */
package com.cyvaza.tv.ui.fragment.mail;

import android.os.Handler;
import android.os.Message;

import com.cyvaza.tv.R;
import com.cyvaza.tv.ui.activity.mail.MailAdminActivity;

/**
 * Like MailReceiveHandler: what 1 hands focus to the activity's previous arrow, 2 to its next one.
 */
class AdminMessageHandler extends Handler {
    final MailAdminFragment fragment;

    AdminMessageHandler(MailAdminFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        MailAdminActivity activity = (MailAdminActivity) fragment.getActivity();
        // Any what other than 1, not only 2, picks the right arrow.
        activity.focusId = msg.what == 1 ? R.id.arrow_left : R.id.arrow_right;
        activity.restoreFocus();
    }
}
