/*
 * Handles remote focus on the match page's five items and works on the fragment's fields. Each
 * focus change moves the highlight background and scale from the old view to the new one and
 * records the new id. A press records the id and forwards it to onButtonClick. Back clears the
 * highlight from all five items before routing away. Direction 0 from the start, second or fourth
 * item hands focus back to the DesktopActivity and enlarges its match tab.
 */
package com.cyvaza.tv.ui.fragment.match;

import android.graphics.Color;
import android.view.View;

import com.cyvaza.focus.control.FocusCallback;
import com.cyvaza.j_libs.http.ActionRouter;
import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.R;
import com.cyvaza.tv.ui.activity.DesktopActivity;
import com.cyvaza.tv.utils.ScaleAnimations;

class MatchFocusListener implements FocusCallback {
    final MatchFragment fragment;

    MatchFocusListener(MatchFragment matchFragment) {
        super();
        fragment = matchFragment;
    }

    @Override
    public void onBack() {
        // All five items are reset, not only the focused one, so none stays enlarged when the page
        // is left.
        ScaleAnimations.scaleFrom(fragment.startItem, fragment.focusScale);
        fragment.startItem.setBackgroundColor(Color.TRANSPARENT);
        ScaleAnimations.scaleFrom(fragment.secondItem, fragment.focusScale);
        fragment.secondItem.setBackgroundColor(Color.TRANSPARENT);
        ScaleAnimations.scaleFrom(fragment.fourthItem, fragment.focusScale);
        fragment.fourthItem.setBackgroundColor(Color.TRANSPARENT);
        ScaleAnimations.scaleFrom(fragment.thirdItem, fragment.focusScale);
        fragment.thirdItem.setBackgroundColor(Color.TRANSPARENT);
        ScaleAnimations.scaleFrom(fragment.fifthItem, fragment.focusScale);
        fragment.fifthItem.setBackgroundColor(Color.TRANSPARENT);
        // Routed with a fixed action code and no intent.
        ActionRouter.getInstance().route(fragment.getActivity(), Integer.valueOf(0x29bf8), null);
    }

    @Override
    public void onPressEnd(View view) {
        fragment.focusedId = view.getId();
        fragment.onButtonClick(view.getId());
    }

    @Override
    public void onScroll(View view, int position) {
    }

    @Override
    public void onFocusChanged(View oldFocus, View newFocus) {
        // No visibility or id check here: every change records the new id and moves the highlight.
        fragment.focusedId = newFocus.getId();
        newFocus.setBackgroundResource( 0x7f02008d);
        oldFocus.setBackgroundColor( 0);
        newFocus.bringToFront();
        fragment.container.requestLayout();
        ScaleAnimations.scaleFrom(oldFocus, fragment.focusScale);
        ScaleAnimations.scaleTo(newFocus, fragment.focusScale);
    }

    @Override
    public void onKeyDown(View view, int direction) {
        JLog.logVerbose("FFF", (new StringBuilder()).append("焦点丢失 id = ").append(view.getId()).append(" 操作方式").append(direction).toString());
        // The three checks share one body: the activity takes focus, the item loses its highlight
        // and matchTab is enlarged. focusedId becomes start_item in each case, not the id of the
        // item that was left.
        if (view.getId() == fragment.startItem.getId() && direction == 0) {
            ((DesktopActivity) fragment.getActivity()).requestFocus();
            ScaleAnimations.scaleFrom(view, fragment.focusScale);
            view.setBackgroundColor(Color.TRANSPARENT);
            fragment.focusedId = R.id.start_item;
            ScaleAnimations.scaleTo(((DesktopActivity) fragment.getActivity()).matchTab, fragment.focusScale);
        }
        if (view.getId() == fragment.secondItem.getId() && direction == 0) {
            ((DesktopActivity) fragment.getActivity()).requestFocus();
            ScaleAnimations.scaleFrom(view, fragment.focusScale);
            view.setBackgroundColor(Color.TRANSPARENT);
            fragment.focusedId = R.id.start_item;
            ScaleAnimations.scaleTo(((DesktopActivity) fragment.getActivity()).matchTab, fragment.focusScale);
        }
        if (view.getId() == fragment.fourthItem.getId() && direction == 0) {
            ((DesktopActivity) fragment.getActivity()).requestFocus();
            ScaleAnimations.scaleFrom(view, fragment.focusScale);
            view.setBackgroundColor(Color.TRANSPARENT);
            fragment.focusedId = R.id.start_item;
            ScaleAnimations.scaleTo(((DesktopActivity) fragment.getActivity()).matchTab, fragment.focusScale);
        }
    }
}
