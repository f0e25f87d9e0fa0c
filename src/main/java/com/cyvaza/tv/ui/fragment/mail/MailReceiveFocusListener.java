/*
 * Reacts to remote-control focus events on the received-mail fragment's nine-cell grid. A press
 * maps cell n to entry n−1 of fragment.mails and either opens it or routes action 173000 with a
 * deny-reply message, depending on the mail's status. Focus changes move the highlight background
 * and scale animation, and refuse hidden cells by asking for focus back on the old cell. Up from
 * the top row or down from the bottom row hands focus to the hosting activity's previous- or
 * next-page button when that page exists. The listener reads and writes the fragment's focusedId,
 * index, zoomScale, rootView and itemLayout fields, and the activity's focusViewId and
 * lastPageCount, so the fragment must sit in a MailReceiveActivity.
 */
package com.cyvaza.tv.ui.fragment.mail;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.cyvaza.focus.control.FocusCallback;
import com.cyvaza.focus.control.FocusManager;
import com.cyvaza.j_libs.http.ActionRouter;
import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.R;
import com.cyvaza.tv.data.beans.MailBean;
import com.cyvaza.tv.ui.activity.mail.MailReceiveActivity;
import com.cyvaza.tv.utils.ScaleAnimations;

class MailReceiveFocusListener implements FocusCallback {
    /**
     * The fragment whose state every callback reads or updates; it is held for the listener's
     * whole life.
     */
    final MailReceiveFragment fragment;

    MailReceiveFocusListener(MailReceiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBack() {
        // Back closes the whole hosting activity, not only the current page.
        fragment.getActivity().finish();
    }

    @Override
    public void onPressEnd(View view) {
        // focusedId is the cell that onFocusChanged falls back to, so it is recorded before any
        // branch runs.
        fragment.focusedId = view.getId();
        // The intent and its deny-reply message are built on every press, but they are routed only
        // when the chosen mail's status is not 1.
        Intent intent = new Intent();
        intent.putExtra("msg", fragment.getResources().getString(R.string.mail_detail_deny_reply_mail));
        switch (view.getId()) {
            case R.id.mail_fragment_item_1:
                // Cell 1 maps to list index 0. get throws IndexOutOfBoundsException if the page
                // holds fewer mails than the pressed cell's number.
                MailBean mail = fragment.mails.get(0);

                // Status 1 opens the mail through fragment.openMail; any other status, e.g. 0 or
                // 2, routes action 173000 with the message instead.
                if (mail.status != 1) {
                    ActionRouter.getInstance().route(fragment.getActivity(), 173000, intent);
                } else {
                    fragment.openMail(mail);
                }

                break;
            // Cells 2 through 9 repeat the same status check with list indices 1 through 8.
            case R.id.mail_fragment_item_2:
                mail = fragment.mails.get(1);
                if (mail.status != 1) {
                    ActionRouter.getInstance().route(fragment.getActivity(), 173000, intent);
                } else {
                    fragment.openMail(mail);
                }
                break;
            case R.id.mail_fragment_item_3:
                mail = fragment.mails.get(2);
                if (mail.status != 1) {
                    ActionRouter.getInstance().route(fragment.getActivity(), 173000, intent);
                } else {
                    fragment.openMail(mail);
                }
                break;
            case R.id.mail_fragment_item_4:
                mail = fragment.mails.get(3);
                if (mail.status != 1) {
                    ActionRouter.getInstance().route(fragment.getActivity(), 173000, intent);
                } else {
                    fragment.openMail(mail);
                }
                break;
            case R.id.mail_fragment_item_5:
                mail = fragment.mails.get(4);
                if (mail.status != 1) {
                    ActionRouter.getInstance().route(fragment.getActivity(), 173000, intent);
                } else {
                    fragment.openMail(mail);
                }
                break;
            case R.id.mail_fragment_item_6:
                mail = fragment.mails.get(5);
                if (mail.status != 1) {
                    ActionRouter.getInstance().route(fragment.getActivity(), 173000, intent);
                } else {
                    fragment.openMail(mail);
                }
                break;
            case R.id.mail_fragment_item_7:
                mail = fragment.mails.get(6);
                if (mail.status != 1) {
                    ActionRouter.getInstance().route(fragment.getActivity(), 173000, intent);
                } else {
                    fragment.openMail(mail);
                }
                break;
            case R.id.mail_fragment_item_8:
                mail = fragment.mails.get(7);
                if (mail.status != 1) {
                    ActionRouter.getInstance().route(fragment.getActivity(), 173000, intent);
                } else {
                    fragment.openMail(mail);
                }
                break;
            case R.id.mail_fragment_item_9:
                mail = fragment.mails.get(8);
                if (mail.status != 1) {
                    ActionRouter.getInstance().route(fragment.getActivity(), 173000, intent);
                } else {
                    fragment.openMail(mail);
                }
                break;

            // Ids other than the nine cells, such as the page buttons, are ignored here.
            default:
                break;
        }
    }

    @Override
    public void onScroll(View view, int position) {
        // Scrolling only logs the position; it does not change focus or selection.
        JLog.logVerbose("FFF", "列表第" + position + "个被点击");
    }

    @Override
    public void onFocusChanged(View oldFocus, View newFocus) {
        // The log line calls getId on both views, so both must be non-null for this callback.
        JLog.logVerbose("FFF", "onFocusChange from " + oldFocus.getId() + " to " + newFocus.getId());
        // A cell that is INVISIBLE or GONE cannot keep focus. focusedId is reset to the old cell,
        // and focus is asked for again in the group named "MailReceiveFragment" plus the page
        // index, e.g. "MailReceiveFragment2" on page 2.
        if (newFocus.getVisibility() != View.VISIBLE) {
            fragment.focusedId = oldFocus.getId();
            FocusManager.getInstance().requestFocusById("MailReceiveFragment" + fragment.index,
                    fragment.focusedId);
        } else {
            // The highlight moves from the old cell to the new one. The new cell is brought to the
            // front and the root re-laid out so its enlarged size draws over its neighbours.
            newFocus.setBackgroundResource(R.drawable.mail_receive_item_bg);
            oldFocus.setBackgroundColor(Color.TRANSPARENT);
            newFocus.bringToFront();
            fragment.rootView.requestLayout();
            // Both calls use the same zoomScale, so the old cell shrinks back by exactly the
            // amount the new one grows.
            ScaleAnimations.scaleFrom(oldFocus, fragment.zoomScale);
            ScaleAnimations.scaleTo(newFocus, fragment.zoomScale);
        }
    }

    /**
     * 方向按钮控制焦点的流动，此处焦点移动方向与焦点位置和当前页面相关，另外当前页号相关。
     */
    @Override
    public void onKeyDown(View view, int direction) {
        // Only two cases are handled: up (direction 2) from cells 1–3 and down (direction 3) from
        // cells 7–9. Middle-row cells and left or right moves get no action here.
        JLog.logVerbose("FFF", "焦点丢失 id = " + view.getId() + " 操作方式" + direction);

        // 第一行的向上移动焦点处理
        if (view.getId() == fragment.itemLayout1.getId()
                && direction == 2) {
            // 判断是否是第一页
            if (fragment.index != 0) {
                // On any page but the first, the cell's own scale and highlight are undone here.
                // Focus then leaves the grid for the previous-page button through focusViewId and
                // refreshFocus. On page 0 the key does nothing here.
                ScaleAnimations.scaleFrom(view, fragment.zoomScale);
                view.setBackgroundColor(Color.TRANSPARENT);
                ((MailReceiveActivity) fragment.getActivity()).focusViewId = R.id.mail_receive_pre_btn;
                ((MailReceiveActivity) fragment.getActivity()).refreshFocus();
            }
        }

        // 第一行的向上移动焦点处理
        if (view.getId() == fragment.itemLayout2.getId()
                && direction == 2) {
            // 判断是否是第一页
            if (fragment.index != 0) {
                ScaleAnimations.scaleFrom(view, fragment.zoomScale);
                view.setBackgroundColor(Color.TRANSPARENT);
                ((MailReceiveActivity) fragment.getActivity()).focusViewId = R.id.mail_receive_pre_btn;
                ((MailReceiveActivity) fragment.getActivity()).refreshFocus();
            }
        }

        // 第一行的向上移动焦点处理
        if (view.getId() == fragment.itemLayout3.getId()
                && direction == 2) {
            // 判断是否是第一页
            if (fragment.index != 0) {
                ScaleAnimations.scaleFrom(view, fragment.zoomScale);
                view.setBackgroundColor(Color.TRANSPARENT);
                ((MailReceiveActivity) fragment.getActivity()).focusViewId = R.id.mail_receive_pre_btn;
                ((MailReceiveActivity) fragment.getActivity()).refreshFocus();
            }
        }


        // 最后一行的向下移动焦点处理
        if (view.getId() == fragment.itemLayout7.getId()
                && direction == 3) {
            // 判断是否是最后一页
            if (fragment.index != (((MailReceiveActivity) fragment.getActivity()).lastPageCount - 1)) {
                // The next-page button takes focus unless index is lastPageCount − 1. For example,
                // with lastPageCount 3, pages 0 and 1 move on and page 2 keeps focus in the grid.
                ScaleAnimations.scaleFrom(view, fragment.zoomScale);
                view.setBackgroundColor(Color.TRANSPARENT);
                ((MailReceiveActivity) fragment.getActivity()).focusViewId = R.id.mail_receive_next_btn;
                ((MailReceiveActivity) fragment.getActivity()).refreshFocus();
            }
        }

        if (view.getId() == fragment.itemLayout8.getId()
                && direction == 3) {
            // 判断是否是最后一页
            if (fragment.index != (((MailReceiveActivity) fragment.getActivity()).lastPageCount - 1)) {
                ScaleAnimations.scaleFrom(view, fragment.zoomScale);
                view.setBackgroundColor(Color.TRANSPARENT);
                ((MailReceiveActivity) fragment.getActivity()).focusViewId = R.id.mail_receive_next_btn;
                ((MailReceiveActivity) fragment.getActivity()).refreshFocus();
            }
        }
        if (view.getId() == fragment.itemLayout9.getId()
                && direction == 3) {
            // 判断是否是最后一页
            if (fragment.index != (((MailReceiveActivity) fragment.getActivity()).lastPageCount - 1)) {
                ScaleAnimations.scaleFrom(view, fragment.zoomScale);
                view.setBackgroundColor(Color.TRANSPARENT);
                ((MailReceiveActivity) fragment.getActivity()).focusViewId = R.id.mail_receive_next_btn;
                ((MailReceiveActivity) fragment.getActivity()).refreshFocus();
            }
        }
    }
}
