/*
 * Broadcast receiver bound to one MeetRecordActivity that rewrites its two title texts from
 * DateUtil when the system minute tick broadcast is delivered.
 */
package com.cyvaza.tv.ui.activity.meet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyvaza.tv.utils.DateUtil;

/**
 * Refreshes the date and time titles of MeetRecordActivity on every minute tick, as its onCreate sets them.
 */
class MeetRecordTimeReceiver extends BroadcastReceiver {

	final MeetRecordActivity activity;

	MeetRecordTimeReceiver(MeetRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Only ACTION_TIME_TICK passes; any other broadcast leaves both texts as they were.
		if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
			activity.timeText.setText(DateUtil.getCurrentDate());
			activity.dateText.setText(DateUtil.getCurrentTime());
		}
	}
}
