/*
 * ResponseParser posts this to the handler when parsing throws anything but JSONException. It
 * reports -1 to the request's callback, skipping a null request or callback.
 */
package com.cyvaza.j_libs.http;

class ExceptionNotifier implements Runnable {
    final ResponseParser parser;

    ExceptionNotifier(ResponseParser parser) {
        this.parser = parser;
    }

    @Override
    public void run() {
        if (this.parser.request != null && this.parser.request.callback != null) {
            this.parser.request.callback.onError(-1);
        }
    }
}
