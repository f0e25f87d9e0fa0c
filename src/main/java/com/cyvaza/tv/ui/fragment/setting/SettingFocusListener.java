/*
 * Handles focus events for the two settings tiles of SettingFragment. A press routes to an action
 * code. A focus move shifts the highlight and scale from the old tile to the new one. Direction 0
 * hands focus back to the desktop's settings tab, and back clears both tiles before routing. Every
 * handler except onScroll and onBack writes fragment.focusedId, which SettingFragment.refreshFocus
 * later reads to restore the focused look.
 */
package com.cyvaza.tv.ui.fragment.setting;

import android.graphics.Color;
import android.view.View;

import com.cyvaza.focus.control.FocusCallback;
import com.cyvaza.j_libs.http.ActionRouter;
import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.R;
import com.cyvaza.tv.ui.activity.DesktopActivity;
import com.cyvaza.tv.utils.ScaleAnimations;

class SettingFocusListener implements FocusCallback {
    /**
     * Owning fragment; this listener reads and writes its package-private fields (focusedId,
     * rootView, firstItem, secondItem, focusScale, neighbourScale) directly.
     */
    final SettingFragment fragment;

    SettingFocusListener(SettingFragment settingFragment) {
        fragment = settingFragment;
    }

    @Override
    public void onPressEnd(View view) {
        // Recorded before routing so a later refreshFocus call lands on the tile that was pressed.
        fragment.focusedId = view.getId();
        // Only the two tiles route: item_first to action 175000, item_second to 171000; any other
        // id does nothing here.
        switch (view.getId()) {
            case R.id.item_first:
                ActionRouter.getInstance().route(fragment.getActivity(), Integer.valueOf(175000), null);
                break;
            case R.id.item_second:
                ActionRouter.getInstance().route(fragment.getActivity(), Integer.valueOf(171000), null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onScroll(View view, int position) {

    }

    @Override
    public void onFocusChanged(View oldFocus, View newFocus) {
        fragment.focusedId = newFocus.getId();
        // The highlight drawable moves from the old tile to the new one. bringToFront plus a
        // layout pass on the root keep the focused tile drawn above its neighbour, which overlaps
        // it through the negative left margin set in SettingFragment.initLayout.
        newFocus.setBackgroundResource(R.drawable.shape_focus_item);
        oldFocus.setBackgroundColor(Color.TRANSPARENT);
        newFocus.bringToFront();
        fragment.rootView.requestLayout();
        // scaleFrom gets the same focusScale that scaleTo applied when this view gained focus.
        ScaleAnimations.scaleFrom(oldFocus, fragment.focusScale);
        ScaleAnimations.scaleTo(newFocus, fragment.focusScale);

    }

    @Override
    public void onKeyDown(View view, int direction) {
        JLog.logVerbose("SettingFragment", "焦点丢失 id = " + view.getId() + " 操作方式" + direction);
        // direction 0 on either tile hands focus back to the desktop. The tile loses its highlight
        // and the settings tab grows to neighbourScale.
        if (view.getId() == fragment.firstItem.getId() && direction == 0) {
            ((DesktopActivity) fragment.getActivity()).requestFocus();
            ScaleAnimations.scaleFrom(view, fragment.focusScale);
            view.setBackgroundColor(Color.TRANSPARENT);
            fragment.focusedId = R.id.item_first;
            // settingTab is read off the host cast to DesktopActivity, so this path requires that
            // activity as host and throws ClassCastException under any other.
            ScaleAnimations.scaleTo(((DesktopActivity) fragment.getActivity()).settingTab,
                    fragment.neighbourScale);
        }
        if (view.getId() == fragment.secondItem.getId() && direction == 0) {
            ((DesktopActivity) fragment.getActivity()).requestFocus();
            ScaleAnimations.scaleFrom(view, fragment.focusScale);
            view.setBackgroundColor(Color.TRANSPARENT);
            fragment.focusedId = R.id.item_first;
            ScaleAnimations.scaleTo(((DesktopActivity) fragment.getActivity()).settingTab,
                    fragment.neighbourScale);
        }
    }

    @Override
    public void onBack() {
        // Back resets both tiles whichever one holds focus, then routes to 171000, the same code
        // item_second uses on press.
        ScaleAnimations.scaleFrom(fragment.firstItem, fragment.focusScale);
        fragment.firstItem.setBackgroundColor(Color.TRANSPARENT);
        ScaleAnimations.scaleFrom(fragment.secondItem, fragment.focusScale);
        fragment.secondItem.setBackgroundColor(Color.TRANSPARENT);
        ActionRouter.getInstance().route(fragment.getActivity(), Integer.valueOf(171000), null);
    }

}
