/*
 * Focus callback that BaseDialogFragment registers for its two buttons. A press records the
 * pressed view's id as the button to refocus, then hands that id to onButtonClicked. A key event
 * is only logged verbosely, and back, scroll and focus-change events do nothing.
 */
package com.cyvaza.tv.ui.fragment.dialog;

import android.view.View;

import com.cyvaza.focus.control.FocusCallback;
import com.cyvaza.j_libs.log.JLog;

class BaseDialogFocusListener implements FocusCallback {

    final BaseDialogFragment fragment;

    BaseDialogFocusListener(BaseDialogFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onBack() {

    }

    @Override
    public void onPressEnd(View view) {
        fragment.focusedId = view.getId();
        fragment.onButtonClicked(view.getId());
    }

    @Override
    public void onScroll(View view, int position) {

    }

    @Override
    public void onFocusChanged(View oldFocus, View newFocus) {

    }

    @Override
    public void onKeyDown(View view, int direction) {
        JLog.logVerbose("FFF", "焦点丢失 id = " + view.getId() + " " + "操作方式" + direction);
    }
}
