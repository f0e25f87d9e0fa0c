/*
 * Broadcast receiver bound to one StarFaceActivity that copies DateUtil's current date into
 * dateView and current time into timeView on each minute tick.
 */
package com.cyvaza.tv.ui.activity.starface;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyvaza.tv.utils.DateUtil;

/**
 * Refreshes the date and time titles of StarFaceActivity on every minute tick, as its onCreate sets them.
 */
class StarFaceTimeReceiver extends BroadcastReceiver {

	final StarFaceActivity activity;

	StarFaceTimeReceiver(StarFaceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Intents with other actions reach this method but change nothing.
		if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
			activity.dateView.setText(DateUtil.getCurrentDate());
			activity.timeView.setText(DateUtil.getCurrentTime());
		}
	}
}
