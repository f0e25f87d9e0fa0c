/*
 * Web client for the pay WebActivity that intercepts every link and routes it by its text. It can
 * close the window, open mail, place a call, send an SMS purchase, swallow two gift pages, or load
 * the link into the same WebView. After each page finishes, it passes the page's "nav_prepage"
 * text to a JavaScript handler.
 */
package com.cyvaza.tv.ui.activity.pay;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PayWebViewClient extends WebViewClient {
    final WebActivity activity;

    PayWebViewClient(WebActivity webActivity) {
        super();
        activity = webActivity;
    }

    @Override
    public void onPageFinished(WebView webview, String url) {
        // Hands the text of the page's "nav_prepage" element to the JS bridge
        webview.loadUrl("javascript:window.handler.getPreUrl(document.getElementById(\"nav_prepage\").innerText);");
        super.onPageFinished(webview, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String url) {
        // Returning true tells the WebView the link was handled here and is not loaded; only the
        // plain-load branch returns false.
        boolean flag = true;
        // The close check runs first, so a URL with closewin=true ends the activity even if it
        // would also match a later case.
        if (url.contains("closewin=true")) {
            activity.finish();
        } else
        if (activity.isValidMail(url)) {
            String mailAddress = url.substring(url.indexOf(":") + 1, -1 + url.length());
            activity.sendEmail(mailAddress);
        } else {
            String telNumber = activity.matchTelUrl(url);
            if (telNumber != null && !telNumber.equals("")) {
                activity.callNumber(telNumber);
            } else
            if (url.contains("android_buy_more_gift.php") || url.contains("android_my_gift_view.php")) {
                ;
            } else {
                if (url.contains("buy_mobile_15.php")) {
                    int i = url.indexOf("cmd=");
                    String command;
                    String smsText;
                    String smsAddress;
                    String parts[];
                    if (i != -1) {
                        // Everything after "cmd=" to the end of the URL; a buy URL without cmd= is
                        // still consumed and does nothing.
                        command = url.substring(i + "cmd=".length());
                    } else {
                        return flag;
                    }
                    // The command holds two values separated by '|'
                    if (command.contains("|")) {
                        parts = command.split("\\|");
                        // The first part is the message text and the second the destination, e.g.
                        // "ABC|12345" sends "ABC" to 12345; a command without '|' sends nothing.
                        smsText = parts[0];
                        smsAddress = parts[1];
                        activity.sendSms(smsAddress, smsText);
                    }
                } else {
                    webview.loadUrl(url);
                    flag = false;
                }
            }
        }
        return flag;
    }
}
