/*
 * Moves focus from the sent-mail grid to the hosting MailSendActivity's page buttons when messages
 * arrive. what 1 selects the previous-page button unless index is 0. what 2 selects the next-page
 * button unless index is lastPageCount − 1.
 */
package com.cyvaza.tv.ui.fragment.mail;

import android.os.Handler;
import android.os.Message;

import com.cyvaza.tv.R;
import com.cyvaza.tv.ui.activity.mail.MailSendActivity;

class MailSendHandler extends Handler {
    final MailSendFragment fragment;

    MailSendHandler(MailSendFragment fragment)
    {
        this.fragment = fragment;
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if(msg.what == 1){
            // Any other what value, or a move past the first or last page, leaves focus unchanged.
            if(fragment.index!=0)
            {
                ((MailSendActivity)fragment.getActivity()).focusViewId = R.id.mail_send_pre_btn;
                ((MailSendActivity)fragment.getActivity()).refreshFocus();
            }
        }else if(msg.what == 2){
            if(fragment.index!=(((MailSendActivity)fragment.getActivity()).lastPageCount-1))
            {
                ((MailSendActivity)fragment.getActivity()).focusViewId = R.id.mail_send_next_btn;
                ((MailSendActivity)fragment.getActivity()).refreshFocus();
            }
        }
    }
}
