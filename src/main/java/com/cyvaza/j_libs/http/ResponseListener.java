/*
 * Handles one NetRequest's Volley string response. If ImageLoader.isTokenExpired judges it
 * expired, the request is queued in pendingRequests to be resent after a token refresh. Otherwise
 * the static tokenRetryCount is reset to 0 and the body is parsed on a new ResponseParser thread.
 */
package com.cyvaza.j_libs.http;

import com.android.volley.Response;
import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.j_libs.net.request.NetRequest;

class ResponseListener implements Response.Listener<String> {
    final ImageLoader manager;
    private final NetRequest request;

    ResponseListener(ImageLoader manager, NetRequest netRequest) {
        this.manager = manager;
        this.request = netRequest;
    }

    @Override
    public void onResponse(String str) {
        JLog.logVerbose("J_NET", "<<<<---(id=" + this.request.id + ")---" + str);
        JLog.logVerbose("J_NET", "isTokenExpaired(response) = " + this.manager.isTokenExpired(str));
        if (this.manager.isTokenExpired(str)) {
            // only the first expired response starts a token refresh; the rest wait in the queue
            if (!ImageLoader.isRefreshingToken) {
                // The flag is set before message 0 is sent, so expired responses arriving during
                // the refresh only join the queue.
                ImageLoader.isRefreshingToken = true;
                this.manager.pendingRequests.add(this.request);
                this.manager.handler.sendEmptyMessage(0);
                return;
            }
            this.manager.pendingRequests.add(this.request);
            return;
        }
        ImageLoader.tokenRetryCount = 0;
        new ResponseParser(this.manager, this.request, str).start();
    }
}
