/*
 * Handles remote input on MailInfoActivity. Focus changes clear the old view's background and
 * paint the reply or forward view. Key actions move focus between those views and the message
 * scroll layout, switching its highlight to match. Enter passes the view id to onActionClick, and
 * Back closes the screen.
 */
package com.cyvaza.tv.ui.activity.mail;

import android.graphics.Color;
import android.view.View;

import com.cyvaza.focus.control.FocusCallback;
import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.R;

class MailInfoFocusListener implements FocusCallback {

    final MailInfoActivity activity;

    MailInfoFocusListener(MailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.finish();
    }

    @Override
    public void onFocusChanged(View oldFocus, View newFocus) {
        // Every focus move clears the old background first, so only a new reply or forward view
        // gets painted and any other view shows none.
        oldFocus.setBackgroundColor(Color.TRANSPARENT);
        if (newFocus.getId() == R.id.messageinfo_left_reply) {
            newFocus.setBackgroundResource(R.drawable.mail_info_chat_bg);
        } else if (newFocus.getId() == R.id.messageinfo_left_forward) {
            newFocus.setBackgroundResource(R.drawable.common_bg_red);
        }
    }

    @Override
    public void onKeyDown(View view, int direction) {
        JLog.logVerbose("MailInfoActivity", "焦点丢失 id = " + view.getId() + " 操作方式" + direction);

        // Action 3 on reply or forward returns focus to the message layout, clears that button's
        // background and highlights the selected message.
        if (view.getId() == activity.replyLayout.getId() && direction == 3) {
            activity.focusId = R.id.messageinfo_biglayout;
            activity.restoreFocus();
            activity.replyLayout.setBackgroundColor(Color.TRANSPARENT);
            activity.scrollLayout.highlightSelected();

        }
        if (view.getId() == activity.forwardLayout.getId() && direction == 3) {
            activity.focusId = R.id.messageinfo_biglayout;
            activity.restoreFocus();
            activity.forwardLayout.setBackgroundColor(Color.TRANSPARENT);
            activity.scrollLayout.highlightSelected();
        }
        // Action 2 on the message layout moves focus to the forward view and clears the message
        // highlight.
        if (view.getId() == activity.scrollLayout.getId() && direction == 2) {
            activity.focusId = R.id.messageinfo_left_forward;
            activity.restoreFocus();
            activity.scrollLayout.clearHighlight();
        }
       // Action 1 on the message layout scrolls it down instead of moving focus.
       if (view.getId() == activity.scrollLayout.getId() && direction == 1) {
                // Each press scrolls on by the same 1000.
                activity.scrollLayout.scrollBy(0, 1000);
        }
    }

    @Override
    public void onPressEnd(View view) {
        // Stored before the click is handled, the same way onKeyDown sets focusId before calling
        // restoreFocus.
        activity.focusId = view.getId();
        activity.onActionClick(view.getId());
    }

    @Override
    public void onScroll(View view, int position) {
        // Do nothing here!
    }

}
