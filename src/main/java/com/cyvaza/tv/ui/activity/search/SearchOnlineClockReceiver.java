/*
 * Broadcast receiver for one SearchOnlineActivity that rewrites its timeView and dateView from
 * DateUtil whenever the system minute tick broadcast is delivered.
 */
package com.cyvaza.tv.ui.activity.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyvaza.tv.utils.DateUtil;

/**
 * Refreshes the clock texts on each minute tick, as startClock sets them.
 */
class SearchOnlineClockReceiver extends BroadcastReceiver {

    final SearchOnlineActivity activity;

    SearchOnlineClockReceiver(final SearchOnlineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored and leave both views unchanged.
        if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
            activity.timeView.setText(DateUtil.getCurrentDate());
            activity.dateView.setText(DateUtil.getCurrentTime());
        }
    }
}
