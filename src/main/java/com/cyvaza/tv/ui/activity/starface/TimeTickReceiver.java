/*
 * Broadcast receiver bound to one StarFaceResultActivity that copies DateUtil's current date into
 * dateText and current time into weekText on each minute tick.
 */
package com.cyvaza.tv.ui.activity.starface;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyvaza.tv.utils.DateUtil;

/**
 * Refreshes the date and time titles of StarFaceResultActivity on every minute tick, as its onCreate sets them.
 */
class TimeTickReceiver extends BroadcastReceiver {

	final StarFaceResultActivity activity;

	TimeTickReceiver(StarFaceResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Intents with other actions reach this method but change nothing.
		if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
			activity.dateText.setText(DateUtil.getCurrentDate());
			activity.weekText.setText(DateUtil.getCurrentTime());
		}
	}
}
