/*
 * Focus callback for the profile center. Each focus change highlights the tab matching the newly
 * focused view. A confirm press records the view and runs the menu action for its id, and back
 * closes the activity.
 */
package com.cyvaza.tv.ui.activity.personal.center;

import android.view.View;

import com.cyvaza.focus.control.FocusCallback;
import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.R;

/**
 * 资料中心的焦点切换回调
 */
class ProfileFocusListener implements FocusCallback {

    final MyProfileActivity activity;

    ProfileFocusListener(MyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChanged(View oldFocus, View newFocus) {
        activity.highlightTab(newFocus.getId());
        if (newFocus.getId() == R.id.suggest_view) {
            // Focusing the suggestion view returns the right-hand scroll view to its top.
            activity.rightScroll.scrollTo(0, 0);
        }
    }

    @Override
    public void onKeyDown(View view, int direction) {
        JLog.logVerbose("MyProfileActivity", "焦点丢失 id = " + view.getId() + " 操作方式" + direction);
    }

    @Override
    public void onScroll(View view, int position) {

    }

    @Override
    public void onPressEnd(View view) {
        // Recorded before onMenuItemClick so the activity knows which view was pressed.
        activity.currentFocusId = view.getId();
        activity.onMenuItemClick(view.getId());
    }

    @Override
    public void onBack() {
        activity.finish();
    }

}
