/*
 * Passes any Volley error for one NetRequest to ImageLoader.handleVolleyError with that request's
 * callback. Unlike TokenErrorListener, it sends no refresh message.
 */
package com.cyvaza.j_libs.http;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyvaza.j_libs.net.request.NetRequest;

class VolleyErrorListener implements Response.ErrorListener {
    final ImageLoader manager;
    private final NetRequest request;

    VolleyErrorListener(ImageLoader manager, NetRequest netRequest) {
        this.manager = manager;
        this.request = netRequest;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.manager.handleVolleyError(this.request.callback, volleyError);
    }
}
