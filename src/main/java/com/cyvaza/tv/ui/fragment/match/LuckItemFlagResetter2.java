/*
 * When the send finishes, marks the captured slot of the fragment's itemEnabled array false; an
 * index outside the array throws there.
 */
package com.cyvaza.tv.ui.fragment.match;

import com.cyvaza.tv.utils.SendCallback;

class LuckItemFlagResetter2 implements SendCallback {
    private final int index;
    final LuckItemFragment fragment;

    LuckItemFlagResetter2(LuckItemFragment luckItemFragment, int i) {
        super();
        fragment = luckItemFragment;
        index = i;
    }

    @Override
    public void onFinished() {
        fragment.itemEnabled[index] = false;
    }
}
