package com.cyvaza.tv.ui.activity.mail;

import android.view.View;

import com.cyvaza.focus.control.FocusCallback;
import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.R;
import com.cyvaza.tv.ui.fragment.mail.MailAdminFragment;
import com.cyvaza.tv.utils.DialogUtil;

/**
 * The arrows flip pages. Keys pressed on an arrow hand focus into the current page's fragment.
 */
class MailAdminFocusListener implements FocusCallback {

    final MailAdminActivity activity;

    MailAdminFocusListener(MailAdminActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.finish();
    }

    @Override
    public void onFocusChanged(View oldFocus, View newFocus) {
        // Do nothing here!
    }

    /**
     * Moves focus from a page arrow into the current page.
     */
    @Override
    public void onKeyDown(View view, int direction) {
        JLog.logVerbose("MailAdminActivity", "焦点丢失 id = " + view.getId() + " 操作方式" + direction);
        // Action 3 on prev enters the page at its first cell, and action 2 on next enters at its
        // lower cell. focusId points at the pager even when the page has no fragment.
        if (view.getId() == activity.prevArrow.getId() && direction == 3) {
            activity.focusId = R.id.adminmail_pager;

            MailAdminFragment fragment = activity.fragments.get(activity.currentPage);
            if (fragment != null) {
                fragment.focusFirstCell();
            }
        }
        if (view.getId() == activity.nextArrow.getId() && direction == 2) {
            activity.focusId = R.id.adminmail_pager;

            MailAdminFragment fragment = activity.fragments.get(activity.currentPage);
            if (fragment != null) {
                fragment.focusLowerCell();
            }
        }
    }

    @Override
    public void onPressEnd(View view) {
        // The pressed view's id is recorded for every press, arrow or not.
        activity.focusId = view.getId();
        switch (view.getId()) {
            case R.id.arrow_left:
                DialogUtil.dispatchEvent(1,
                        "点击事件",
                        R.string.dialog_title_front_page);
                // true is passed for the prev arrow, false for the next.
                activity.flipPage(true);
                break;

            case R.id.arrow_right:
                DialogUtil.dispatchEvent(1,
                        "点击事件",
                        R.string.dialog_title_backward_page);
                activity.flipPage(false);
                break;

            default:
                break;
        }
    }

    @Override
    public void onScroll(View view, int position) {
        // Do nothing here!
    }

}
