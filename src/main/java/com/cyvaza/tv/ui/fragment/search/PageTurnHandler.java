/*
 * Handles delayed page-turn messages for a SearchUserItemFragment that is hosted by a
 * WhoLookMeActivity. For what 1 or 2 it may first set the activity's focusedViewId to a fixed view
 * id, then calls refreshCurrentPage(); any other message code does nothing.
 */
package com.cyvaza.tv.ui.fragment.search;

import android.os.Handler;
import android.os.Message;

import com.cyvaza.tv.ui.activity.lookme.WhoLookMeActivity;

/**
 * 翻页处理延时
 */
class PageTurnHandler extends Handler {

    final SearchUserItemFragment fragment;

    PageTurnHandler(SearchUserItemFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (msg.what == 1)//向前翻页
        {
            // The cast needs the fragment to still be attached to a WhoLookMeActivity when the
            // delayed message runs. The target id is set on every page except the one with
            // fragmentIndex 0.
            if (fragment.fragmentIndex != 0) {
                ((WhoLookMeActivity) fragment.getActivity()).focusedViewId = 2131624114;
            }
            ((WhoLookMeActivity) fragment.getActivity()).refreshCurrentPage();

        } else if (msg.what == 2)//向后翻页
        {
            // The target id is set only while fragmentIndex is below selectedIndex - 1. For
            // example, with selectedIndex 3 it is set for indexes 0 and 1 but not for 2.
            if (fragment.fragmentIndex < fragment.selectedIndex - 1) {
                ((WhoLookMeActivity) fragment.getActivity()).focusedViewId = 2131624115;
            }
            ((WhoLookMeActivity) fragment.getActivity()).refreshCurrentPage();
        }

    }
}
