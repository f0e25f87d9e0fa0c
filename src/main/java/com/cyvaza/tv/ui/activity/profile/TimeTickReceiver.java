/*
 * One broadcast receiver serves two screens: each constructor binds one activity and leaves the
 * other field null, and onReceive picks whichever is bound to rewrite its two texts from DateUtil.
 */
package com.cyvaza.tv.ui.activity.profile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyvaza.tv.utils.DateUtil;

/**
 * Refreshes the date and time titles of ProfileActivity or PhotoActivity on every minute tick, as
 * their onCreate sets them.
 */
class TimeTickReceiver extends BroadcastReceiver {

	private final ProfileActivity profileActivity;
	private final PhotoActivity photoActivity;

	TimeTickReceiver(ProfileActivity activity) {
		profileActivity = activity;
		photoActivity = null;
	}

	TimeTickReceiver(PhotoActivity activity) {
		profileActivity = null;
		photoActivity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Exactly one field is non-null, so this null check chooses the screen; there is no action
		// check, so any delivered intent refreshes it.
		if (profileActivity != null) {
			profileActivity.timeView.setText(DateUtil.getCurrentDate());
			profileActivity.dateView.setText(DateUtil.getCurrentTime());
		} else {
			photoActivity.timeText.setText(DateUtil.getCurrentDate());
			photoActivity.dateText.setText(DateUtil.getCurrentTime());
		}
	}
}
