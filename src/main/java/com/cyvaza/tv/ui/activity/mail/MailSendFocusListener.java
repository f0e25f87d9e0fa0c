/*
 * Maps remote input on MailSendActivity. Back closes the screen. Enter on the previous or next
 * button dispatches a click event and switches the page. Key action 3 on the left arrow, or 2 on
 * the right arrow, moves focus into the current page's fragment. Focus and scroll changes do
 * nothing.
 */
package com.cyvaza.tv.ui.activity.mail;

import android.view.View;

import com.cyvaza.focus.control.FocusCallback;
import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.R;
import com.cyvaza.tv.ui.fragment.mail.MailSendFragment;
import com.cyvaza.tv.utils.DialogUtil;

class MailSendFocusListener implements FocusCallback {

    final MailSendActivity activity;

    MailSendFocusListener(MailSendActivity activity) {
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
     * @param v
     * @param actionType
     */
    @Override
    public void onKeyDown(View view, int direction) {
        JLog.logVerbose("MailSendActivity", "焦点丢失 id = " + view.getId() + " 操作方式" + direction);
        if (view.getId() == activity.leftArrow.getId() && direction == 3) {
            // focusViewId points at the users layout even when no fragment exists for currentPage.
            activity.focusViewId = R.id.mail_send_users_layout;
            MailSendFragment fragment = activity.pageFragments.get(activity.currentPage);
            if (fragment != null) {
                // Focus enters the page at focusFirst from the left arrow, or at focusEighth from
                // the right arrow.
                fragment.focusFirst();
            }
        }
        if (view.getId() == activity.rightArrow.getId() && direction == 2) {
            activity.focusViewId = R.id.mail_send_users_layout;
            MailSendFragment fragment = activity.pageFragments.get(activity.currentPage);
            if (fragment != null) {
                fragment.focusEighth();
            }
        }
    }

    @Override
    public void onPressEnd(View view) {
        // Stored for every pressed view, not only the two page buttons.
        activity.focusViewId = view.getId();
        switch (view.getId()) {
            case R.id.mail_send_pre_btn:
                DialogUtil.dispatchEvent(1,
                        "点击事件",
                        R.string.mail_send_front_page);
                // switchPage gets true for the previous button and false for the next one.
                activity.switchPage(true);
                break;
            case R.id.mail_send_next_btn:
                DialogUtil.dispatchEvent(1,
                        "点击事件",
                        R.string.mail_send_backward_page);
                activity.switchPage(false);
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
