/*
 * Builds and shows a themed Dialog around a caller's view, and keeps it so later calls can check
 * or dismiss it. show sizes the view to a fraction of the display width, places it by gravity and,
 * for non-Activity contexts, can raise it to a system window type. Each show call replaces the
 * stored dialog, so dismiss and isShowing only affect the newest one.
 */
package com.cyvaza.tv.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;

import com.cyvaza.tv.R;

public class DialogHelper {
    private Dialog dialog;
    private DialogInterface.OnCancelListener cancelListener;
    private boolean canceledOnTouchOutside = true;
    /**
     * Starts false, so by default the back key does not cancel the dialog.
     */
    private boolean cancelable = false;
    private View mContentView;

    public DialogHelper() {
    }

    public Dialog show(Context context, View contentView, float w, int gravity,
                       boolean topmost) {

        this.mContentView = contentView;
        dialog = new Dialog(context, R.style.DialogTheme_DataSheet);

        dialog.setCancelable(cancelable);
        // The listener is attached only if one was set before show. With cancelable false it runs
        // only if the dialog is canceled some other way.
        if (cancelListener != null)
            dialog.setOnCancelListener(cancelListener);

        // w is a fraction of the display width. For example, w = 0.5 on a 1920-pixel display gives
        // a minimum width of 960, with the fraction cast down to an int.
        contentView.setMinimumWidth((int) (dialog.getWindow().getWindowManager()
                .getDefaultDisplay().getWidth() * w));
        dialog.setContentView(contentView);
        dialog.getWindow().setGravity(gravity);

        // The raised window type is applied only when topmost is requested and the context is not
        // an Activity.
        if (topmost && !(context instanceof Activity)) {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_DIALOG);
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }

        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
        return dialog;
    }

    public void dismiss() {
        // Does nothing if show was never called or the dialog is already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
