/*
 * Adapts an xUtils RequestCallBack<String> to NetListener. onSuccess passes on only the body
 * string, and onFailure drops both the exception and the message.
 */
package com.cyvaza.j_libs.http;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Forwards each callback of RequestCallBack to the NetListener; with a null listener every event is dropped.
 */
class ForwardingCallback extends RequestCallBack<String> {
    final ImageLoader manager;
    private final NetListener listener;

    ForwardingCallback(ImageLoader manager, NetListener netListener) {
        this.manager = manager;
        this.listener = netListener;
    }

    @Override
    public void onStart() {
        if (this.listener != null) {
            this.listener.onStart();
        }
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        if (this.listener != null) {
            // Argument order total, current, isUploading matches the parameter order of
            // NetListener.onProgress.
            this.listener.onProgress(total, current, isUploading);
        }
    }

    @Override
    public void onFailure(HttpException httpException, String errorMsg) {
        if (this.listener != null) {
            this.listener.onFailure();
        }
    }

    @Override
    public void onSuccess(ResponseInfo<String> result) {
        if (this.listener != null) {
            // result.result is the body string; the rest of ResponseInfo is not passed on.
            this.listener.onLoaded(result.result);
        }
    }
}
