/*
 * Holds the WebActivity passed in at construction, and nothing more.
 */
package com.cyvaza.tv.ui.activity.pay;

class PayActivityBinder {
    final WebActivity activity;

    PayActivityBinder(WebActivity webActivity) {
        super();
        activity = webActivity;
    }
}
