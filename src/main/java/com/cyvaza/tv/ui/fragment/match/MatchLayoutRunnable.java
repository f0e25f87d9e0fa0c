/*
 * Sizes and places the second and fourth items of a MatchFragment when run. It first resets offset
 * to 0, which both items then use as their top margin in pixels. Each item is screenWidth / 4 + 20
 * dp wide and screenHeight / 3 + 45 dp high, for example 480 px plus 20 dp by 360 px plus 45 dp on
 * a 1920 by 1080 screen. Each sits right of the start or third item with a left margin of marginX
 * dp.
 */
package com.cyvaza.tv.ui.fragment.match;

import android.widget.RelativeLayout;

import com.cyvaza.tv.R;
import com.cyvaza.tv.T_Application;
import com.cyvaza.tv.utils.ScreenUtils;

class MatchLayoutRunnable implements Runnable {
    final MatchFragment fragment;

    MatchLayoutRunnable(MatchFragment matchFragment) {
        super();
        fragment = matchFragment;
    }

    @Override
    public void run() {
        fragment.offset = 0;
        RelativeLayout.LayoutParams layoutparams1 = new RelativeLayout.LayoutParams(T_Application.screenWidth / 4 + ScreenUtils.dpToPx(20F), T_Application.screenHeight / 3 + ScreenUtils.dpToPx(45F));
        layoutparams1.addRule(RelativeLayout.RIGHT_OF, R.id.start_item);
        layoutparams1.setMargins(ScreenUtils.dpToPx(fragment.marginX), fragment.offset, 0, 0);
        fragment.secondItem.setLayoutParams(layoutparams1);
        RelativeLayout.LayoutParams layoutparams2 = new RelativeLayout.LayoutParams(T_Application.screenWidth / 4 + ScreenUtils.dpToPx(20F), T_Application.screenHeight / 3 + ScreenUtils.dpToPx(45F));
        layoutparams2.addRule(RelativeLayout.RIGHT_OF, R.id.third_item);
        layoutparams2.setMargins(ScreenUtils.dpToPx(fragment.marginX), fragment.offset, 0, 0);
        fragment.fourthItem.setLayoutParams(layoutparams2);
    }
}
