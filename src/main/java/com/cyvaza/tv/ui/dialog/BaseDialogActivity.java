/*
 * Dialog set up by intent extras: "type" picks the left button's label, "num_btn" chooses one or
 * two buttons, and "content" is the message. onCreate reads the extras, sizes the window to a
 * third of the screen each way and binds the views. It then registers the focus group and focuses
 * the left button at once, not on resume.
 */
package com.cyvaza.tv.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyvaza.focus.control.FocusManager;
import com.cyvaza.focus.control.view.FocusGroup;
import com.cyvaza.focus.control.view.FocusItem;
import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.R;
import com.cyvaza.tv.T_Application;
import com.cyvaza.tv.ui.activity.T_BaseActivity;
import com.cyvaza.tv.utils.DialogUtil;

public class BaseDialogActivity extends T_BaseActivity {
	private TextView leftButton;
	private TextView rightButton;
	private TextView titleText;
	private View divider;
	private int type;
	private int numButtons;
	private String content;
	int focusId = -1;

	/**
	 * The left button id closes the dialog; ids not listed do nothing.
	 */
	final void onButtonClick(int id) {
		switch (id) {
			default:
				break;
			case 2131623974:
				JLog.logVerbose("FFF", "btn_left = ");
				finish();
				break;
			case 2131623976:
				JLog.logVerbose("FFF", "btn_right = ");
				break;
		}

	}

	private void bindViews() {
		titleText = ((TextView) findViewById(2131623954));
		leftButton = ((TextView) findViewById(2131623974));
		rightButton = ((TextView) findViewById(2131623976));
		divider = findViewById(R.id.line);
		focusId = 2131623974;
		titleText.setText(content);
		// With one button, the divider and right button are hidden and the left label stays as the
		// layout sets it. With two, types 1 to 3 each pick a label, and any other type also keeps
		// the layout's label.
		if (numButtons == 1) {
			divider.setVisibility(View.GONE);
			rightButton.setVisibility(View.GONE);
		} else {
			rightButton.setVisibility(View.VISIBLE);
			divider.setVisibility(View.VISIBLE);
			if (type == 1) {
				leftButton.setText(2131427361);
			} else if (type == 2) {
				leftButton.setText(2131427369);
			} else if (type == 3) {
				leftButton.setText(2131427360);
			}
		}
	}

	private void setupFocus() {
		FocusGroup focusGroup = new FocusGroup("BaseDialogActivity", new BaseDialogListener(this),
				new FocusItem[]{new FocusItem(leftButton, -1, -1, -1, 2131623976), new FocusItem(rightButton, -1, -1, 2131623974, -1)});
		FocusManager.getInstance().register(focusGroup);
		restoreFocus();
	}

	public void restoreFocus() {
		FocusManager.getInstance().requestFocusById("BaseDialogActivity", focusId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A missing "type" or "num_btn" defaults to 1, which gives a single-button dialog.
		type = getIntent().getIntExtra("type", 1);
		numButtons = getIntent().getIntExtra("num_btn", 1);
		content = getIntent().getStringExtra("content");
		super.onCreate(savedInstanceState);
		setContentView(2130903045);
		WindowManager.LayoutParams windowParams = getWindow().getAttributes();
		windowParams.height = (T_Application.screenHeight / 3);
		windowParams.width = (T_Application.screenWidth / 3);
		getWindow().setAttributes(windowParams);
		setFinishOnTouchOutside(false);
		bindViews();
		// Order matters: bindViews sets the button fields and focusId that setupFocus uses.
		setupFocus();
	}

	@Override
	protected void onDestroy() {
		FocusManager.getInstance().unregister("BaseDialogActivity");
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		DialogUtil.showLoading();
	}

	@Override
	protected void onResume() {
		super.onResume();
		DialogUtil.showMessage("BaseDialogActivity");
	}
}
