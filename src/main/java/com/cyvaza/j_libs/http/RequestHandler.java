package com.cyvaza.j_libs.http;

import android.os.Handler;
import android.os.Message;

/**
 * Messages: 0 refreshes the token, 1 resends queued requests, 2 fails them all.
 */
class RequestHandler extends Handler {
    final ImageLoader manager;

    RequestHandler(ImageLoader manager) {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: // refresh the token
                this.manager.refreshToken();
                return;
            case 1: // token refreshed: resend the pending requests
                // Size is re-read each pass, so requests queued during the loop are resent too.
                for (int i = 0; i < this.manager.pendingRequests.size(); i++) {
                    this.manager.executeRequest(this.manager.pendingRequests.get(i));
                }
                // Each is resent once: the queue is then emptied.
                this.manager.pendingRequests.clear();
                return;
            case 2: // token refresh failed: report an error to every pending request
                for (int i2 = 0; i2 < this.manager.pendingRequests.size(); i2++) {
                    // Code 1 tells each queued caller the token refresh failed; the queue is then
                    // emptied.
                    if (this.manager.pendingRequests.get(i2).callback != null) {
                        this.manager.pendingRequests.get(i2).callback.onError(1);
                    }
                }
                this.manager.pendingRequests.clear();
                return;
            default:
                return;
        }
    }
}
