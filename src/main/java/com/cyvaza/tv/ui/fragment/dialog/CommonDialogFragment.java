/*
 * DialogFragment version of the two-button prompt. onCreateView reads the content text and a
 * boolean button_num flag, shows one or two buttons, registers a focus group named
 * CommonDialogFragment and sizes the dialog layout to a third of the screen. Either button only
 * dismisses the dialog. onResume requests focus on the remembered button, and onDestroy
 * unregisters the group.
 */
package com.cyvaza.tv.ui.fragment.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvaza.focus.control.FocusManager;
import com.cyvaza.focus.control.view.FocusGroup;
import com.cyvaza.focus.control.view.FocusItem;
import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.R;
import com.cyvaza.tv.utils.ScreenUtils;

public class CommonDialogFragment extends DialogFragment {
    private TextView titleView;
    private TextView leftButton;
    private TextView rightButton;
    private View divider;
    /**
     * Button to refocus on resume. onCreateView sets it to the left button, and
     * CommonDialogFocusListener overwrites it with the pressed id.
     */
    int focusedId = -1;

    /**
     * Both buttons dismiss the dialog before logging; other ids do nothing.
     */
    final void onButtonClicked(int id) {

        switch (id) {
            case R.id.btn_left:
                dismiss();
                JLog.logVerbose("FFF", "btn_left ");


                break;
            case R.id.btn_right:
                dismiss();
                JLog.logVerbose("FFF", "btn_right ");
                break;
            default:
                break;
        }
    }


    private void setupFocus() {
        // The items reference each other's id, and the group name is the key that restoreFocus and
        // onDestroy look it up by.
        FocusGroup group = new FocusGroup("CommonDialogFragment", new CommonDialogFocusListener(this), new FocusItem(leftButton, -1, -1, -1, R.id.btn_right), new FocusItem(rightButton, -1, -1, R.id.btn_left, -1));
        FocusManager.getInstance().register(group);
    }

    public void restoreFocus() {
        FocusManager.getInstance().requestFocusById("CommonDialogFragment", focusedId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final String title = getArguments().getString("content");
        // Here button_num is a boolean: true hides the right button and divider, while false or a
        // missing key shows both.
        final boolean buttonNum = getArguments().getBoolean("button_num");
        View view = View.inflate(getActivity(), R.layout.l_jy_dialog_movie_order, null);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        leftButton = (TextView) view.findViewById(R.id.btn_left);
        rightButton = (TextView) view.findViewById(R.id.btn_right);
        divider = view.findViewById(R.id.line_button);
        RelativeLayout lv = (RelativeLayout) view.findViewById(R.id.layout_dialog);
        focusedId = R.id.btn_left;
        // 提示语
        titleView.setText(title);

        if (buttonNum) {
            divider.setVisibility(View.GONE);
            rightButton.setVisibility(View.GONE);
        } else {
            rightButton.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }

        setupFocus();
        // 对dialog的尺寸进行设置
        int[] screen = ScreenUtils.getScreenSize();
        // Each side is a third of the screen value, integer-divided: 1280 by 720 gives 426 by 240.
        LinearLayout.LayoutParams lvParams = new LinearLayout.LayoutParams(
                screen[0] / 3, screen[1] / 3);
        lv.setLayoutParams(lvParams);

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return view;
    }

    @Override
    public void onDestroy() {
        FocusManager.getInstance().unregister("CommonDialogFragment");
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        restoreFocus();
    }

}
