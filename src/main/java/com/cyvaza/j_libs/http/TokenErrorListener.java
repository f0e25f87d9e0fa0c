/*
 * Volley error listener for the token request. It passes the error to handleVolleyError with the
 * token callback, then sends message 0 so the handler starts another refresh.
 */
package com.cyvaza.j_libs.http;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TokenErrorListener implements Response.ErrorListener {
    final ImageLoader manager;

    TokenErrorListener(ImageLoader manager) {
        this.manager = manager;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.manager.handleVolleyError(ImageLoader.tokenRequest.callback, volleyError);
        this.manager.handler.sendEmptyMessage(0);
    }
}
