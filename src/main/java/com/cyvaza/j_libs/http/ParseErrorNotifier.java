/*
 * Posted by ResponseParser when a response starts with '<' or throws JSONException. It reports
 * code 4 to the request's callback, if both exist.
 */
package com.cyvaza.j_libs.http;

class ParseErrorNotifier implements Runnable {
    final ResponseParser parser;

    ParseErrorNotifier(ResponseParser parser) {
        this.parser = parser;
    }

    @Override
    public void run() {
        if (this.parser.request != null && this.parser.request.callback != null) {
            this.parser.request.callback.onError(4);
        }
    }
}
