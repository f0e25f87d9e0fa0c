/*
 * Holds the registering activity and looks up its header views by id on every tick, so one
 * receiver class serves any mail screen with that header.
 */
package com.cyvaza.tv.ui.activity.mail;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.cyvaza.tv.R;
import com.cyvaza.tv.utils.DateUtil;

/**
 * 监听时间的变化: a time tick arrives once a minute and refreshes the header's date and time of the
 * mail screen that registered it.
 */
class MailTimeReceiver extends BroadcastReceiver {

    final Activity activity;

    MailTimeReceiver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The activity's layout must have TextViews with the ids header_date and header_time;
        // broadcasts with other actions are ignored.
        if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
            ((TextView) activity.findViewById(R.id.header_date)).setText(DateUtil.getCurrentDate());
            ((TextView) activity.findViewById(R.id.header_time)).setText(DateUtil.getCurrentTime());
        }
    }
}
