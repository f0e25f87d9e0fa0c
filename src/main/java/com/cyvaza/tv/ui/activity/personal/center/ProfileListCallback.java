/*
 * Handles the request for the user's album that serves as the profile background. Success clears
 * hasPendingUpdate and forwards the result as message 11 to uiHandler for ProfileHandler. Failure
 * clears the flag and resets both path lists to new empty lists.
 */
package com.cyvaza.tv.ui.activity.personal.center;

import android.os.Message;

import com.cyvaza.j_libs.http.ImageLoader;
import com.cyvaza.j_libs.http.ResultCallback;

import java.util.ArrayList;

/**
 * 获取用户的相册列表（用做背景图）
 */
class ProfileListCallback implements ResultCallback {
    final MyProfileActivity activity;

    ProfileListCallback(MyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code) {
        activity.hasPendingUpdate = false;
        activity.keywordList = new ArrayList<>();
        activity.photoList = new ArrayList<String>();
        // 把第一张照片作为背景
        if (activity.photoList != null && activity.photoList.size() > 0) {
            ImageLoader.getInstance().displayImage(null, (String) activity.photoList.get(0), activity.backgroundImage, activity.avatarPlaceholder, activity.avatarPlaceholder);
        }
    }

    @Override
    public void onSuccess(Object object) {
        // Cleared here, before the message is handled.
        activity.hasPendingUpdate = false;
        Message msg = activity.uiHandler.obtainMessage(11);
        msg.obj = object;
        activity.uiHandler.sendMessage(msg);
    }

}
