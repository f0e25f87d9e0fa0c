/*
 * Bridges the album request to PhotoListHandler. On success the result is wrapped in message 11
 * and posted to the activity's handler, so list building and display run there; on failure only a
 * toast is shown.
 */
package com.cyvaza.tv.ui.activity.personal.center;

import android.os.Message;

import com.cyvaza.j_libs.http.ResultCallback;
import com.cyvaza.tv.utils.ToastUtil;

/**
 * 获取我的相册
 */
class PhotoLoadCallback implements ResultCallback {
    final MyPhotoActivity activity;

    PhotoLoadCallback(MyPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code) {
        ToastUtil.showToast(2131427668, false);
    }

    @Override
    public void onSuccess(Object object) {
        Message msg = activity.handler.obtainMessage(11);
        msg.obj = object;
        activity.handler.sendMessage(msg);
    }

}
