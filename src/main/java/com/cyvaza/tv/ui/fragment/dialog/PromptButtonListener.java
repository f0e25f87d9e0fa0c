/*
 * Callback that PromptDialogFragment calls with the pressed button view after removing itself.
 */
package com.cyvaza.tv.ui.fragment.dialog;

import android.view.View;

public interface PromptButtonListener {
    void onButtonClick(View  v);
}
