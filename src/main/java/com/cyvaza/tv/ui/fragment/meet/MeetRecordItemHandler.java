/*
 * Handles delayed page-edge messages for a record page. Message 1 on any page but the first, and
 * message 2 on any page but the last (pageIndex == pageCount - 1), set a fixed focus id on the
 * MeetRecordActivity and ask it to refresh focus. Other messages, and those edge pages, do
 * nothing.
 */
package com.cyvaza.tv.ui.fragment.meet;

import android.os.Handler;
import android.os.Message;

import com.cyvaza.tv.ui.activity.meet.MeetRecordActivity;

class MeetRecordItemHandler extends Handler {
    final MeetRecordItemFragment fragment;

    MeetRecordItemHandler(MeetRecordItemFragment meetrecorditemfragment) {
        super();
        fragment = meetrecorditemfragment;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 1) {
            if (fragment.pageIndex != 0) {
                ((MeetRecordActivity) fragment.getActivity()).focusId = 0x7f0e00b2;
                ((MeetRecordActivity) fragment.getActivity()).refreshFocus();
            }
        } else if (message.what == 2 && fragment.pageIndex != fragment.pageCount - 1) {
            ((MeetRecordActivity) fragment.getActivity()).focusId = 0x7f0e00b3;
            ((MeetRecordActivity) fragment.getActivity()).refreshFocus();
        }
    }
}
