/*
 * Focus callback for the photo album screen. Only the back key acts, closing the activity;
 * key-down events are just logged and other events are ignored.
 */
package com.cyvaza.tv.ui.activity.personal.center;

import android.view.View;

import com.cyvaza.focus.control.FocusCallback;
import com.cyvaza.j_libs.log.JLog;

/**
 * 切换焦点的回调函数
 */
class PhotoFocusListener implements FocusCallback {
    final MyPhotoActivity activity;

    PhotoFocusListener(MyPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChanged(View oldFocus, View newFocus) {

    }

    @Override
    public void onKeyDown(View view, int direction) {
        // Logs the id of the view losing focus and the direction code; nothing else reacts.
        JLog.logVerbose("MyPhotoActivity", "焦点丢失 id = " + view.getId() + " 操作方式" + direction);
    }

    @Override
    public void onScroll(View view, int position) {

    }

    @Override
    public void onPressEnd(View view) {

    }

    @Override
    public void onBack() {
        activity.finish();
    }

}
