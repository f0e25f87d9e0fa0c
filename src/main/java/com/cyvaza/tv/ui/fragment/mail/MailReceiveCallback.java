/*
 * Handles the server reply to a request to view one received mail. Every path first dismisses the
 * shared loading indicator. It then either opens the mail detail screen with the returned task
 * info, shows an error toast, or routes action 174000 with a pay-dialog message. The fragment and
 * mail captured at construction supply the activity, resources and sender uid for those calls.
 */
package com.cyvaza.tv.ui.fragment.mail;

import android.content.Intent;

import com.cyvaza.j_libs.http.ActionRouter;
import com.cyvaza.j_libs.http.ResultCallback;
import com.cyvaza.j_libs.net.bean.NetResult;
import com.cyvaza.tv.R;
import com.cyvaza.tv.data.beans.MailBean;
import com.cyvaza.tv.data.beans.TaskInfo;
import com.cyvaza.tv.utils.LoadingHelper;
import com.cyvaza.tv.utils.ToastUtil;
import com.cyvaza.tv.utils.Util;

/**
 *@description: 查看邮件
 */
class MailReceiveCallback implements ResultCallback {
    /**
     * Supplies the activity used for opening the detail screen and routing, and the resources for
     * the dialog text.
     */
    final MailReceiveFragment fragment;
    /**
     * The mail whose view request this callback answers; only its fromUid is read.
     */
    private final MailBean mail;

    MailReceiveCallback(MailReceiveFragment fragment, MailBean mail) {
        this.fragment = fragment;
        this.mail = mail;
    }

    @Override
    public void onError(int errorType) {
        LoadingHelper.dismissLoading();
        // Error types 0 and 1 both get the network-error toast; any other value, e.g. 2, gets the
        // generic request-error toast.
        if (errorType == 1 || errorType == 0) {// 网络错误
            ToastUtil.showToast(R.string.net_error, false);
        } else {
            ToastUtil.showToast(R.string.request_error, false);
             }
    }

    @Override
    public void onSuccess(Object abstractResult) {

        // The cast throws ClassCastException if the result is not a NetResult.
        NetResult result = (NetResult) abstractResult;
        // 任务信息成功
        if (result.code == 1 && result.data != null) {
            LoadingHelper.dismissLoading();

            // The data is cast to TaskInfo and passed with the sender uid and the "inbox" tag, so
            // the detail screen opens as an inbox mail.
            TaskInfo info = (TaskInfo) result.data;
            Util.openMailDetail(fragment.getActivity(), mail.fromUid, "inbox", info);
        } else if (result.code != -8) {
            LoadingHelper.dismissLoading();
            ToastUtil.showToast(R.string.request_error, false); // 请求失败
        } else {
            // A paid mail the reader has no service for: the pay dialog, as MailReceiveCallback2 does.
            LoadingHelper.dismissLoading();
            Intent intent = new Intent();
            intent.putExtra("msg", fragment.getResources().getString(R.string.pay_dialog_a));
            ActionRouter.getInstance().route(fragment.getActivity(), 174000, intent);
        }
    }
}
