/*
 * Handles the profile load. Success forwards the result as message 10 to the activity's uiHandler,
 * where ProfileHandler applies it. Failure dismisses the loading indicator, clears
 * hasPendingUpdate, and shows one toast for codes 0 and 1 and another for every other code.
 */
package com.cyvaza.tv.ui.activity.personal.center;

import android.os.Message;

import com.cyvaza.j_libs.http.ImageLoader;
import com.cyvaza.j_libs.http.ResultCallback;
import com.cyvaza.tv.utils.LoadingHelper;
import com.cyvaza.tv.utils.ToastUtil;

/**
 * 加载资料的回调
 */
class ProfileInfoCallback implements ResultCallback {

    final MyProfileActivity activity;

    ProfileInfoCallback(MyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code) {
        LoadingHelper.dismissLoading();
        activity.hasPendingUpdate = false;
        ImageLoader.getInstance();
        if (code != 1) {
            ImageLoader.getInstance();
            if (code != 0) {
                ToastUtil.showToast(2131427669, false);
                return;
            }
        }
        // Reached for codes 0 and 1.
        ToastUtil.showToast(2131427501, false);
    }

    @Override
    public void onSuccess(Object object) {
        Message message = activity.uiHandler.obtainMessage(10);
        message.obj = object;
        activity.uiHandler.sendMessage(message);
    }

}
