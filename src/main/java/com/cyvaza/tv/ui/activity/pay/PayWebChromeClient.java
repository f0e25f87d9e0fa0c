/*
 * Chrome client for the pay WebActivity that accepts JavaScript alerts without a dialog and
 * mirrors page-load progress into the activity's progress bar and contentView.
 */
package com.cyvaza.tv.ui.activity.pay;

import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class PayWebChromeClient extends WebChromeClient {
    final WebActivity activity;

    PayWebChromeClient(WebActivity webActivity) {
        super();
        activity = webActivity;
    }

    @Override
    public boolean onJsAlert(WebView webview, String url, String message, JsResult jsresult) {
        // Confirming and returning true marks the alert handled, so no dialog appears and the page
        // script goes on.
        jsresult.confirm();
        return true;
    }

    @Override
    public void onProgressChanged(WebView webview, int progress) {
        activity.contentView.setVisibility(View.VISIBLE);
        // Resetting to 0 and then adding progress leaves the bar at the current percentage, e.g.
        // 40 shows 40 whatever it showed before.
        activity.progressBar.setProgress(0);
        activity.setProgress(progress * 1000);
        activity.progressBar.incrementProgressBy(progress);
        // contentView is made visible on every update and hidden only once loading reaches 100.
        if (progress == 100 && activity.contentView.isShown()) {
            activity.contentView.setVisibility(View.GONE);
        }
    }
}
