package com.cyvaza.j_libs.http;

import com.cyvaza.j_libs.AppContext;
import com.cyvaza.j_libs.net.request.NetRequest;

import org.json.JSONException;

// Parses a response off the main thread and posts the result back through the handler
class ResponseParser extends Thread {
    final ImageLoader manager;
    NetRequest request = null;
    String response = "";

    public ResponseParser(ImageLoader manager, NetRequest nRequest, String result) {
        this.manager = manager;
        this.request = nRequest;
        this.response = result;
    }

    @Override
    public void run() {
        try {
            // A response whose first non-blank character is '<' is reported as a parse error.
            if (!this.response.trim().startsWith("<")) {
                this.manager.handler.post(new SuccessNotifier(this, AppContext.getInstance().getJsonReader().read(this.response, this.request.id)));
            } else {
                this.manager.handler.post(new ParseErrorNotifier(this));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.manager.handler.post(new ParseErrorNotifier(this));
        } catch (Exception e2) {
            e2.printStackTrace();
            this.manager.handler.post(new ExceptionNotifier(this));
        }
    }
}
