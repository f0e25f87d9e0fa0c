/*
 * Send callback that, when the send finishes, sets the fragment's itemEnabled entry at the
 * captured index back to false.
 */
package com.cyvaza.tv.ui.fragment.match;

import com.cyvaza.tv.utils.SendCallback;

class LuckItemFlagResetter implements SendCallback {
    private final int index;
    final LuckItemFragment fragment;

    LuckItemFlagResetter(LuckItemFragment luckItemFragment, int index) {
        super();
        fragment = luckItemFragment;
        this.index = index;
    }

    @Override
    public void onFinished() {
        fragment.itemEnabled[index] = false;
    }
}
