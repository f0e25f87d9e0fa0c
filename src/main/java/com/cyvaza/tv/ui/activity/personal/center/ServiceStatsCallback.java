/*
 * Fills the service screen's balance and expiry texts from a PageInfoResponse, whose pageNo and
 * pageSize fields carry the values shown. Errors only show a toast: one for codes 0 and 1 and
 * another otherwise.
 */
package com.cyvaza.tv.ui.activity.personal.center;

import com.cyvaza.j_libs.http.ImageLoader;
import com.cyvaza.j_libs.http.ResultCallback;
import com.cyvaza.tv.response.PageInfoResponse;
import com.cyvaza.tv.utils.ToastUtil;

/**
 * 服务信息的回调
 */
class ServiceStatsCallback implements ResultCallback {

    final MyServiceActivity activity;

    ServiceStatsCallback(MyServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code) {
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
        if (object == null) {
            // A null result leaves both texts as they were.
            return;
        }
        PageInfoResponse response = (PageInfoResponse) object;
        if (response.code == 1) {
            // totalPage picks the layout: 1 formats both texts, while any other value formats only
            // the balance with a different string and clears the expiry text.
            if (response.totalPage == 1) {
                activity.balanceText.setText(String.format(activity.getString(2131427688), response.pageNo));
                activity.expireText.setText(String.format(activity.getString(2131427690), response.pageSize));
            } else {
                activity.balanceText.setText(String.format(activity.getString(2131427689), response.pageNo));
                activity.expireText.setText("");
            }
        } else {
            // On a non-success code, both texts are emptied so no earlier values remain.
            ToastUtil.showToast(2131427703, false);
            activity.balanceText.setText("");
            activity.expireText.setText("");
        }
    }

}
