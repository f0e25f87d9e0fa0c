/*
 * Broadcast receiver tied to one MyPhotoActivity that writes DateUtil's current date and time
 * strings into its two title texts when the minute tick broadcast arrives.
 */
package com.cyvaza.tv.ui.activity.personal.center;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyvaza.tv.utils.DateUtil;

/**
 * Refreshes the title clock on each minute tick, as MyPhotoActivity sets it on create.
 */
class PhotoTimeTickReceiver extends BroadcastReceiver {

    final MyPhotoActivity activity;

    PhotoTimeTickReceiver(MyPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the time tick action updates the texts; any other intent delivered here does
        // nothing.
        if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
            activity.timeText.setText(DateUtil.getCurrentDate());
            activity.dateText.setText(DateUtil.getCurrentTime());
        }
    }
}
