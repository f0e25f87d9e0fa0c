package com.cyvaza.tv.ui.activity.mail;

import android.view.View;

import com.cyvaza.focus.control.FocusCallback;
import com.cyvaza.tv.R;

/**
 * Back closes the screen. Only key actions on the web view do anything: they scroll the
 * scroll view.
 */
class AdminInfoFocusListener implements FocusCallback {

    final AdminInfoActivity activity;

    AdminInfoFocusListener(AdminInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.finish();
    }

    @Override
    public void onFocusChanged(View oldFocus, View newFocus) {
        // Do nothing here!
    }

    @Override
    public void onKeyDown(View view, int direction) {
        // Action 1 scrolls down, action 0 scrolls up, each press by the same 100
        if (view.getId() == R.id.adminmail_info_web && direction == 1) {
            activity.scrollView.scrollBy(0, 100);
        }
        if (view.getId() == R.id.adminmail_info_web && direction == 0) {
            activity.scrollView.scrollBy(0, -100);
        }
    }

    @Override
    public void onPressEnd(View view) {
    }

    @Override
    public void onScroll(View view, int position) {
        // Do nothing here!
    }

}
