/*
 * Moves focus from the received-mail grid to the hosting MailReceiveActivity's page buttons when
 * messages arrive, applying the same page-bound rule as the focus listener's key handling. what 1
 * picks the previous-page button unless index is 0. what 2 picks the next-page button unless index
 * is lastPageCount − 1.
 */
package com.cyvaza.tv.ui.fragment.mail;

import android.os.Handler;
import android.os.Message;

import com.cyvaza.tv.R;
import com.cyvaza.tv.ui.activity.mail.MailReceiveActivity;

class MailReceiveHandler extends Handler {
    final MailReceiveFragment fragment;

    MailReceiveHandler(MailReceiveFragment fragment)
    {
        this.fragment = fragment;
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if(msg.what == 1){
            // Any other what value is ignored. A refused move, such as what 1 on page 0, leaves
            // focus where it is.
            if(fragment.index!=0)
            {
                ((MailReceiveActivity)fragment.getActivity()).focusViewId = R.id.mail_receive_pre_btn;
                ((MailReceiveActivity)fragment.getActivity()).refreshFocus();
            }
        }else if(msg.what == 2){
            if(fragment.index!=(((MailReceiveActivity)fragment.getActivity()).lastPageCount-1))
            {
                ((MailReceiveActivity)fragment.getActivity()).focusViewId = R.id.mail_receive_next_btn;
                ((MailReceiveActivity)fragment.getActivity()).refreshFocus();
            }
        }
    }
}
