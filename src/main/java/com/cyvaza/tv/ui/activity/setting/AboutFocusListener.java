package com.cyvaza.tv.ui.activity.setting;

import android.view.View;

import com.cyvaza.focus.control.FocusCallback;

/**
 * Focus callbacks for the About screen. Only back is handled, closing the activity, and the other
 * events are ignored.
 */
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
    public void onScroll(View v, int direction) {

    }

    @Override
    public void onPressEnd(View focusedView) {

    }

    @Override
    public void onKeyDown(View focusedView, int direction) {

    }

    @Override
    public void onFocusChanged(View oldFocus, View newFocus) {

    }
}
