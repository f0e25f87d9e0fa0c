/*
 * Both methods run on the main thread, where the helper's receiver is called.
 */
package com.cyvaza.j_libs.util;

/**
 * Told by LifecycleHelper when the user leaves with the Home key (onTriggered) or opens the recent
 * apps (onReleased).
 */
public interface LifecycleListener {
    void onTriggered();

    void onReleased();
}
