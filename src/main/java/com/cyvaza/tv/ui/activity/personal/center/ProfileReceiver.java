/*
 * Keeps the profile screen in step with broadcasts. A photo-update broadcast from PhotoListHandler
 * replaces both path lists, and the system's once-a-minute time tick refreshes the date and time
 * titles.
 */
package com.cyvaza.tv.ui.activity.personal.center;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyvaza.tv.utils.DateUtil;

import java.util.ArrayList;

/**
 * 监听照片和时间的变化
 */
class ProfileReceiver extends BroadcastReceiver {

    final MyProfileActivity activity;

    ProfileReceiver(MyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.cyvaza.action.update.photo".equals(action)) {
            activity.keywordList = (ArrayList<String>) intent.getSerializableExtra("photoList");
            // Both fields take the same extra, so photoList here holds full paths rather than the
            // thumbnail paths that ProfileHandler derives.
            activity.photoList = (ArrayList<String>) intent.getSerializableExtra("photoList");
        }
        if (action.equals(Intent.ACTION_TIME_TICK)) {
            activity.leftTitleText.setText(DateUtil.getCurrentDate());
            activity.rightTitleText.setText(DateUtil.getCurrentTime());
        }
    }
}
