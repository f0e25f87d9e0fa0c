/*
 * Keeps the WebActivity given at construction in a final field.
 */
package com.cyvaza.tv.ui.activity.pay;

class PayActivityLink {
    final WebActivity activity;

    PayActivityLink(WebActivity webActivity) {
        super();
        activity = webActivity;
    }
}
