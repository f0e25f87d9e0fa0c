// Stand-in for xUtils 2.x (not served by any registry here): only the members the app calls.
package com.lidroid.xutils.http.client;

public class HttpRequest {
    /**
     * Only GET and POST exist here; the HttpMethod in xUtils also has PUT, DELETE, HEAD and other
     * verbs.
     */
    public enum HttpMethod {
        GET, POST
    }
}
