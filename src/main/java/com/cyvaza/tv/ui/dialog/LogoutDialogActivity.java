/*
 * Two-button dialog shown as an activity sized from T_Application.screenWidth and screenHeight.
 * onCreate sizes the window, setupLayout binds and sizes the title bar and buttons, and setupFocus
 * registers them under the key "LogoutDialogActivity". onResume refocuses the id held in focusId,
 * and onDestroy unregisters the same key, so these strings must match.
 */
package com.cyvaza.tv.ui.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.WindowManager;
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

public class LogoutDialogActivity extends T_BaseActivity {
	private RelativeLayout leftButton;
	private RelativeLayout rightButton;
	private TextView titleText;
	private RelativeLayout titleBar;
	/**
	 * The id restoreFocus requests; it is -1 until setupFocus sets it.
	 */
	public int focusId = -1;

	/**
	 * Both buttons start transparent and are sized from the screen: at 1920x1080 each is 384x240
	 * with top and bottom margins of -30, and the title bar is 960x120.
	 */
	private void setupLayout() {
		titleText = ((TextView) findViewById(R.id.tv_title));
		titleBar = ((RelativeLayout) findViewById(R.id.layout_title));
		leftButton = ((RelativeLayout) findViewById(R.id.btn_logout));
		rightButton = ((RelativeLayout) findViewById(R.id.btn_right3));
		leftButton.setBackgroundColor(Color.TRANSPARENT);
		rightButton.setBackgroundColor(Color.TRANSPARENT);
		LinearLayout.LayoutParams titleBarParams = new LinearLayout.LayoutParams(T_Application.screenWidth * 1 / 2, T_Application.screenHeight * 1 / 9);
		titleBar.setLayoutParams(titleBarParams);
		RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(T_Application.screenWidth * 1 / 5, T_Application.screenHeight * 2 / 9);
		leftParams.setMargins(0, -T_Application.screenHeight * 1 / 36, 0, -T_Application.screenHeight * 1 / 36);
		leftParams.setLayoutDirection(13);
		leftButton.setLayoutParams(leftParams);
		RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(T_Application.screenWidth * 1 / 5, T_Application.screenHeight * 2
				/ 9);
		// View 2131624031 is the same id that rightButton lists as its focus link.
		rightParams.addRule(RelativeLayout.RIGHT_OF, 2131624031);
		rightParams.setMargins(0, -T_Application.screenHeight * 1 / 36, 0, -T_Application.screenHeight * 1 / 36);
		rightButton.setLayoutParams(rightParams);
	}

	private void setupFocus() {
		// The starting focusId is the id that leftButton lists as its link, and restoreFocus
		// tests the same value.
		focusId = 2131623958;
		FocusGroup focusGroup = new FocusGroup("LogoutDialogActivity", new LogoutDialogListener(this),
				new FocusItem[]{new FocusItem(leftButton, -1, -1, -1, 2131623958), new FocusItem(rightButton, -1, -1, 2131624031, -1)});
		FocusManager.getInstance().register(focusGroup);
	}

	public void restoreFocus() {
		// Called from onResume, so focus returns to the stored id whenever the dialog comes back
		// to the front.
		FocusManager.getInstance().requestFocusById("LogoutDialogActivity", focusId);
		// btn_dialog_bg is drawn on rightButton only while focusId still holds the starting value
		// and the view is bound.
		if ((focusId == 2131623958) && (rightButton != null)) {
			rightButton.setBackgroundResource(R.drawable.btn_dialog_bg);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_logout);
		WindowManager.LayoutParams windowParams = getWindow().getAttributes();
		// At 1920x1080 the window is 960x720.
		windowParams.width = (T_Application.screenWidth * 1 / 2);
		windowParams.height = (2 * T_Application.screenHeight / 3);
		getWindow().setAttributes(windowParams);
		// Touches outside the window do not close the dialog.
		setFinishOnTouchOutside(false);
		setupLayout();
		// setupFocus must follow setupLayout, since its FocusItems hold the buttons bound there.
		setupFocus();
	}

	@Override
	public void onDestroy() {
		// Unregistered before super.onDestroy with the key used in setupFocus.
		FocusManager.getInstance().unregister("LogoutDialogActivity");
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		DialogUtil.showLoading();
	}

	@Override
	public void onResume() {
		super.onResume();
		restoreFocus();
		DialogUtil.showMessage("LogoutDialogActivity");
	}
}
