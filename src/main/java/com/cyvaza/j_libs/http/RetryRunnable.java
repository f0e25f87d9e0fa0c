/*
 * Reports a failure to its NetListener when run. The listener is called without a null check, so
 * it must be non-null.
 */
package com.cyvaza.j_libs.http;

class RetryRunnable implements Runnable {
    final ImageLoader manager;
    private final NetListener listener;

    RetryRunnable(ImageLoader manager, NetListener netListener) {
        this.manager = manager;
        this.listener = netListener;
    }

    @Override
    public void run() {
        this.listener.onFailure();
    }
}
