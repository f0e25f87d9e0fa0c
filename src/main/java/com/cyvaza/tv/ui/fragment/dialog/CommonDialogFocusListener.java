package com.cyvaza.tv.ui.fragment.dialog;

import android.view.View;

import com.cyvaza.focus.control.FocusCallback;
import com.cyvaza.j_libs.log.JLog;

/**
 * Routes button presses to CommonDialogFragment and records the pressed id for restoring focus.
 * Other events are ignored or only logged.
 */
class CommonDialogFocusListener implements FocusCallback {

    final CommonDialogFragment fragment;

    CommonDialogFocusListener(CommonDialogFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onBack() {

    }

    @Override
    public void onPressEnd(View v) {
        fragment.focusedId = v.getId();
        fragment.onButtonClicked(v.getId());
    }

    @Override
    public void onScroll(View v, int keyCode) {

    }

    @Override
    public void onFocusChanged(View oldFocus, View newFocus) {

    }

    @Override
    public void onKeyDown(View v, int actionMode) {
        JLog.logVerbose("FFF", "焦点丢失 id = " + v.getId() + " " + "操作方式" + actionMode);
    }
}
