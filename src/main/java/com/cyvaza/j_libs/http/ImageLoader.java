/*
 * Funnels every request through one Volley queue with no response cache. send records each
 * request's method, and newRequest rebuilds a StringRequest from the NetRequest every time it goes
 * out. When an answer matches a response filter, refreshToken sends the login request, counting
 * attempts in static state, and message 2 goes to the handler once the attempts run out. Images go
 * through Volley's ImageLoader over an in-memory bitmap cache, while upload and download each use
 * a fresh xUtils HttpUtils.
 */
package com.cyvaza.j_libs.http;

import android.graphics.Bitmap;
import android.os.Handler;
import android.util.LruCache;
import android.widget.ImageView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.android.volley.toolbox.StringRequest;
import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.j_libs.net.request.NetRequest;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The app's network singleton: requests over Volley, parsed off the main thread by the JsonReader
 * and answered on the main thread; re-login and resending when an answer matches a response filter;
 * images into ImageViews; file upload and download.
 */
public class ImageLoader {
    /** Read at each request, so values set after the first use still apply. */
    public static int connectTimeout = 10000;
    public static int readTimeout = 10000;
    /**
     * writeTimeout only adds to the Volley timeout; the file transfers use just connectTimeout and
     * readTimeout.
     */
    public static int writeTimeout = 10000;
    /** Re-login attempts before the queued requests fail with code 1. */
    public static int retryCount = 1;

    /**
     * Static and package-visible: refreshToken reads tokenRequest, counts attempts in
     * tokenRetryCount against retryCount, and clears isRefreshingToken when it gives up.
     */
    static NetRequest tokenRequest;
    static boolean isRefreshingToken = false;
    static int tokenRetryCount = 0;

    /** onError codes for a failed request: no connection or timeout, and any other failure. */
    private static final int NETWORK_ERROR = 0;
    private static final int SERVER_ERROR = 2;

    private static ImageLoader instance;

    /**
     * Gets message 2 from refreshToken and the RetryRunnable that upload posts for a missing file.
     */
    final Handler handler = new RequestHandler(this);
    /**
     * Package-visible list of requests waiting for a re-login; clear() empties it.
     */
    final List<NetRequest> pendingRequests = new ArrayList<NetRequest>();
    /** The Volley method each request was sent with, for resending it the same way. */
    private final Map<NetRequest, Integer> methods = new WeakHashMap<NetRequest, Integer>();
    /**
     * Null until setResponseFilters is called; while it is null, isTokenExpired is always false.
     */
    private String[] responseFilters;
    /**
     * NoCache keeps no responses, so a repeated GET always goes to the network; HurlStack sends
     * through HttpURLConnection.
     */
    private final RequestQueue queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
    /**
     * Sized in bytes through sizeOf: a 1000 x 1000 ARGB_8888 bitmap takes 4,000,000 bytes, so two
     * fit and a third evicts the least recently used.
     */
    private final LruCache<String, Bitmap> bitmaps = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap bitmap) {
            return bitmap.getByteCount();
        }
    };
    private final com.android.volley.toolbox.ImageLoader images;

    private ImageLoader() {
        queue.start();
        // Volley's ImageLoader looks each key up in the LRU cache first and stores decoded bitmaps
        // back through putBitmap, keyed by the string Volley passes in.
        images = new com.android.volley.toolbox.ImageLoader(queue, new com.android.volley.toolbox.ImageLoader.ImageCache() {
            @Override
            public Bitmap getBitmap(String url) {
                return bitmaps.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                bitmaps.put(url, bitmap);
            }
        });
    }

    /** Created on first use; that must be on the main thread, whose looper its handler uses. */
    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /** Answers that contain one of these strings mean the token has expired. */
    public void setResponseFilters(String[] filters) {
        responseFilters = filters;
    }

    /** The request that logs in again when the token has expired; null for none. */
    public void setRequestHandler(NetRequest request) {
        tokenRequest = request;
    }

    public void sendGet(NetRequest request) {
        send(Request.Method.GET, request);
    }

    public void sendPost(NetRequest request) {
        send(Request.Method.POST, request);
    }

    private void send(int method, NetRequest request) {
        synchronized (methods) {
            // Stored before the first send because newRequest reads it again on every resend; a
            // request that never went through send is built as a GET.
            methods.put(request, method);
        }
        executeRequest(request);
    }

    /** Sends the request as it was first sent, with its query read now. */
    void executeRequest(NetRequest request) {
        queue.add(newRequest(request, new ResponseListener(this, request), new VolleyErrorListener(this, request)));
    }

    private StringRequest newRequest(NetRequest request, Response.Listener<String> listener,
                                     Response.ErrorListener errorListener) {
        Integer method;
        synchronized (methods) {
            method = methods.get(request);
        }
        // Final so that the anonymous POST subclass below can return it as the body.
        final String query = request.getQuery();
        JLog.logVerbose("J_NET", "---->>>>(id=" + request.id + ")---" + request.url + query);
        StringRequest volleyRequest;
        // A missing method counts as GET, which covers tokenRequest unless it was also sent
        // through sendPost.
        if (method == null || method == Request.Method.GET) {
            // url and query are joined with nothing between them, so the '?' must be the last
            // character of url.
            volleyRequest = new StringRequest(Request.Method.GET, request.url + query, listener, errorListener);
        } else {
            volleyRequest = new StringRequest(Request.Method.POST, request.url, listener, errorListener) {
                @Override
                public byte[] getBody() {
                    return query.getBytes(StandardCharsets.UTF_8);
                }

                @Override
                public String getBodyContentType() {
                    return "application/x-www-form-urlencoded; charset=UTF-8";
                }
            };
        }
        // Volley gives one timeout to connecting and to reading; failures are not retried here.
        volleyRequest.setRetryPolicy(new DefaultRetryPolicy(connectTimeout + readTimeout + writeTimeout, 0, 1f));
        return volleyRequest;
    }

    boolean isTokenExpired(String response) {
        if (responseFilters != null && response != null) {
            for (String filter : responseFilters) {
                // A plain substring test, so an empty filter matches every answer.
                if (response.contains(filter)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Sends the login request, at most retryCount times until an answer is not expired; then, or
     * with no login request, message 2 fails the queued requests.
     */
    void refreshToken() {
        // With retryCount 1, the first call finds 0 < 1, counts to 1 and sends the login; a later
        // call finds 1 >= 1 and fails the queue instead.
        if (tokenRequest == null || tokenRetryCount >= retryCount) {
            isRefreshingToken = false;
            handler.sendEmptyMessage(2);
            return;
        }
        tokenRetryCount++;
        queue.add(newRequest(tokenRequest, new TokenRefreshListener(this), new TokenErrorListener(this)));
    }

    void handleVolleyError(ResultCallback callback, VolleyError error) {
        JLog.logWarning("J_NET " + error);
        if (callback != null) {
            // NoConnectionError extends NetworkError, so an offline device also reports code 0.
            boolean network = error instanceof NetworkError || error instanceof TimeoutError;
            callback.onError(network ? NETWORK_ERROR : SERVER_ERROR);
        }
    }

    /**
     * Shows the image at url in view: the default image while it loads (and for no url), the
     * error image if it fails. The old container's request is cancelled.
     */
    public com.android.volley.toolbox.ImageLoader.ImageContainer displayImage(
            com.android.volley.toolbox.ImageLoader.ImageContainer old, String url, ImageView view,
            int defaultResId, int errorResId) {
        if (old != null) {
            old.cancelRequest();
        }
        // An empty url never reaches Volley; returning null leaves the caller with no container to
        // cancel next time.
        if (url == null || url.length() == 0) {
            if (defaultResId != 0) {
                view.setImageResource(defaultResId);
            }
            return null;
        }
        // A cached bitmap goes to the listener at once; otherwise the listener first shows the
        // default image, and a resource id of 0 means none.
        return images.get(url, com.android.volley.toolbox.ImageLoader.getImageListener(view, defaultResId, errorResId));
    }

    /** Posts the file as a multipart field, with params as further fields. */
    public void upload(String url, Map<String, String> params, String filePath, String fileField, NetListener listener) {
        File file = new File(filePath);
        // A missing path or a directory sends nothing and posts a RetryRunnable for the listener
        // to the handler.
        if (!file.isFile()) {
            handler.post(new RetryRunnable(this, listener));
            return;
        }
        RequestParams body = new RequestParams();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                body.addBodyParameter(param.getKey(), param.getValue());
            }
        }
        body.addBodyParameter(fileField, file);
        files().send(HttpRequest.HttpMethod.POST, url, body, new ForwardingCallback(this, listener));
    }

    public void download(String url, String targetPath, RequestCallBack<File> callback) {
        files().download(url, targetPath, callback);
    }

    private HttpUtils files() {
        return new HttpUtils(connectTimeout).configSoTimeout(readTimeout);
    }

    /** Drops the cached images, the requests under way and those waiting for a re-login. */
    public void clear() {
        bitmaps.evictAll();
        // The filter accepts every request, so login requests in flight are cancelled too.
        queue.cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                return true;
            }
        });
        pendingRequests.clear();
    }
}
