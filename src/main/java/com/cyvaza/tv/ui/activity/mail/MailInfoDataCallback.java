/*
 * Handles the mail detail reply for MailInfoActivity. A PictureResponse with code 1 and a detail
 * stores the avatar URL, nickname and detail on the activity. It then loads the avatar and
 * requests the messages. A failed reply shows a toast and dismisses the loading indicator.
 */
package com.cyvaza.tv.ui.activity.mail;

import com.cyvaza.j_libs.http.ResultCallback;
import com.cyvaza.tv.R;
import com.cyvaza.tv.response.PictureResponse;
import com.cyvaza.tv.utils.LoadingHelper;
import com.cyvaza.tv.utils.ToastUtil;

class MailInfoDataCallback implements ResultCallback {

    final MailInfoActivity activity;

    MailInfoDataCallback(MailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int statusCode) {
        LoadingHelper.dismissLoading();
        // Status 0 or 1 shows the no-more toast, and any other status shows the detail error.
        if (statusCode == 1 || statusCode == 0) {
            ToastUtil.showToast(R.string.mail_admin_no_more, false);
        } else {
            ToastUtil.showToast(R.string.mail_recv_detail_error, false);
        }

    }

    @Override
    public void onSuccess(Object data) {
        // Data of any other type is ignored, and the loading indicator is not dismissed on that
        // path.
        if (data instanceof PictureResponse) {
            PictureResponse response = (PictureResponse) data;
            // Both the code and a non-null detail are needed, because the detail's fields are read
            // right away.
            if (response.code == 1 && response.detail != null) {
                activity.avatarUrl = response.detail.avatarUrl;
                activity.nickname = response.detail.nickname;
                activity.detail = response.detail;
                activity.loadAvatar(activity.detail);
                activity.loadMessages();

            } else {
                ToastUtil.showToast(R.string.mail_recv_detail_error, false);
                LoadingHelper.dismissLoading();
            }
        }
    }

}
