/*
 * Stores a newly returned avatar URL in the profile, saves the profile as the logged-in user and
 * shows the image in the avatar view; errors are ignored.
 */
package com.cyvaza.tv.ui.activity.personal.center;

import android.text.TextUtils;

import com.cyvaza.j_libs.http.ImageLoader;
import com.cyvaza.j_libs.http.ResultCallback;
import com.cyvaza.j_libs.net.bean.NetResult;
import com.cyvaza.tv.utils.PrefsUtil;

/**
 * 获取头像地址的回调
 */
class ProfileAvatarCallback implements ResultCallback {
    final MyProfileActivity activity;

    ProfileAvatarCallback(MyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code) {

    }

    @Override
    public void onSuccess(Object obj) {
        NetResult result = (NetResult) obj;
        if (result.data != null) {
            String newAvatarUrl = (String) result.data;
            activity.profileInfo.avatarUrl = newAvatarUrl;
            // 保存当前登录信息
            PrefsUtil.saveLoginUser(activity.profileInfo);
            // Empty values and the literal string "null" are not loaded, so the avatar view keeps
            // its current image.
            if (!TextUtils.isEmpty(activity.profileInfo.avatarUrl) && !activity.profileInfo.avatarUrl.equals("null")) {
                ImageLoader.getInstance().displayImage(null, activity.profileInfo.avatarUrl, activity.avatarImage, activity.avatarPlaceholder, activity.avatarPlaceholder);
            }
        }
    }
}
