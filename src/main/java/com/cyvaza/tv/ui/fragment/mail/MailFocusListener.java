/*
 * Focus callback for MailFragment's tile row. Every focus change records the new tile's view id in
 * fragment.focusIndex, moves the frame and zoom from the old tile to the new one, and raises the
 * new tile so it overlaps the others. Pressing OK routes by tile id, UP hands focus to
 * DesktopActivity, and BACK routes action 171000 with no extras.
 */
package com.cyvaza.tv.ui.fragment.mail;

import android.graphics.Color;
import android.view.View;

import com.cyvaza.focus.control.FocusCallback;
import com.cyvaza.j_libs.http.ActionRouter;
import com.cyvaza.tv.R;
import com.cyvaza.tv.ui.activity.DesktopActivity;
import com.cyvaza.tv.utils.ScaleAnimations;

/**
 * Focus callbacks of MailFragment's four tiles. OK opens the tile's mail screen, UP leaves the row
 * for the desktop's mail tab, and BACK opens the logout dialog as the other desktop tabs do.
 */
class MailFocusListener implements FocusCallback {
    final MailFragment fragment;

    MailFocusListener(MailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChanged(View oldFocus, View newFocus) {
        // focusIndex holds a view id, not a position.
        fragment.focusIndex = newFocus.getId();
        oldFocus.setBackgroundColor(Color.TRANSPARENT);
        newFocus.setBackgroundResource(R.drawable.global_frame);
        // Raised before the layout request so the zoomed tile draws above its neighbours.
        newFocus.bringToFront();
        fragment.contentLayout.requestLayout();
        ScaleAnimations.scaleFrom(oldFocus, fragment.focusScale);
        ScaleAnimations.scaleTo(newFocus, fragment.focusScale);
    }

    @Override
    public void onPressEnd(View view) {
        fragment.focusIndex = view.getId();
        // The tiles in order: unread 142000, inbox 140000, sent 141000, notices 128000.
        int id = view.getId();
        // Every id other than the first three falls to 128000, so the fourth tile and any unknown
        // id share it.
        int code = id == R.id.item_place_1 ? 142000 : id == R.id.item_place_2 ? 140000
                : id == R.id.item_place_3 ? 141000 : 128000;
        ActionRouter.getInstance().route(fragment.getActivity(), code, null);
    }

    @Override
    public void onScroll(View view, int position) {
    }

    @Override
    public void onKeyDown(View view, int direction) {
        // 0 is UP: focus goes back to the desktop's mail tab.
        if (direction == 0) {
            ((DesktopActivity) fragment.getActivity()).requestFocus();
            // The tile's zoom and frame are undone here and the desktop's mail tab is zoomed
            // instead, since focus has left this row.
            ScaleAnimations.scaleFrom(view, fragment.focusScale);
            view.setBackgroundColor(Color.TRANSPARENT);
            ScaleAnimations.scaleTo(((DesktopActivity) fragment.getActivity()).mailTab, fragment.focusScale);
        }
    }

    @Override
    public void onBack() {
        ActionRouter.getInstance().route(fragment.getActivity(), Integer.valueOf(171000), null);
    }
}
