/*
 * Sizes the avatar image and the menu container from the left panel's current width and the screen
 * height; both are centred horizontally with a 15 dp top margin.
 */
package com.cyvaza.tv.ui.activity.personal.center;

import android.widget.RelativeLayout;

import com.cyvaza.tv.R;
import com.cyvaza.tv.T_Application;
import com.cyvaza.tv.utils.ScreenUtils;

class ProfileLayoutRunnable implements Runnable {
    final MyProfileActivity activity;

    ProfileLayoutRunnable(MyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // getWidth returns 0 until the panel has been laid out, so this must run after layout.
        int width = activity.leftPanel.getWidth();
        // Width is three fifths of the panel plus 20 dp: a 500 px panel gives 300 px plus 20 dp.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width * 3 / 5 + ScreenUtils.dpToPx(20.0F), T_Application.screenHeight / 3);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.setMargins(0, ScreenUtils.dpToPx(15.0F), 0, 0);
        activity.avatarImage.setLayoutParams(params);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(width * 3 / 5 + ScreenUtils.dpToPx(20.0F), T_Application.screenHeight / 6);
        params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The menu sits below the nickname view and is half the avatar's height.
        params2.addRule(RelativeLayout.BELOW, R.id.user_nickname);
        params2.setMargins(0, ScreenUtils.dpToPx(15.0F), 0, 0);
        activity.menuContainer.setLayoutParams(params2);
    }
}
