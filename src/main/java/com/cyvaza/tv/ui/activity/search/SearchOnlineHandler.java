/*
 * Applies changes to SearchOnlineActivity's views when messages arrive. Message 1 gives the
 * adapter the activity's fragment map and refreshes it, 2 and 3 hide the left and right arrows, 4
 * shows the left arrow, and any other message does nothing.
 */
package com.cyvaza.tv.ui.activity.search;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 在线用户搜索
 */
class SearchOnlineHandler extends Handler {
    final SearchOnlineActivity activity;

    SearchOnlineHandler(SearchOnlineActivity outerActivity) {
        activity = outerActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 1:
            activity.adapter.setFragments(activity.fragments);
            activity.adapter.notifyDataSetChanged();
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
