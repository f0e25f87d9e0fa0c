/*
 * Stores the owning WebActivity in a final field and does nothing more.
 */
package com.cyvaza.tv.ui.activity.pay;

class PayActivityWrapper {
    final WebActivity activity;

    PayActivityWrapper(WebActivity webActivity) {
        super();
        activity = webActivity;
    }
}
