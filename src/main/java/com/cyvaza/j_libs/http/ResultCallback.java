/*
 * Receives a request's outcome. Shown callers pass the error codes -1, 1 and 4, or the parsed
 * object.
 */
package com.cyvaza.j_libs.http;

public interface ResultCallback {
    void onError(int i);

    void onSuccess(Object obj);
}
