package com.cyvaza.tv.ui.fragment.search;

import android.os.Handler;
import android.os.Message;

import com.cyvaza.tv.R;
import com.cyvaza.tv.ui.activity.search.SearchOnlineActivity;

class SearchOnlineHandler extends Handler {
    final SearchOnlineFragment fragment;

    SearchOnlineHandler(SearchOnlineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);

        // what 1 moves focus to the left arrow unless lastFocusId is 0. what 2 moves it to the right
        // arrow unless lastFocusId is totalPages - 1. lastFocusId is compared as a page index. Other
        // what values do nothing. The casts require a SearchOnlineActivity host.
        if (message.what == 1) {
            if (fragment.lastFocusId != 0) {
                ((SearchOnlineActivity) fragment.getActivity()).focusId = R.id.leftArrow;
                ((SearchOnlineActivity) fragment.getActivity()).saveFocus();
            }
        } else if (message.what == 2) {
            if (fragment.lastFocusId == ((SearchOnlineActivity) fragment.getActivity()).totalPages - 1) {

            } else {
                ((SearchOnlineActivity) fragment.getActivity()).focusId = R.id.rightArrow;
                ((SearchOnlineActivity) fragment.getActivity()).saveFocus();
            }
        }
    }
}
