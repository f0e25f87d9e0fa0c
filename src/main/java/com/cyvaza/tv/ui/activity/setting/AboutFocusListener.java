/*
 * Focus callback for AboutActivity. Its only action is to finish the activity on back, and every
 * other callback does nothing.
 */
package com.cyvaza.tv.ui.activity.setting;

import android.view.View;

import com.cyvaza.focus.control.FocusCallback;

class AboutFocusListener implements FocusCallback {

    final AboutActivity activity;

    AboutFocusListener(final AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.finish();
    }

    @Override
    public void onScroll(View view, int position) {

    }

    @Override
    public void onPressEnd(View view) {

    }

    @Override
    public void onKeyDown(View view, int direction) {

    }

    @Override
    public void onFocusChanged(View oldFocus, View newFocus) {

    }
}
