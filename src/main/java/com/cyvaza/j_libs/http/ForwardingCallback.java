package com.cyvaza.j_libs.http;

import com.lidroid.xutils.a.c;
import com.lidroid.xutils.b.a.d;
import com.lidroid.xutils.b.g;

/**
 * Forwards each callback of d to the NetListener; with a null listener every event is dropped.
 */
class ForwardingCallback extends d<String> {
    final ImageLoader manager;
    private final NetListener listener;

    ForwardingCallback(ImageLoader manager, NetListener netListener) {
        this.manager = manager;
        this.listener = netListener;
    }

    @Override
    public void a() {
        if (this.listener != null) {
            this.listener.onStart();
        }
    }

    @Override
    public void a(long total, long current, boolean isUploading) {
        if (this.listener != null) {
            this.listener.onProgress(total, current, isUploading);
        }
    }

    @Override
    public void a(c httpException, String errorMsg) {
        if (this.listener != null) {
            this.listener.onFailure();
        }
    }

    @Override
    public void a(g<String> result) {
        if (this.listener != null) {
            this.listener.onLoaded(result.a);
        }
    }
}
