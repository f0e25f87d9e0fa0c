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
    final MailReceiveFragment fragment;

    MailReceiveFocusListener(MailReceiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBack() {
        fragment.getActivity().finish();
    }

    @Override
    public void onPressEnd(View listener) {
        fragment.focusedId = listener.getId();
        Intent intent = new Intent();
        intent.putExtra("msg", fragment.getResources().getString(R.string.mail_detail_deny_reply_mail));
        switch (listener.getId()) {
            case R.id.mail_fragment_item_1:
                MailBean mail = fragment.mails.get(0);

                if (mail.status != 1) {
                    ActionRouter.getInstance().route(fragment.getActivity(), 173000, intent);
                } else {
                    fragment.openMail(mail);
                }

                break;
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

            default:
                break;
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
            FocusManager.getInstance().requestFocusById("MailReceiveFragment" + fragment.index,
                    fragment.focusedId);
        } else {
            to.setBackgroundResource(R.drawable.mail_receive_item_bg);
            from.setBackgroundColor(Color.TRANSPARENT);
            to.bringToFront();
            fragment.rootView.requestLayout();
            ScaleAnimations.scaleFrom(from, fragment.zoomScale);
            ScaleAnimations.scaleTo(to, fragment.zoomScale);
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
            if (fragment.index != 0) {
                ScaleAnimations.scaleFrom(listener, fragment.zoomScale);
                listener.setBackgroundColor(Color.TRANSPARENT);
                ((MailReceiveActivity) fragment.getActivity()).focusViewId = R.id.mail_receive_pre_btn;
                ((MailReceiveActivity) fragment.getActivity()).refreshFocus();
            }
        }

        // 第一行的向上移动焦点处理
        if (listener.getId() == fragment.itemLayout2.getId()
                && key == 2) {
            // 判断是否是第一页
            if (fragment.index != 0) {
                ScaleAnimations.scaleFrom(listener, fragment.zoomScale);
                listener.setBackgroundColor(Color.TRANSPARENT);
                ((MailReceiveActivity) fragment.getActivity()).focusViewId = R.id.mail_receive_pre_btn;
                ((MailReceiveActivity) fragment.getActivity()).refreshFocus();
            }
        }

        // 第一行的向上移动焦点处理
        if (listener.getId() == fragment.itemLayout3.getId()
                && key == 2) {
            // 判断是否是第一页
            if (fragment.index != 0) {
                ScaleAnimations.scaleFrom(listener, fragment.zoomScale);
                listener.setBackgroundColor(Color.TRANSPARENT);
                ((MailReceiveActivity) fragment.getActivity()).focusViewId = R.id.mail_receive_pre_btn;
                ((MailReceiveActivity) fragment.getActivity()).refreshFocus();
            }
        }


        // 最后一行的向下移动焦点处理
        if (listener.getId() == fragment.itemLayout7.getId()
                && key == 3) {
            // 判断是否是最后一页
            if (fragment.index != (((MailReceiveActivity) fragment.getActivity()).lastPageCount - 1)) {
                ScaleAnimations.scaleFrom(listener, fragment.zoomScale);
                listener.setBackgroundColor(Color.TRANSPARENT);
                ((MailReceiveActivity) fragment.getActivity()).focusViewId = R.id.mail_receive_next_btn;
                ((MailReceiveActivity) fragment.getActivity()).refreshFocus();
            }
        }

        if (listener.getId() == fragment.itemLayout8.getId()
                && key == 3) {
            // 判断是否是最后一页
            if (fragment.index != (((MailReceiveActivity) fragment.getActivity()).lastPageCount - 1)) {
                ScaleAnimations.scaleFrom(listener, fragment.zoomScale);
                listener.setBackgroundColor(Color.TRANSPARENT);
                ((MailReceiveActivity) fragment.getActivity()).focusViewId = R.id.mail_receive_next_btn;
                ((MailReceiveActivity) fragment.getActivity()).refreshFocus();
            }
        }
        if (listener.getId() == fragment.itemLayout9.getId()
                && key == 3) {
            // 判断是否是最后一页
            if (fragment.index != (((MailReceiveActivity) fragment.getActivity()).lastPageCount - 1)) {
                ScaleAnimations.scaleFrom(listener, fragment.zoomScale);
                listener.setBackgroundColor(Color.TRANSPARENT);
                ((MailReceiveActivity) fragment.getActivity()).focusViewId = R.id.mail_receive_next_btn;
                ((MailReceiveActivity) fragment.getActivity()).refreshFocus();
            }
        }
    }
}
