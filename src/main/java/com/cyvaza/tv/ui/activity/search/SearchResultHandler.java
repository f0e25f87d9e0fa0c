/*
 * Performs SearchResultActivity's UI updates from messages on this handler's thread. Message 1
 * hands the fragment map to the adapter again and refreshes it, 2 and 3 hide the left and right
 * arrows, and 4 shows the left arrow. Any other code is ignored.
 */
package com.cyvaza.tv.ui.activity.search;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class SearchResultHandler extends Handler {

    final SearchResultActivity activity;

    SearchResultHandler(final SearchResultActivity activity) {
        // The no-argument Handler constructor binds to the looper of the thread that creates it,
        // so this handler must be constructed on a thread that has a Looper.
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:// 通知页卡界面变化
                activity.adapter.setFragments(activity.fragments);
                activity.adapter.notifyDataSetChanged();
                break;
            case 2:// 隐藏左箭头
                activity.leftArrow.setVisibility(View.INVISIBLE);
                break;
            case 3:// 隐藏右箭头
                activity.rightArrow.setVisibility(View.INVISIBLE);
                break;
            case 4:// 显示左箭头
                activity.leftArrow.setVisibility(View.VISIBLE);
                break;
        }
    }

}
