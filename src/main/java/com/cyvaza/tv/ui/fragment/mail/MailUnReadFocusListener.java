/*
 * Drives remote-control focus on the unread-mail fragment's nine-cell grid. With no network
 * available, a press shows only a network-error toast. Otherwise cell n passes entry n−1 of
 * fragment.mailItems, together with that position, to fragment.openMail. Focus changes record the
 * new cell, move the highlight and focusScale animation, and push focus back from hidden cells. Up
 * from the top row or down from the bottom row moves focus to MailUnReadActivity's page buttons
 * when that page exists, with pageIndex holding the current page.
 */
package com.cyvaza.tv.ui.fragment.mail;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.cyvaza.focus.control.FocusCallback;
import com.cyvaza.focus.control.FocusManager;
import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.j_libs.util.NetworkUtil;
import com.cyvaza.tv.R;
import com.cyvaza.tv.data.beans.MailBean;
import com.cyvaza.tv.ui.activity.mail.MailUnReadActivity;
import com.cyvaza.tv.utils.ScaleAnimations;
import com.cyvaza.tv.utils.ToastUtil;

class MailUnReadFocusListener implements FocusCallback {
    /**
     * The fragment whose mailItems, pageIndex, focusScale and focusedId the callbacks use.
     */
    final MailUnReadFragment fragment;

    MailUnReadFocusListener(MailUnReadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBack() {
        // Back finishes the hosting activity.
        fragment.getActivity().finish();
    }

    @Override
    public void onPressEnd(View view) {
        // The network check runs first, so a refused press opens nothing and leaves focusedId
        // unchanged.
        if (!NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
            ToastUtil.showToast(R.string.net_error, false);
        } else {
            fragment.focusedId = view.getId();
            Intent intent = new Intent();
            intent.putExtra("msg", fragment.getResources().getString(R.string.mail_detail_deny_reply_mail));
            switch (view.getId()) {
                case R.id.mail_unread_1:
                    // Cell 1 maps to index 0, and the same position goes to openMail with the
                    // mail. get throws IndexOutOfBoundsException if the page has fewer items than
                    // the pressed cell's number.
                    MailBean mailBean = fragment.mailItems.get(0);
                    fragment.openMail(mailBean, 0);
                    break;
                case R.id.mail_unread_2:
                    mailBean = fragment.mailItems.get(1);
                    fragment.openMail(mailBean, 1);
                    break;
                case R.id.mail_unread_3:
                    mailBean = fragment.mailItems.get(2);
                    fragment.openMail(mailBean, 2);
                    break;
                case R.id.mail_unread_4:
                    mailBean = fragment.mailItems.get(3);
                    fragment.openMail(mailBean, 3);
                    break;
                case R.id.mail_unread_5:
                    mailBean = fragment.mailItems.get(4);
                    fragment.openMail(mailBean, 4);
                    break;
                case R.id.mail_unread_6:
                    mailBean = fragment.mailItems.get(5);
                    fragment.openMail(mailBean, 5);
                    break;
                case R.id.mail_unread_7:
                    mailBean = fragment.mailItems.get(6);
                    fragment.openMail(mailBean, 6);
                    break;
                case R.id.mail_unread_8:
                    mailBean = fragment.mailItems.get(7);
                    fragment.openMail(mailBean, 7);
                    break;
                case R.id.mail_unread_9:
                    mailBean = fragment.mailItems.get(8);
                    fragment.openMail(mailBean, 8);
                    break;

                // Ids outside the nine unread cells are ignored.
                default:
                    break;
            }
        }
    }

    @Override
    public void onScroll(View view, int position) {
        // Scrolling only logs the reported position.
        JLog.logVerbose("FFF", "列表第" + position + "个被点击");
    }

    @Override
    public void onFocusChanged(View oldFocus, View newFocus) {
        JLog.logVerbose("FFF", "onFocusChange from " + oldFocus.getId() + " to " + newFocus.getId());
        // A cell that is INVISIBLE or GONE cannot keep focus. focusedId is reset to the old cell,
        // and focus is asked for again in the group "MailUnReadFragment" plus pageIndex, e.g.
        // "MailUnReadFragment0" on the first page.
        if (newFocus.getVisibility() != View.VISIBLE) {
            fragment.focusedId = oldFocus.getId();
            FocusManager.getInstance().requestFocusById("MailUnReadFragment" + fragment.pageIndex,
                    fragment.focusedId);
        } else {
            // Unlike the received and sent listeners, every visible move is recorded here, so
            // focusedId follows the current cell and not only the last pressed one.
            fragment.focusedId = newFocus.getId();
            newFocus.setBackgroundResource(R.drawable.mail_receive_item_bg);
            oldFocus.setBackgroundColor(Color.TRANSPARENT);
            newFocus.bringToFront();
            fragment.rootView.requestLayout();
            // Equal focusScale for shrink and grow keeps exactly one cell enlarged at a time.
            ScaleAnimations.scaleFrom(oldFocus, fragment.focusScale);
            ScaleAnimations.scaleTo(newFocus, fragment.focusScale);
        }
    }

    /**
     * 方向按钮控制焦点的流动，此处焦点移动方向与焦点位置和当前页面相关，另外当前页号相关。
     */
    @Override
    public void onKeyDown(View view, int direction) {
        // Only up (direction 2) from cells 1–3 and down (direction 3) from cells 7–9 leave the
        // grid. The middle row and sideways keys are not handled here.
        JLog.logVerbose("FFF", "焦点丢失 id = " + view.getId() + " 操作方式" + direction);

        // 第一行的向上移动焦点处理
        if (view.getId() == fragment.itemLayout1.getId()
                && direction == 2) {
            // 判断是否是第一页
            if (fragment.pageIndex != 0) {
                // On pages after the first, the cell's scale and highlight are cleared before
                // focus goes to the previous-page button through focusViewId and refreshFocus.
                ScaleAnimations.scaleFrom(view, fragment.focusScale);
                view.setBackgroundColor(Color.TRANSPARENT);
                ((MailUnReadActivity) fragment.getActivity()).focusViewId = R.id.mail_unread_pre_btn;
                ((MailUnReadActivity) fragment.getActivity()).refreshFocus();
            }
        }

        // 第一行的向上移动焦点处理
        if (view.getId() == fragment.itemLayout2.getId()
                && direction == 2) {
            // 判断是否是第一页
            if (fragment.pageIndex != 0) {
                ScaleAnimations.scaleFrom(view, fragment.focusScale);
                view.setBackgroundColor(Color.TRANSPARENT);
                ((MailUnReadActivity) fragment.getActivity()).focusViewId = R.id.mail_unread_pre_btn;
                ((MailUnReadActivity) fragment.getActivity()).refreshFocus();
            }
        }

        // 第一行的向上移动焦点处理
        if (view.getId() == fragment.itemLayout3.getId()
                && direction == 2) {
            // 判断是否是第一页
            if (fragment.pageIndex != 0) {
                ScaleAnimations.scaleFrom(view, fragment.focusScale);
                view.setBackgroundColor(Color.TRANSPARENT);
                ((MailUnReadActivity) fragment.getActivity()).focusViewId = R.id.mail_unread_pre_btn;
                ((MailUnReadActivity) fragment.getActivity()).refreshFocus();
            }
        }


        // 最后一行的向下移动焦点处理
        if (view.getId() == fragment.itemLayout7.getId()
                && direction == 3) {
            // 判断是否是最后一页
            if (fragment.pageIndex != (((MailUnReadActivity) fragment.getActivity()).lastPageCount - 1)) {
                // Down goes to the next-page button unless pageIndex is lastPageCount − 1. For
                // example, with lastPageCount 4, pages 0 to 2 move on and page 3 stays in the
                // grid.
                ScaleAnimations.scaleFrom(view, fragment.focusScale);
                view.setBackgroundColor(Color.TRANSPARENT);
                ((MailUnReadActivity) fragment.getActivity()).focusViewId = R.id.mail_unread_next_btn;
                ((MailUnReadActivity) fragment.getActivity()).refreshFocus();
            }
        }

        if (view.getId() == fragment.itemLayout8.getId()
                && direction == 3) {
            // 判断是否是最后一页
            if (fragment.pageIndex != (((MailUnReadActivity) fragment.getActivity()).lastPageCount - 1)) {
                ScaleAnimations.scaleFrom(view, fragment.focusScale);
                view.setBackgroundColor(Color.TRANSPARENT);
                ((MailUnReadActivity) fragment.getActivity()).focusViewId = R.id.mail_unread_next_btn;
                ((MailUnReadActivity) fragment.getActivity()).refreshFocus();
            }
        }
        if (view.getId() == fragment.itemLayout9.getId()
                && direction == 3) {
            // 判断是否是最后一页
            if (fragment.pageIndex != (((MailUnReadActivity) fragment.getActivity()).lastPageCount - 1)) {
                ScaleAnimations.scaleFrom(view, fragment.focusScale);
                view.setBackgroundColor(Color.TRANSPARENT);
                ((MailUnReadActivity) fragment.getActivity()).focusViewId = R.id.mail_unread_next_btn;
                ((MailUnReadActivity) fragment.getActivity()).refreshFocus();
            }
        }
    }
}
