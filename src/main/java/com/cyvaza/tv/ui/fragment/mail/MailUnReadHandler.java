/*
 * Moves focus from the unread-mail grid to the hosting MailUnReadActivity's page buttons when
 * messages arrive, using pageIndex as the current page. what 1 selects the previous-page button
 * unless pageIndex is 0. what 2 selects the next-page button unless pageIndex is lastPageCount −
 * 1.
 */
package com.cyvaza.tv.ui.fragment.mail;

import android.os.Handler;
import android.os.Message;

import com.cyvaza.tv.R;
import com.cyvaza.tv.ui.activity.mail.MailUnReadActivity;

class MailUnReadHandler extends Handler {
    final MailUnReadFragment fragment;

    MailUnReadHandler(MailUnReadFragment fragment)
    {
        this.fragment = fragment;
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if(msg.what == 1){
            // Other what values, and moves past the first or last page, are ignored, so focus
            // stays on the grid.
            if(fragment.pageIndex!=0)
            {
                ((MailUnReadActivity)fragment.getActivity()).focusViewId = R.id.mail_unread_pre_btn;
                ((MailUnReadActivity)fragment.getActivity()).refreshFocus();
            }
        }else if(msg.what == 2){
            if(fragment.pageIndex!=(((MailUnReadActivity)fragment.getActivity()).lastPageCount-1))
            {
                ((MailUnReadActivity)fragment.getActivity()).focusViewId = R.id.mail_unread_next_btn;
                ((MailUnReadActivity)fragment.getActivity()).refreshFocus();
            }
        }
    }
}
