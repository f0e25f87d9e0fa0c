/*
 * Two-choice dialog shown as an activity. It reads its message and button labels from intent
 * extras and sizes the window, button row and two button layouts from fractions of the screen
 * size. It then registers a two-item focus group named after itself, whose listener returns a
 * result code for the chosen side and finishes. Focus is restored on every resume, and the group
 * is unregistered on destroy.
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

public class MatchEyeLuckDialog extends T_BaseActivity {
	private RelativeLayout leftLayout, rightLayout;
	private RelativeLayout buttonLayout;

	private TextView contentText;

	private String content = "";

	private String leftText, rightText;

	private TextView leftButton, rightButton;

	public boolean autoFocus = true;

	public boolean canBack = true;

	/**
	 * It is -1 until initFocus sets it to the left layout. The listener then overwrites it with
	 * each pressed id, and restoreFocus reads it back.
	 */
	int selectedId = -1;

	/**
	 * 焦点初始化
	 */
	private void initFocus() {
		selectedId = R.id.leftLayout;
		// Each item names the other layout's id in one of its four id slots, which links the left
		// and right layouts as a pair. The group name must match the one used in restoreFocus and
		// onDestroy.
		FocusGroup allFocus = new FocusGroup("MatchEyeLuckDialog", new MatchEyeLuckDialogListener(
				this), new FocusItem(leftLayout, -1, -1, -1, R.id.rightLayout), new FocusItem(
				rightLayout, -1, -1, R.id.leftLayout, -1));
		FocusManager.getInstance().register(allFocus);
	}

	public void restoreFocus() {
		// Focus is requested by the group name and saved id. When that id is the left layout, its
		// highlight drawable is also set directly.
		FocusManager.getInstance().requestFocusById("MatchEyeLuckDialog", selectedId);
		if (selectedId == R.id.leftLayout && leftLayout != null)
			leftLayout.setBackgroundResource(R.drawable.button_seletor_rb);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The extras are read before super.onCreate. A missing extra yields null, which replaces
		// the "" default of content.
		content = getIntent().getStringExtra("content");
		leftText = getIntent().getStringExtra("leftText");
		rightText = getIntent().getStringExtra("rightText");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_dialog);
		WindowManager.LayoutParams layoutparams = getWindow().getAttributes();
		// Integer math on the screen size. For example, a 1920x1080 screen gives a 960x720 window.
		layoutparams.width = T_Application.screenWidth * 1 / 2;
		layoutparams.height = T_Application.screenHeight * 2 / 3;
		getWindow().setAttributes(layoutparams);
		setFinishOnTouchOutside(false);

		contentText = (TextView) findViewById(R.id.content);
		leftButton = (TextView) findViewById(R.id.leftBtn6);
		rightButton = (TextView) findViewById(R.id.rightBtn5);

		buttonLayout = (RelativeLayout) findViewById(R.id.llBottom);
		leftLayout = (RelativeLayout) findViewById(R.id.leftLayout);
		rightLayout = (RelativeLayout) findViewById(R.id.rightLayout);

		// Both layouts start transparent, so only the focus highlight marks the current choice.
		leftLayout.setBackgroundColor(Color.TRANSPARENT);
		rightLayout.setBackgroundColor(Color.TRANSPARENT);

		contentText.setText(content);
		leftButton.setText(leftText);
		rightButton.setText(rightText);

		// The button row is half the screen width and a ninth of its height, for example 960x120
		// on 1920x1080.
		LinearLayout.LayoutParams blp = new LinearLayout.LayoutParams(
				T_Application.screenWidth * 1 / 2, T_Application.screenHeight * 1 / 9);
		buttonLayout.setLayoutParams(blp);

		// Each button is a fifth of the width and two-ninths of the height, 384x240 on 1920x1080.
		// Its top and bottom margins are minus a 36th of the height, minus 30 pixels there.
		RelativeLayout.LayoutParams leftparams = new RelativeLayout.LayoutParams(
				T_Application.screenWidth * 1 / 5, T_Application.screenHeight * 2 / 9);
		leftparams.setMargins(0, -(T_Application.screenHeight * 1 / 36), 0,
				-(T_Application.screenHeight * 1 / 36));
		leftparams.setLayoutDirection(RelativeLayout.CENTER_IN_PARENT);
		leftLayout.setLayoutParams(leftparams);

		RelativeLayout.LayoutParams rightparams = new RelativeLayout.LayoutParams(
				T_Application.screenWidth * 1 / 5, T_Application.screenHeight * 2 / 9);
		// The right layout is placed after the left layout by id, so the two sit side by side.
		rightparams.addRule(RelativeLayout.RIGHT_OF, R.id.leftLayout);
		rightparams.setMargins(0, -(T_Application.screenHeight * 1 / 36), 0,
				-(T_Application.screenHeight * 1 / 36));
		rightLayout.setLayoutParams(rightparams);

		// Runs last because the focus items need the layouts found above.
		initFocus();
	}

	@Override
	public void onDestroy() {
		// Removes the group under the same name used at registration before the activity is torn
		// down.
		FocusManager.getInstance().unregister("MatchEyeLuckDialog");
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Each pause calls DialogUtil.showLoading after the base class has paused.
		DialogUtil.showLoading();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, including the first one after onCreate, once the focus group is
		// registered.
		restoreFocus();
		DialogUtil.showMessage("MatchEyeLuckDialog");
	}
}
