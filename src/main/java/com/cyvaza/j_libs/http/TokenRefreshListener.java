/*
 * Parses the token response with the app's JsonReader and gives the result to the token callback.
 * It then clears isRefreshingToken and sends message 1 so the handler resends the queued requests.
 */
package com.cyvaza.j_libs.http;

import com.android.volley.Response;
import com.cyvaza.j_libs.AppContext;
import com.cyvaza.j_libs.log.JLog;

class TokenRefreshListener implements Response.Listener<String> {
    final ImageLoader manager;

    TokenRefreshListener(ImageLoader manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(String str) {
        JLog.logVerbose("J_NET", "FreshToken   received");
        try {
            ImageLoader.tokenRequest.callback.onSuccess(AppContext.getInstance().getJsonReader().read(str, ImageLoader.tokenRequest.id));
            // Cleared before the resend, so a resent request that comes back expired can start a
            // new refresh.
            ImageLoader.isRefreshingToken = false;
            this.manager.handler.sendEmptyMessage(1);
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the callback gets -1 and message 0 retries the refresh. isRefreshingToken
            // stays true, so new expired responses keep queueing.
            ImageLoader.tokenRequest.callback.onError(-1);
            this.manager.handler.sendEmptyMessage(0);
        }
    }
}
