/*
 * Handles the reply to the admin info request for AdminInfoActivity. Both outcomes first dismiss
 * the loading indicator. A NetResult with code 1 and non-null data is cast to TaskInfo and passed
 * to showContent. Any other reply, or an error status, shows the same request-error toast.
 */
package com.cyvaza.tv.ui.activity.mail;

import com.cyvaza.j_libs.http.ResultCallback;
import com.cyvaza.j_libs.net.bean.NetResult;
import com.cyvaza.tv.R;
import com.cyvaza.tv.data.beans.TaskInfo;
import com.cyvaza.tv.utils.LoadingHelper;
import com.cyvaza.tv.utils.ToastUtil;

class AdminInfoDataCallback implements ResultCallback {

    final AdminInfoActivity activity;

    AdminInfoDataCallback(AdminInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int statusCode) {
        LoadingHelper.dismissLoading();
        ToastUtil.showToast(R.string.admin_info_request_error, false);
    }

    @Override
    public void onSuccess(Object data) {
        LoadingHelper.dismissLoading();
        NetResult response = (NetResult) data;
        // Code 1 alone is not enough: a null payload also counts as a failure.
        if (response.code == 1 && response.data != null) {
            TaskInfo info = (TaskInfo) response.data;
            activity.showContent(info);
        } else {
            ToastUtil.showToast(R.string.admin_info_request_error, false);
        }
    }

}
