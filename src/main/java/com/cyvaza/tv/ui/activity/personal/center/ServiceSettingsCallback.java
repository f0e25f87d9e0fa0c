/*
 * Handles the update of the user's service settings. Errors dismiss the loading indicator and show
 * one toast for codes 0 and 1 and another otherwise. A successful result stores the returned
 * service types on the current user and saves that user.
 */
package com.cyvaza.tv.ui.activity.personal.center;

import com.cyvaza.j_libs.http.ImageLoader;
import com.cyvaza.j_libs.http.ResultCallback;
import com.cyvaza.j_libs.net.bean.NetResult;
import com.cyvaza.tv.utils.LoadingHelper;
import com.cyvaza.tv.utils.PrefsUtil;
import com.cyvaza.tv.utils.ToastUtil;

/**
 * 用户服务信息的回调
 */
class ServiceSettingsCallback implements ResultCallback {

    final MyServiceActivity activity;

    ServiceSettingsCallback(MyServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code) {
        LoadingHelper.dismissLoading();
        ImageLoader.getInstance();
        if (code != 1) {
            ImageLoader.getInstance();
            if (code != 0) {
                ToastUtil.showToast(2131427669, false);
                return;
            }
        }
        ToastUtil.showToast(2131427501, false);
    }

    @Override
    public void onSuccess(Object object) {
        LoadingHelper.dismissLoading();
        // A null result only dismisses the loading indicator.
        if (object == null) {
            return;
        }
        NetResult result = (NetResult) object;
        if (result.code == 1) {
            // The data must be an int array; the cast fails otherwise.
            int[] newService = (int[]) result.data;
            // 更新本地用户信息
            activity.currentUser.serviceType = newService;
            // Saved right after the field is set, so the stored login user carries the new service
            // types.
            PrefsUtil.saveLoginUser(activity.currentUser);
            if (activity.currentUser.serviceType != null) {
                int length = activity.currentUser.serviceType.length;
            }
        } else {
            // For any other code, the server's own message is shown.
            ToastUtil.showToast(result.msg, false);
        }
    }

}
