/*
 * Broadcast receiver that rewrites two of LuckActivity's title texts from DateUtil each time a
 * broadcast reaches it.
 */
package com.cyvaza.tv.ui.activity.match;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyvaza.tv.utils.DateUtil;

/**
 * Refreshes LuckActivity's date and time titles on every minute tick, as initViews sets them.
 */
class TimeReceiver extends BroadcastReceiver {

	final LuckActivity activity;

	TimeReceiver(LuckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// There is no action check, so every intent delivered here refreshes both texts, whatever
		// its action.
		activity.timeText.setText(DateUtil.getCurrentDate());
		activity.dateText.setText(DateUtil.getCurrentTime());
	}
}
