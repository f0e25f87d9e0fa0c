/*
 * Broadcast receiver that updates WebActivity's timeView and subtitleView from DateUtil each time
 * the minute tick broadcast is delivered to it.
 */
package com.cyvaza.tv.ui.activity.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyvaza.tv.utils.DateUtil;

/**
 * Refreshes the title clock on each minute tick, as WebActivity sets it on create.
 */
class TimeTickReceiver extends BroadcastReceiver {

    final WebActivity activity;

    TimeTickReceiver(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions fall through untouched; the views are read from the activity on every
        // call.
        if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
            activity.timeView.setText(DateUtil.getCurrentDate());
            activity.subtitleView.setText(DateUtil.getCurrentTime());
        }
    }
}
