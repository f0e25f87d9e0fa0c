/*
 * Two-button dialog shown as an activity sized from T_Application.screenWidth and screenHeight.
 * onCreate binds and sizes the views, then registers a focus group under the key
 * "AboutDialogActivity". onResume focuses the id held in focusId, and onDestroy unregisters the
 * same key, so the three strings must stay equal.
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

public class AboutDialogActivity extends T_BaseActivity {
	private RelativeLayout leftButton;
	private RelativeLayout rightButton;
	private TextView titleText;
	private RelativeLayout titleBar;
	/**
	 * restoreFocus reads this on every resume, so whatever id it holds then gets focus; it is -1
	 * until setupFocus runs.
	 */
	public int focusId = -1;

	private void setupFocus() {
		focusId = 2131623958;
		// focusId starts at the id that leftButton lists as its link, and restoreFocus tests that
		// same value.
		FocusGroup focusGroup = new FocusGroup("AboutDialogActivity", new AboutDialogListener(this),
				new FocusItem[]{new FocusItem(leftButton, -1, -1, -1, 2131623958), new FocusItem(rightButton, -1, -1, 2131623956, -1)});
		FocusManager.getInstance().register(focusGroup);
	}

	public void restoreFocus() {
		FocusManager.getInstance().requestFocusById("AboutDialogActivity", focusId);
		// rightButton gets this background only while focusId still holds the starting value and
		// the view is bound.
		if ((focusId == 2131623958) && (rightButton != null)) {
			rightButton.setBackgroundResource(2130837532);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903042);
		WindowManager.LayoutParams windowParams = getWindow().getAttributes();
		// On a 1920x1080 screen the window is 960x720, and the title bar below is 960x120.
		windowParams.width = T_Application.screenWidth * 1 / 2;
		windowParams.height = (2 * T_Application.screenHeight / 3);
		getWindow().setAttributes(windowParams);
		// Touches outside the window do not close the dialog.
		setFinishOnTouchOutside(false);
		titleText = ((TextView) findViewById(R.id.tv_title));
		titleBar = ((RelativeLayout) findViewById(R.id.layout_title));
		leftButton = ((RelativeLayout) findViewById(R.id.btn_left3));
		rightButton = ((RelativeLayout) findViewById(R.id.btn_right3));
		leftButton.setBackgroundColor(Color.TRANSPARENT);
		rightButton.setBackgroundColor(Color.TRANSPARENT);
		LinearLayout.LayoutParams titleBarParams = new LinearLayout.LayoutParams(T_Application.screenWidth * 1 / 2, T_Application.screenHeight * 1 / 9);
		titleBar.setLayoutParams(titleBarParams);
		RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(T_Application.screenWidth * 1 / 4, T_Application.screenHeight * 2
				/ 9);
		// Negative margins let each button reach past its slot. At 1080 high the top and bottom
		// margins are -60. At 1920 wide the inner side margin is -53, because the minus applies
		// first and -1920 / 36 truncates toward zero.
		leftParams.setMargins(0, -T_Application.screenHeight * 1 / 18, -T_Application.screenWidth * 1 / 36, -T_Application.screenHeight * 1 / 18);
		leftParams.setLayoutDirection(13);
		leftButton.setLayoutParams(leftParams);
		RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(T_Application.screenWidth * 1 / 4, T_Application.screenHeight * 2
				/ 9);
		// The right button sits to the right of view 2131623956, the same id it names in its
		// FocusItem.
		rightParams.addRule(RelativeLayout.RIGHT_OF, 2131623956);
		rightParams.setMargins(-T_Application.screenWidth * 1 / 36, -T_Application.screenHeight * 1 / 18, 0, -T_Application.screenHeight * 1 / 18);
		rightButton.setLayoutParams(rightParams);
		// Must run after the buttons are bound, since the FocusItems hold those views.
		setupFocus();
	}

	@Override
	public void onDestroy() {
		// Unregistered before super.onDestroy with the key used in setupFocus.
		FocusManager.getInstance().unregister("AboutDialogActivity");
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
		DialogUtil.showMessage("AboutDialogActivity");
	}
}
