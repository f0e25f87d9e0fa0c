/*
 * One-button dialog: the text in the "msg" intent extra becomes the title, and the window and
 * button are sized from the screen size in T_Application. The ok button is the only item of the
 * "AlertDialogActivity" focus group. onResume focuses that group and onDestroy unregisters it.
 */
package com.cyvaza.tv.ui.dialog;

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

public class AlertDialogActivity extends T_BaseActivity {
	private RelativeLayout okButton2;
	private TextView titleText;
	private RelativeLayout titleBar;
	private String message;
	public int focusId = -1;

	private void setupFocus() {
		focusId = R.id.btn_ok2;
		FocusGroup focusGroup = new FocusGroup("AlertDialogActivity", new AlertDialogListener(this),
				new FocusItem[]{new FocusItem(okButton2, -1, -1, -1, -1)});
		FocusManager.getInstance().register(focusGroup);
	}

	public void restoreFocus() {
		// Focus is requested on every resume, so the button gets it back when the dialog returns
		// to the front.
		FocusManager.getInstance().requestFocusById("AlertDialogActivity", focusId);
		if ((focusId == 2131624019) && (okButton2 != null)) {
			okButton2.setBackgroundResource(2130837533);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The extra is read before super.onCreate but shown only after the layout is bound, once
		// titleText exists.
		message = getIntent().getStringExtra("msg");
		super.onCreate(savedInstanceState);
		setContentView(2130903050);
		WindowManager.LayoutParams windowParams = getWindow().getAttributes();
		windowParams.width = T_Application.screenWidth * 1 / 2;
		windowParams.height = (2 * T_Application.screenHeight / 3);
		getWindow().setAttributes(windowParams);
		setFinishOnTouchOutside(false);
		titleText = ((TextView) findViewById(R.id.tv_title));
		titleBar = ((RelativeLayout) findViewById(R.id.layout_title));
		okButton2 = ((RelativeLayout) findViewById(R.id.btn_ok2));
		LinearLayout.LayoutParams titleBarParams = new LinearLayout.LayoutParams(T_Application.screenWidth * 1 / 2, T_Application.screenHeight * 1 / 9);
		titleBar.setLayoutParams(titleBarParams);
		// At 1920x1080 the button is 384x240 with top and bottom margins of -30, centred in its
		// parent.
		RelativeLayout.LayoutParams okParams = new RelativeLayout.LayoutParams(T_Application.screenWidth * 1 / 5, T_Application.screenHeight * 2 / 9);
		okParams.setMargins(0, -T_Application.screenHeight * 1 / 36, 0, -T_Application.screenHeight * 1 / 36);
		okParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		okButton2.setLayoutParams(okParams);
		titleText.setText(message);
		// setupFocus comes last because its FocusItem holds okButton2, which findViewById sets
		// above.
		setupFocus();
	}

	@Override
	public void onDestroy() {
		// The key must match the one registered in setupFocus.
		FocusManager.getInstance().unregister("AlertDialogActivity");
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
		DialogUtil.showMessage("AlertDialogActivity");
	}
}
