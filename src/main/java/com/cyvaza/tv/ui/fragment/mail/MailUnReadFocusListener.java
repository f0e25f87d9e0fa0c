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
    final MailUnReadFragment fragment;

    MailUnReadFocusListener(MailUnReadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBack() {
        fragment.getActivity().finish();
    }

    @Override
    public void onPressEnd(View listener) {
        if (!NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
            ToastUtil.showToast(R.string.net_error, false);
        } else {
            fragment.focusedId = listener.getId();
            Intent intent = new Intent();
            intent.putExtra("msg", fragment.getResources().getString(R.string.mail_detail_deny_reply_mail));
            switch (listener.getId()) {
                case R.id.mail_unread_1:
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

                default:
                    break;
            }
        }
    }

    @Override
    public void onScroll(View listener, int scroll) {
        JLog.logVerbose("FFF", "列表第" + scroll + "个被点击");
    }

    @Override
    public void onFocusChanged(View from, View to) {
        JLog.logVerbose("FFF", "onFocusChange from " + from.getId() + " to " + to.getId());
        if (to.getVisibility() != View.VISIBLE) {
            fragment.focusedId = from.getId();
            FocusManager.getInstance().requestFocusById("MailUnReadFragment" + fragment.pageIndex,
                    fragment.focusedId);
        } else {
            fragment.focusedId = to.getId();
            to.setBackgroundResource(R.drawable.mail_receive_item_bg);
            from.setBackgroundColor(Color.TRANSPARENT);
            to.bringToFront();
            fragment.rootView.requestLayout();
            ScaleAnimations.scaleFrom(from, fragment.focusScale);
            ScaleAnimations.scaleTo(to, fragment.focusScale);
        }
    }

    /**
     * 方向按钮控制焦点的流动，此处焦点移动方向与焦点位置和当前页面相关，另外当前页号相关。
     */
    @Override
    public void onKeyDown(View listener, int key) {
        JLog.logVerbose("FFF", "焦点丢失 id = " + listener.getId() + " 操作方式" + key);

        // 第一行的向上移动焦点处理
        if (listener.getId() == fragment.itemLayout1.getId()
                && key == 2) {
            // 判断是否是第一页
            if (fragment.pageIndex != 0) {
                ScaleAnimations.scaleFrom(listener, fragment.focusScale);
                listener.setBackgroundColor(Color.TRANSPARENT);
                ((MailUnReadActivity) fragment.getActivity()).focusViewId = R.id.mail_unread_pre_btn;
                ((MailUnReadActivity) fragment.getActivity()).refreshFocus();
            }
        }

        // 第一行的向上移动焦点处理
        if (listener.getId() == fragment.itemLayout2.getId()
                && key == 2) {
            // 判断是否是第一页
            if (fragment.pageIndex != 0) {
                ScaleAnimations.scaleFrom(listener, fragment.focusScale);
                listener.setBackgroundColor(Color.TRANSPARENT);
                ((MailUnReadActivity) fragment.getActivity()).focusViewId = R.id.mail_unread_pre_btn;
                ((MailUnReadActivity) fragment.getActivity()).refreshFocus();
            }
        }

        // 第一行的向上移动焦点处理
        if (listener.getId() == fragment.itemLayout3.getId()
                && key == 2) {
            // 判断是否是第一页
            if (fragment.pageIndex != 0) {
                ScaleAnimations.scaleFrom(listener, fragment.focusScale);
                listener.setBackgroundColor(Color.TRANSPARENT);
                ((MailUnReadActivity) fragment.getActivity()).focusViewId = R.id.mail_unread_pre_btn;
                ((MailUnReadActivity) fragment.getActivity()).refreshFocus();
            }
        }


        // 最后一行的向下移动焦点处理
        if (listener.getId() == fragment.itemLayout7.getId()
                && key == 3) {
            // 判断是否是最后一页
            if (fragment.pageIndex != (((MailUnReadActivity) fragment.getActivity()).lastPageCount - 1)) {
                ScaleAnimations.scaleFrom(listener, fragment.focusScale);
                listener.setBackgroundColor(Color.TRANSPARENT);
                ((MailUnReadActivity) fragment.getActivity()).focusViewId = R.id.mail_unread_next_btn;
                ((MailUnReadActivity) fragment.getActivity()).refreshFocus();
            }
        }

        if (listener.getId() == fragment.itemLayout8.getId()
                && key == 3) {
            // 判断是否是最后一页
            if (fragment.pageIndex != (((MailUnReadActivity) fragment.getActivity()).lastPageCount - 1)) {
                ScaleAnimations.scaleFrom(listener, fragment.focusScale);
                listener.setBackgroundColor(Color.TRANSPARENT);
                ((MailUnReadActivity) fragment.getActivity()).focusViewId = R.id.mail_unread_next_btn;
                ((MailUnReadActivity) fragment.getActivity()).refreshFocus();
            }
        }
        if (listener.getId() == fragment.itemLayout9.getId()
                && key == 3) {
            // 判断是否是最后一页
            if (fragment.pageIndex != (((MailUnReadActivity) fragment.getActivity()).lastPageCount - 1)) {
                ScaleAnimations.scaleFrom(listener, fragment.focusScale);
                listener.setBackgroundColor(Color.TRANSPARENT);
                ((MailUnReadActivity) fragment.getActivity()).focusViewId = R.id.mail_unread_next_btn;
                ((MailUnReadActivity) fragment.getActivity()).refreshFocus();
            }
        }
    }
}
