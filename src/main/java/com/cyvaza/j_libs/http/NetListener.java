/*
 * Receives the start, progress, success and failure events of one HTTP request.
 */
package com.cyvaza.j_libs.http;

public interface NetListener {
    void onStart();

    void onLoaded(String str);

    void onProgress(long j, long j2, boolean z);

    void onFailure();
}
