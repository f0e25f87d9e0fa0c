/*
 * Applies UI changes to MailAdminActivity from messages posted to this handler. Code 1 hands the
 * current fragments map to the pager adapter and refreshes it. Codes 2 and 3 hide the previous and
 * next arrows, and code 4 shows the previous arrow again. Any other code is ignored.
 */
package com.cyvaza.tv.ui.activity.mail;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class MailAdminHandler extends Handler {

    final MailAdminActivity activity;

    MailAdminHandler(MailAdminActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                activity.pagerAdapter.setFragments(activity.fragments);
                activity.pagerAdapter.notifyDataSetChanged();
                break;
            case 2:
                activity.prevArrow.setVisibility(View.INVISIBLE);
                break;
            case 3:
                activity.nextArrow.setVisibility(View.INVISIBLE);
                break;
            case 4:
                activity.prevArrow.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

}
