/*
 * Handles the message list reply for MailInfoActivity. A non-empty list replaces activity.mails
 * with a new list, reverses it and calls renderMails. An empty or missing list shows the
 * member-error toast instead. Every success path ends by dismissing the loading indicator.
 */
package com.cyvaza.tv.ui.activity.mail;

import java.util.ArrayList;
import java.util.Collections;

import com.cyvaza.j_libs.http.ResultCallback;
import com.cyvaza.j_libs.net.bean.NetResult;
import com.cyvaza.tv.R;
import com.cyvaza.tv.utils.LoadingHelper;
import com.cyvaza.tv.utils.ToastUtil;

class MailInfoListCallback implements ResultCallback {

    final MailInfoActivity activity;

    MailInfoListCallback(MailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int statusCode) {
        LoadingHelper.dismissLoading();
        // Status 0 or 1 means there is no more data, and any other status means the list failed to
        // load.
        if (statusCode == 1 || statusCode == 0) {
            ToastUtil.showToast(R.string.mail_admin_no_more, false);
        } else {
            ToastUtil.showToast(R.string.mail_recv_detail_member_error, false);
        }
    }

    @Override
    public void onSuccess(Object data) {
        NetResult response = (NetResult) data;
        if (response.data != null) {
            // A new list is assigned only when data exists, so a null payload leaves the previous
            // mails untouched.
            activity.mails = new ArrayList<>();
            ArrayList mails = (ArrayList) response.data;
            if (!mails.isEmpty()) {
                activity.mails.clear();
                activity.mails.addAll(mails);
                // Reversal flips the order received: items A, B, C are rendered as C, B, A.
                Collections.reverse(activity.mails);
                activity.renderMails();
            } else {
                ToastUtil.showToast(R.string.mail_recv_detail_member_error, false);
            }
        } else {
            ToastUtil.showToast(R.string.mail_recv_detail_member_error, false);
        }

        LoadingHelper.dismissLoading();
    }

}
