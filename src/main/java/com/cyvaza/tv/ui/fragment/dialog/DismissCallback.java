/*
 * Callback that BaseDialogFragment calls after removing itself when either button is pressed.
 */
package com.cyvaza.tv.ui.fragment.dialog;

public interface DismissCallback {

    void onDismiss();
}
