/*
 * Focus callback for SearchResultSkipActivity. It finishes the activity on back and records the id
 * of each pressed view in focusId. Scroll, key and focus-change events are ignored.
 */
package com.cyvaza.tv.ui.activity.search;

import android.view.View;

import com.cyvaza.focus.control.FocusCallback;

class SearchResultSkipFocusListener implements FocusCallback {

    final SearchResultSkipActivity activity;

    SearchResultSkipFocusListener(final SearchResultSkipActivity activity) {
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
        // Every press overwrites focusId, whatever the view's id.
        activity.focusId = view.getId();
    }

    @Override
    public void onKeyDown(View view, int direction) {

    }

    @Override
    public void onFocusChanged(View oldFocus, View newFocus) {

    }

}
