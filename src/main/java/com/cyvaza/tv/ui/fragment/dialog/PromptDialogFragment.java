/*
 * Prompt fragment with a message and one or two buttons; several of its views and resources are
 * addressed by numeric ids. onCreateView reads content, button_num and type, sets the message and
 * button text, and sizes the container to half the screen width and two thirds of its height. It
 * then picks the starting focus and registers a focus group. A button press removes the fragment
 * and passes that button's view to the optional PromptButtonListener. onResume refocuses the
 * remembered button, and onDestroy unregisters the group.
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

public class PromptDialogFragment extends T_BaseFragment {
    private TextView messageView;
    private TextView leftButton;
    private TextView rightButton;
    private View divider;
    /**
     * Button to refocus on resume. It is chosen in onCreateView, and the focus listener overwrites
     * it with each pressed id.
     */
    int focusedId = -1;

    private PromptButtonListener callback = null;

    public void setPromptButtonListener(PromptButtonListener listener) {
        callback = listener;
    }
    private LinearLayout container;

    /**
     * The case ids are the same numbers that leftButton and rightButton were looked up by, so the
     * first case reports leftButton and the second rightButton. The fragment is removed before the
     * listener runs.
     */
    final void onButtonClicked(int id) {

        switch (id) {
            case 2131624229:
                JLog.logVerbose("FFF","btn_left = ");
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.remove(this);
                ft.commit();

                if (callback != null) {
                    callback.onButtonClick(leftButton);
                }

                break;
            case 2131624230:
                JLog.logVerbose("FFF","btn_right = ");

                FragmentTransaction fts = getFragmentManager().beginTransaction();
                fts.remove(this);
                fts.commit();
                if (callback != null) {
                    callback.onButtonClick(rightButton);
                }
                break;
            default:
                break;
        }
    }


    private void setupFocus() {
        // The same numbers link the items: the left item references the right button's id and the
        // right item the left's. The group name keys restoreFocus and onDestroy.
        FocusGroup group = new FocusGroup("PromptDialogFragment", new PromptDialogFocusListener(this), new FocusItem(leftButton, -1, -1, -1, 2131624230), new FocusItem(rightButton, -1, -1, 2131624229, -1));
        FocusManager.getInstance().register(group);
    }

    public void restoreFocus() {
        FocusManager.getInstance().requestFocusById("PromptDialogFragment", focusedId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final String title = getArguments().getString("content");
        final int buttonNum = getArguments().getInt("button_num");
        final int type = getArguments().getInt("type");
        View view = View.inflate(getActivity(), 2130903092, null);
        this.container = (LinearLayout) view.findViewById(2131624227);
        messageView = (TextView) view.findViewById(2131624228);
        leftButton = (TextView) view.findViewById(2131624229);
        rightButton = (TextView) view.findViewById(2131624230);
        divider = view.findViewById(R.id.line_button);
        // 提示语
        messageView.setText(title);

        if (buttonNum == 1) {
            divider.setVisibility(View.GONE);
            rightButton.setVisibility(View.GONE);
        } else {
            rightButton.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);

            // With two buttons, type 1, 2 or 3 sets the left button's text; other values keep the
            // layout's text. A missing button_num reads as 0, so both buttons show.
            if (type == 1) {
                leftButton.setText(R.string.cp_confirm);

            } else if (type == 2) {
                leftButton.setText(R.string.jq_receive_reward);

            } else if (type == 3) {
                leftButton.setText(2131427359);
            }


        }

        // 对dialog的尺寸进行设置
        int[] screen = ScreenUtils.getScreenSize();
        // Example: 1920 by 1080 gives a 960 by 720 container. The height divides before
        // multiplying, so a height of 1000 gives 333 * 2 = 666, not 667.
        RelativeLayout.LayoutParams lvParams = new RelativeLayout.LayoutParams(screen[0] / 2, screen[1] / 3 *2);
        this.container.setLayoutParams(lvParams);

        // Initial focus is the id rightButton was found by, unlike the other dialogs, which start
        // on the left. With one button, the right one is hidden, so focus starts on the left.
        focusedId = buttonNum == 1 ? 2131624229 : 2131624230;
        // Called after the views are found and focusedId is chosen, because the focus items are
        // built from those button views.
        setupFocus();

        return view;
    }

    @Override
    public void onDestroy() {
        FocusManager.getInstance().unregister("PromptDialogFragment");
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refocuses the starting or last pressed button each time the fragment resumes.
        restoreFocus();
    }

}
