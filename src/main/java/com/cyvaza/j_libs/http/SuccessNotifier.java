package com.cyvaza.j_libs.http;

/**
 * ResponseParser posts this with the object from the app's JsonReader. When run it hands that
 * object to the request's callback, and does nothing if the request or callback is null.
 */
class SuccessNotifier implements Runnable {
    final ResponseParser parser;
    private final Object result;

    SuccessNotifier(ResponseParser parser, Object jsonBean) {
        this.parser = parser;
        this.result = jsonBean;
    }

    @Override
    public void run() {
        if (!(this.parser.request == null || this.parser.request.callback == null)) {
            this.parser.request.callback.onSuccess(this.result);
        }
    }
}
