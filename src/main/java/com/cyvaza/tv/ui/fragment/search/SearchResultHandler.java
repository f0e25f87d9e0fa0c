package com.cyvaza.tv.ui.fragment.search;

import android.os.Handler;
import android.os.Message;

import com.cyvaza.tv.R;
import com.cyvaza.tv.ui.activity.search.SearchResultActivity;

class SearchResultHandler extends Handler {
    final SearchResultFragment fragment;

    SearchResultHandler(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);

        // what 1 moves focus to the left arrow unless index is 0. what 2 moves it to the right arrow
        // unless index is totalPages - 1. Other what values are ignored. The casts require a
        // SearchResultActivity host.
        if (message.what == 1) {
            if (fragment.index != 0) {
                ((SearchResultActivity) fragment.getActivity()).focusId = R.id.leftArrow;
                ((SearchResultActivity) fragment.getActivity()).saveFocus();
            }
        } else if (message.what == 2) {
            if (fragment.index == ((SearchResultActivity) fragment.getActivity()).totalPages - 1) {

            } else {
                ((SearchResultActivity) fragment.getActivity()).focusId = R.id.rightArrow;
                ((SearchResultActivity) fragment.getActivity()).saveFocus();
            }
        }
    }
}
