/*
 * Describes one request and builds its query on demand. Parameters are kept as ordered pairs, and
 * when authType is set, the subclass token is appended last under that name.
 */
package com.cyvaza.j_libs.net.request;

import com.cyvaza.j_libs.http.ResultCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * One request to the server: the url up to its query, the api id the JsonReader parses the answer
 * by, the parameters and the callback.
 */
public abstract class NetRequest {
    public String url;
    public int id;
    public ResultCallback callback;
    /** Name of the token parameter, or null for a request that sends no token. */
    private String authType;
    /**
     * A list, not a map, so a key added twice is sent twice, in insertion order.
     */
    private final List<String[]> params = new ArrayList<String[]>();

    public void addParam(String key, String value) {
        params.add(new String[]{key, value});
    }

    public void clearParams() {
        params.clear();
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    /** Subclasses that send a token return the current one. */
    public String getToken() {
        return null;
    }

    /**
     * The query (or form body) with each value URL-encoded, read when the request is sent, so that a
     * request sent again after a re-login carries the new token.
     */
    public String getQuery() {
        StringBuilder query = new StringBuilder();
        for (String[] param : params) {
            // Keys go in as given and only values are encoded; the trailing '&' is cut below.
            query.append(param[0]).append('=').append(encode(param[1])).append('&');
        }
        if (authType != null) {
            query.append(authType).append('=').append(encode(getToken())).append('&');
        }
        // Params a=1 and b="x y", with authType token and token t, give "a=1&b=x+y&token=t"; no
        // params and no authType give "".
        return query.length() > 0 ? query.substring(0, query.length() - 1) : "";
    }

    private static String encode(String value) {
        try {
            // A null value, including a null token, is sent as an empty value such as "a=".
            return value == null ? "" : URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
