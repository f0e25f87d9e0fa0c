/*
 * Reports the outcome of a request made from SearchFragment. On error it shows a toast: the
 * network-unreachable text for error codes 0 and 1, and the busy text for any other code. On
 * success it routes to 174000 with the commit-success string as the "msg" extra.
 */
package com.cyvaza.tv.ui.fragment.search;

import android.content.Intent;

import com.cyvaza.j_libs.http.ActionRouter;
import com.cyvaza.j_libs.http.ResultCallback;
import com.cyvaza.tv.R;
import com.cyvaza.tv.utils.ToastUtil;

class SearchFragmentActionCallback implements ResultCallback {
    final SearchFragment fragment;

    SearchFragmentActionCallback(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int errorCode) {
        if(errorCode == 1 || errorCode == 0){
            ToastUtil.showToast(R.string.network_not_reachable,false);
        }else{
            ToastUtil.showToast(R.string.fedelity_service_is_busy,false);
        }
    }

    @Override
    public void onSuccess(Object data) {
        Intent intent = new Intent();
        // The string is read through fragment.activity, so that field must still hold an activity
        // when success is delivered.
        intent.putExtra("msg", fragment.activity.getResources().getString(R.string.commit_success));
        ActionRouter.getInstance().route(fragment.activity, Integer.valueOf(174000), intent);
    }
}
