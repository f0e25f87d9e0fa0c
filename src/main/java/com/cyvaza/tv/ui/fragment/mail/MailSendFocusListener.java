/*
 * Drives remote-control focus on the sent-mail fragment's nine-cell grid. Pressing cell n opens
 * entry n−1 of fragment.mails in the detail screen, with its recipient uid, the "outbox" tag and
 * no task info, and with no status check. Focus changes move the highlight and scale animation and
 * push focus back from hidden cells. Up from the top row or down from the bottom row hands focus
 * to the MailSendActivity's previous- or next-page button when that page exists. The listener
 * shares focusedId, index, zoomScale, rootView and the itemLayout fields with MailSendFragment,
 * and focusViewId and lastPageCount with the activity.
 */
package com.cyvaza.tv.ui.fragment.mail;

import android.graphics.Color;
import android.view.View;

import com.cyvaza.focus.control.FocusCallback;
import com.cyvaza.focus.control.FocusManager;
import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.R;
import com.cyvaza.tv.data.beans.MailBean;
import com.cyvaza.tv.ui.activity.mail.MailSendActivity;
import com.cyvaza.tv.utils.ScaleAnimations;
import com.cyvaza.tv.utils.Util;

class MailSendFocusListener implements FocusCallback {
    /**
     * The fragment whose grid state every callback reads or updates.
     */
    final MailSendFragment fragment;

    MailSendFocusListener(MailSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBack() {
        // Back finishes the hosting activity rather than stepping back a page.
        fragment.getActivity().finish();
    }

    @Override
    public void onPressEnd(View view) {
        // Recorded before opening so that onFocusChanged can fall back to this cell.
        fragment.focusedId = view.getId();
        switch (view.getId()) {
            case R.id.mail_fragment_sended_item_1:
                // Cell 1 maps to list index 0. get throws IndexOutOfBoundsException if the page
                // holds fewer mails than the pressed cell's number.
                MailBean mail0 = fragment.mails.get(0);
                // The recipient's toUid is passed with a null TaskInfo. The received-mail path
                // instead passes fromUid and the TaskInfo returned by the server.
                Util.openMailDetail(fragment.getActivity(), mail0.toUid, "outbox", null);
                break;
            case R.id.mail_fragment_sended_item_2:
                MailBean mail1 = fragment.mails.get(1);
                Util.openMailDetail(fragment.getActivity(), mail1.toUid, "outbox", null);
                break;
            case R.id.mail_fragment_sended_item_3:
                MailBean mail2 = fragment.mails.get(2);
                Util.openMailDetail(fragment.getActivity(), mail2.toUid, "outbox", null);
                break;
            case R.id.mail_fragment_sended_item_4:
                MailBean mail3 = fragment.mails.get(3);
                Util.openMailDetail(fragment.getActivity(), mail3.toUid, "outbox", null);
                break;
            case R.id.mail_fragment_sended_item_5:
                MailBean mail4 = fragment.mails.get(4);
                Util.openMailDetail(fragment.getActivity(), mail4.toUid, "outbox", null);
                break;
            case R.id.mail_fragment_sended_item_6:
                MailBean mail5 = fragment.mails.get(5);
                Util.openMailDetail(fragment.getActivity(), mail5.toUid, "outbox", null);
                break;
            case R.id.mail_fragment_sended_item_7:
                MailBean mail6 = fragment.mails.get(6);
                Util.openMailDetail(fragment.getActivity(), mail6.toUid, "outbox", null);
                break;
            case R.id.mail_fragment_sended_item_8:
                MailBean mail7 = fragment.mails.get(7);
                Util.openMailDetail(fragment.getActivity(), mail7.toUid, "outbox", null);
                break;
            case R.id.mail_fragment_sended_item_9:
                MailBean mail8 = fragment.mails.get(8);
                Util.openMailDetail(fragment.getActivity(), mail8.toUid, "outbox", null);
                break;

            // Ids other than the nine sent-mail cells are ignored.
            default:
                break;

        }
    }

    /**
     * Scroll events are accepted and dropped, with no logging.
     */
    @Override
    public void onScroll(View view, int position) {
    }

    @Override
    public void onFocusChanged(View oldFocus, View newFocus) {
        JLog.logVerbose("FFF", "onFocusChange from " + oldFocus.getId() + " to " + newFocus.getId());
        // A cell that is INVISIBLE or GONE cannot keep focus. focusedId is reset to the old cell,
        // and focus is asked for again in the group "MailSendFragment" plus the page index.
        if (newFocus.getVisibility() != View.VISIBLE) {
            fragment.focusedId = oldFocus.getId();
            FocusManager.getInstance().requestFocusById("MailSendFragment" + fragment.index,
                    fragment.focusedId);
        } else {
            // The new cell takes the highlight and is brought to the front, and the root is
            // re-laid out so the enlarged cell draws above its neighbours.
            newFocus.setBackgroundResource(R.drawable.mail_receive_item_bg);
            oldFocus.setBackgroundColor(Color.TRANSPARENT);
            newFocus.bringToFront();
            fragment.rootView.requestLayout();
            // Shrinking the old cell and growing the new one by the same zoomScale keeps exactly
            // one cell enlarged.
            ScaleAnimations.scaleFrom(oldFocus, fragment.zoomScale);
            ScaleAnimations.scaleTo(newFocus, fragment.zoomScale);
        }
    }

    /**
     * 方向按钮控制焦点的流动，此处焦点移动方向与焦点位置和当前页面相关，另外当前页号相关。
     */
    @Override
    public void onKeyDown(View view, int direction) {
        // Only up (direction 2) from cells 1–3 and down (direction 3) from cells 7–9 leave the
        // grid. Every other key falls through with no action.
        JLog.logVerbose("FFF", "焦点丢失 id = " + view.getId() + " 操作方式" + direction);

        // 第一行的向上移动焦点处理
        if (view.getId() == fragment.itemLayout1.getId()
                && direction == 2) {
            // 判断是否是第一页
            if (fragment.index != 0) {
                // Except on page 0, the cell's scale and highlight are cleared before focus goes
                // to the previous-page button through focusViewId and refreshFocus.
                ScaleAnimations.scaleFrom(view, fragment.zoomScale);
                view.setBackgroundColor(Color.TRANSPARENT);
                ((MailSendActivity) fragment.getActivity()).focusViewId = R.id.mail_send_pre_btn;
                ((MailSendActivity) fragment.getActivity()).refreshFocus();
            }
        }

        // 第一行的向上移动焦点处理
        if (view.getId() == fragment.itemLayout2.getId()
                && direction == 2) {
            // 判断是否是第一页
            if (fragment.index != 0) {
                ScaleAnimations.scaleFrom(view, fragment.zoomScale);
                view.setBackgroundColor(Color.TRANSPARENT);
                ((MailSendActivity) fragment.getActivity()).focusViewId = R.id.mail_send_pre_btn;
                ((MailSendActivity) fragment.getActivity()).refreshFocus();
            }
        }

        // 第一行的向上移动焦点处理
        if (view.getId() == fragment.itemLayout3.getId()
                && direction == 2) {
            // 判断是否是第一页
            if (fragment.index != 0) {
                ScaleAnimations.scaleFrom(view, fragment.zoomScale);
                view.setBackgroundColor(Color.TRANSPARENT);
                ((MailSendActivity) fragment.getActivity()).focusViewId = R.id.mail_send_pre_btn;
                ((MailSendActivity) fragment.getActivity()).refreshFocus();
            }
        }


        // 最后一行的向下移动焦点处理
        if (view.getId() == fragment.itemLayout7.getId()
                && direction == 3) {
            // 判断是否是最后一页
            if (fragment.index != (((MailSendActivity) fragment.getActivity()).lastPageCount - 1)) {
                // Down goes to the next-page button unless index is lastPageCount − 1. For
                // example, with lastPageCount 2, only page 0 moves on.
                ScaleAnimations.scaleFrom(view, fragment.zoomScale);
                view.setBackgroundColor(Color.TRANSPARENT);
                ((MailSendActivity) fragment.getActivity()).focusViewId = R.id.mail_send_next_btn;
                ((MailSendActivity) fragment.getActivity()).refreshFocus();
            }
        }

        if (view.getId() == fragment.itemLayout8.getId()
                && direction == 3) {
            // 判断是否是最后一页
            if (fragment.index != (((MailSendActivity) fragment.getActivity()).lastPageCount - 1)) {
                ScaleAnimations.scaleFrom(view, fragment.zoomScale);
                view.setBackgroundColor(Color.TRANSPARENT);
                ((MailSendActivity) fragment.getActivity()).focusViewId = R.id.mail_send_next_btn;
                ((MailSendActivity) fragment.getActivity()).refreshFocus();
            }
        }
        if (view.getId() == fragment.itemLayout9.getId()
                && direction == 3) {
            // 判断是否是最后一页
            if (fragment.index != (((MailSendActivity) fragment.getActivity()).lastPageCount - 1)) {
                ScaleAnimations.scaleFrom(view, fragment.zoomScale);
                view.setBackgroundColor(Color.TRANSPARENT);
                ((MailSendActivity) fragment.getActivity()).focusViewId = R.id.mail_send_next_btn;
                ((MailSendActivity) fragment.getActivity()).refreshFocus();
            }
        }
    }
}
