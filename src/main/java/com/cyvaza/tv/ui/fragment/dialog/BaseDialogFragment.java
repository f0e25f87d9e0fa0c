/*
 * Fragment that shows a text and one or two buttons. onCreateView reads the content text, button
 * count and type from the arguments, sets up the buttons, registers a focus group and sizes the
 * dialog layout to a third of the screen each way. onResume asks the focus manager to focus the
 * remembered button, and onDestroy unregisters the group. Pressing either button removes the
 * fragment in a transaction and then calls the optional dismiss callback.
 */
package com.cyvaza.tv.ui.fragment.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvaza.focus.control.FocusManager;
import com.cyvaza.focus.control.view.FocusGroup;
import com.cyvaza.focus.control.view.FocusItem;
import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.R;
import com.cyvaza.tv.ui.fragment.T_BaseFragment;
import com.cyvaza.tv.utils.ScreenUtils;

public class BaseDialogFragment extends T_BaseFragment {
    private TextView titleView;
    private TextView leftButton;
    private TextView rightButton;
    private View divider;
    /**
     * Button to focus on resume. It is -1 until onCreateView sets it to the left button, and the
     * focus listener overwrites it with the pressed id on each press.
     */
    int focusedId = -1;

    private DismissCallback dismissCallback = null;

    public void setDismissCallback(DismissCallback callback) {
        dismissCallback = callback;
    }


    /**
     * Both buttons act the same: they remove this fragment and then notify the dismiss callback,
     * while other ids are ignored. getFragmentManager() is called without a check, so the fragment
     * must still be attached.
     */
    final void onButtonClicked(int id) {

        switch (id) {
            case R.id.btn_left:
                JLog.logVerbose("FFF","btn_left = ");
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.remove(this);
                ft.commit();
                if (dismissCallback != null) {
                    dismissCallback.onDismiss();
                }

                break;
            case R.id.btn_right:
                JLog.logVerbose("FFF","btn_right = ");

                FragmentTransaction fts = getFragmentManager().beginTransaction();
                fts.remove(this);
                fts.commit();
                if (dismissCallback != null) {
                    dismissCallback.onDismiss();
                }
                break;
            default:
                break;
        }
    }


    private void setupFocus() {
        // The two items reference each other's id, the left one in its last slot and the right one
        // in its fourth. The group name is also the key that restoreFocus and onDestroy use.
        FocusGroup group = new FocusGroup("BaseDialogFragment", new BaseDialogFocusListener(this), new FocusItem(leftButton, -1, -1, -1, R.id.btn_right), new FocusItem(rightButton, -1, -1, R.id.btn_left, -1));
        FocusManager.getInstance().register(group);
    }

    public void restoreFocus() {
        FocusManager.getInstance().requestFocusById("BaseDialogFragment", focusedId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final String title = getArguments().getString("content");
        // The arguments Bundle must be set. A missing int reads as 0, so any button_num other than
        // 1 shows both buttons.
        final int buttonNum = getArguments().getInt("button_num");
        final int type = getArguments().getInt("type");
        View view = View.inflate(getActivity(), R.layout.l_jy_dialog_movie_order, null);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        leftButton = (TextView) view.findViewById(R.id.btn_left);
        rightButton = (TextView) view.findViewById(R.id.btn_right);
        divider = view.findViewById(R.id.line_button);
        RelativeLayout lv = (RelativeLayout) view.findViewById(R.id.layout_dialog);
        focusedId = R.id.btn_left;
        // 提示语
        titleView.setText(title);

        if (buttonNum == 1) {
            divider.setVisibility(View.GONE);
            rightButton.setVisibility(View.GONE);
        } else {
            rightButton.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);

            // With two buttons, type 1, 2 or 3 picks the left button's text; any other type keeps
            // the layout's text.
            if (type == 1) {
                leftButton.setText(R.string.cp_confirm);

            } else if (type == 2) {
                leftButton.setText(R.string.jq_receive_reward);

            } else if (type == 3) {
                leftButton.setText(R.string.confim);
            }


        }

        setupFocus();
        // 对dialog的尺寸进行设置
        int[] screen = ScreenUtils.getScreenSize();
        // Each side is a third of the matching screen value, integer-divided: 1920 and 1080 give
        // 640 by 360.
        LinearLayout.LayoutParams lvParams = new LinearLayout.LayoutParams(
                screen[0] / 3, screen[1] / 3);
        lv.setLayoutParams(lvParams);

        return view;
    }

    @Override
    public void onDestroy() {
        FocusManager.getInstance().unregister("BaseDialogFragment");
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to the fragment refocuses the last pressed button
        // or, at first, the left one.
        restoreFocus();
    }

}
