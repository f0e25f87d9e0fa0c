/*
 * Rewrites WhoLookMeActivity's dateText and timeText from DateUtil on each broadcast it receives.
 */
package com.cyvaza.tv.ui.activity.lookme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyvaza.tv.utils.DateUtil;

/**
 * Refreshes WhoLookMeActivity's date and time titles on every minute tick, as initViews sets them.
 */
class TimeTickReceiver extends BroadcastReceiver {

	final WhoLookMeActivity activity;

	TimeTickReceiver(WhoLookMeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// There is no action check, so every broadcast delivered here refreshes both texts; the
		// IntentFilter used at registration decides when that happens.
		activity.dateText.setText(DateUtil.getCurrentDate());
		activity.timeText.setText(DateUtil.getCurrentTime());
	}
}
