/*
 * While started, registers one receiver for close-system-dialogs broadcasts and maps their reason
 * extra to the two listener calls. A listener set or replaced at any time takes effect on the next
 * broadcast.
 */
package com.cyvaza.j_libs.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Watches the Home key between start() and stop(): the system closes its dialogs with reason
 * "homekey" (or "recentapps") when the user leaves that way.
 */
public class LifecycleHelper {
    private final Context context;
    private LifecycleListener listener;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            String reason = intent.getStringExtra("reason");
            // Broadcasts without a reason, other reasons, and every broadcast before a listener is
            // set are ignored.
            if (listener == null || reason == null) {
                return;
            }
            if (reason.equals("homekey")) {
                listener.onTriggered();
            } else if (reason.equals("recentapps")) {
                listener.onReleased();
            }
        }
    };
    private boolean started = false;

    public LifecycleHelper(Context context) {
        this.context = context;
    }

    public void setListener(LifecycleListener listener) {
        this.listener = listener;
    }

    public void start() {
        // The started flag keeps registration and unregistration paired, because unregistering a
        // receiver that is not registered throws IllegalArgumentException.
        if (!started) {
            started = true;
            context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        }
    }

    public void stop() {
        if (started) {
            started = false;
            context.unregisterReceiver(receiver);
        }
    }
}
