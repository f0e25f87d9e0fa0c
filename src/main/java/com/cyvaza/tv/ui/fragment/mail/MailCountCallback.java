/*
 * Result callback for MailFragment's count request: both outcomes dismiss the loading indicator,
 * and only a successful result carrying code 1 changes the title text.
 */
package com.cyvaza.tv.ui.fragment.mail;

import com.cyvaza.j_libs.http.ResultCallback;
import com.cyvaza.j_libs.net.bean.NetResult;
import com.cyvaza.tv.R;
import com.cyvaza.tv.utils.LoadingHelper;

/**
 * Answer of MailFragment's inbox count request (data = the unread count): shown in the title tip.
 * The loading indicator goes when it ends.
 */
class MailCountCallback implements ResultCallback {
    final MailFragment fragment;

    MailCountCallback(MailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int errorCode) {
        LoadingHelper.dismissLoading();
    }

    @Override
    public void onSuccess(Object data) {
        LoadingHelper.dismissLoading();
        NetResult result = (NetResult) data;
        // Any other code leaves the title as it was; result.data fills the format argument of the
        // unread_mail string.
        if (result.code == 1) {
            fragment.titleView.setText(fragment.getString(R.string.unread_mail, result.data));
        }
    }
}
