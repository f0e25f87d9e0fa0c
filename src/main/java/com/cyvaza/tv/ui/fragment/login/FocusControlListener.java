/*
 * Feeds remote-control presses from the login focus group back into LoginFragment: the pressed
 * view's id is stored in focusId and passed to handleViewClick, while back, scroll, focus and key
 * events are ignored.
 */
package com.cyvaza.tv.ui.fragment.login;

import android.view.View;

import com.cyvaza.focus.control.FocusCallback;

class FocusControlListener implements FocusCallback {
    final LoginFragment loginFragment;

    FocusControlListener(LoginFragment fragment) {
        loginFragment = fragment;
    }

    @Override
    public void onBack() {
    }

    @Override
    public void onPressEnd(View view) {
        loginFragment.focusId = view.getId();
        loginFragment.handleViewClick(view.getId());
    }

    @Override
    public void onScroll(View view, int position) {
    }

    @Override
    public void onFocusChanged(View oldFocus, View newFocus) {
    }

    @Override
    public void onKeyDown(View view, int direction) {
    }
}
