/*
 * Single-button notice shown as an activity. It reads a message from the intent, sizes the window,
 * icon, bottom row and button from fractions of the screen size, and registers a one-item focus
 * group. Pressing the button or back closes it through the listener. Focus is set once during
 * creation, not on resume.
 */
package com.cyvaza.tv.ui.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvaza.focus.control.FocusManager;
import com.cyvaza.focus.control.view.FocusGroup;
import com.cyvaza.focus.control.view.FocusItem;
import com.cyvaza.tv.R;
import com.cyvaza.tv.T_Application;
import com.cyvaza.tv.ui.activity.T_BaseActivity;
import com.cyvaza.tv.utils.DialogUtil;

public class NoServiceDialogActivity extends T_BaseActivity {
	private RelativeLayout buttonLayout;
	private RelativeLayout bottomLayout;

	private TextView contentText;
	private ImageView iconView;

	private String message;

	/**
	 * Set to the leftLayout id, which is also the id of buttonLayout, and overwritten by the
	 * listener on each press.
	 */
	int selectedId = -1;

	/**
	 * 焦点初始化
	 */
	private void initFocus() {
		selectedId = R.id.leftLayout;
		// The only item is the button, and all four of its id slots are -1.
		FocusGroup allFocus = new FocusGroup("NoServiceDialogActivity",
				new NoServiceDialogListener(this), new FocusItem(buttonLayout, -1, -1,
						-1, -1));
		FocusManager.getInstance().register(allFocus);
		// Focus is requested right after registration, since onResume here does not restore it.
		restoreFocus();
	}

	public void restoreFocus() {
		FocusManager.getInstance().requestFocusById("NoServiceDialogActivity", selectedId);
		// When the saved id is the button, its highlight drawable is set directly as well.
		if (selectedId == R.id.leftLayout && buttonLayout != null)
			buttonLayout.setBackgroundResource(R.drawable.button_seletor_rb);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate. A missing "msg" extra leaves message null.
		message = getIntent().getStringExtra("msg");
		super.onCreate(savedInstanceState);

		setContentView(R.layout.no_service_dialog);

		WindowManager.LayoutParams layoutparams = getWindow().getAttributes();
		// Half the screen width and two-thirds of its height, for example 960x720 on 1920x1080.
		layoutparams.width = T_Application.screenWidth * 1 / 2;
		layoutparams.height = T_Application.screenHeight * 2 / 3;
		getWindow().setAttributes(layoutparams);

		setFinishOnTouchOutside(false);

		contentText = (TextView) findViewById(R.id.content);
		iconView = (ImageView) findViewById(R.id.iv_icon);
		bottomLayout = (RelativeLayout) findViewById(R.id.llBottom);
		buttonLayout = (RelativeLayout) findViewById(R.id.leftLayout);
		buttonLayout.setBackgroundColor(Color.TRANSPARENT);

		// The icon takes a third of each screen dimension, 640x360 on 1920x1080, and is centred
		// horizontally.
		RelativeLayout.LayoutParams iconparams = new RelativeLayout.LayoutParams(
				T_Application.screenWidth * 1 / 3, T_Application.screenHeight * 1 / 3);
		iconparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		iconView.setLayoutParams(iconparams);

		LinearLayout.LayoutParams blp = new LinearLayout.LayoutParams(
				T_Application.screenWidth * 1 / 2, T_Application.screenHeight * 1 / 9);
		bottomLayout.setLayoutParams(blp);

		// The button is a fifth of the width and two-ninths of the height, 384x240 on 1920x1080.
		// It has top and bottom margins of minus a 36th of the height, minus 30 pixels there.
		RelativeLayout.LayoutParams leftparams = new RelativeLayout.LayoutParams(
				T_Application.screenWidth * 1 / 5, T_Application.screenHeight * 2 / 9);
		leftparams.setMargins(0, -(T_Application.screenHeight * 1 / 36), 0,
				-(T_Application.screenHeight * 1 / 36));
		buttonLayout.setLayoutParams(leftparams);

		contentText.setText(message);
		// Called last because the focus item needs buttonLayout to be found and sized first.
		initFocus();
	}

	@Override
	protected void onDestroy() {
		// Uses the same group name as initFocus so the registration is removed.
		FocusManager.getInstance().unregister("NoServiceDialogActivity");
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
		// Unlike onPause, which calls showLoading, this passes the dialog's name to showMessage
		// and does not restore focus.
		DialogUtil.showMessage("NoServiceDialogActivity");
	}
}
