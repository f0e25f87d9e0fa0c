/*
 * Broadcast receiver that turns a result code into a short toast on the pay WebActivity, choosing
 * the success text by the activity's carrier field.
 */
package com.cyvaza.tv.ui.activity.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

class PayResultReceiver extends BroadcastReceiver {
    final WebActivity activity;

    PayResultReceiver(WebActivity webActivity) {
        super();
        activity = webActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // -1 equals Activity.RESULT_OK and counts as success; codes 1 to 4 show the failure text,
        // and any other code shows nothing.
        switch(getResultCode()) {
        case -1:
            // Carrier 1 gets the cmcc text; 2, 3 and any other value get the unicom text.
            switch(activity.carrier) {
            case 1:
                Toast.makeText(activity, com.cyvaza.tv.R.string.pay_success_cmcc, 0).show();
                break;

            case 2:
            case 3:
                Toast.makeText(activity, com.cyvaza.tv.R.string.pay_success_unicom, 0).show();
                break;

            default:
                Toast.makeText(activity, com.cyvaza.tv.R.string.pay_success_unicom, 0).show();
                break;
            }
            break;

        case 1:
        case 2:
        case 3:
        case 4:
            Toast.makeText(activity, com.cyvaza.tv.R.string.pay_result_fail, 0).show();
            break;
        }
    }
}
