/*
 * Applies UI changes to MailSendActivity from messages posted to this handler. Code 1 hands
 * pageFragments to the pager adapter and refreshes it. Codes 2 and 3 hide the left and right
 * arrows, and code 4 shows the left arrow again. Any other code is ignored.
 */
package com.cyvaza.tv.ui.activity.mail;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class MailSendHandler extends Handler {

    final MailSendActivity activity;

    MailSendHandler(MailSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                activity.pagerAdapter.setFragments(activity.pageFragments);
                activity.pagerAdapter.notifyDataSetChanged();
                break;
            case 2:
                activity.leftArrow.setVisibility(View.INVISIBLE);
                break;
            case 3:
                activity.rightArrow.setVisibility(View.INVISIBLE);
                break;
            case 4:
                activity.leftArrow.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

}
