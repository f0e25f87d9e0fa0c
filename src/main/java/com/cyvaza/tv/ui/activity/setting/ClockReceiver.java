/*
 * Broadcast receiver that writes DateUtil's current date into AboutActivity's dateText and its
 * current time into versionText when the minute tick arrives.
 */
package com.cyvaza.tv.ui.activity.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyvaza.tv.utils.DateUtil;

/**
 * Keeps the About screen's date and time current on every minute tick.
 */
class ClockReceiver extends BroadcastReceiver {

    final AboutActivity activity;

    ClockReceiver(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any action other than the time tick is ignored.
        if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
            activity.dateText.setText(DateUtil.getCurrentDate());
            activity.versionText.setText(DateUtil.getCurrentTime());
        }
    }
}
