/*
 * Turns clicks on the on-screen remote control buttons into key presses, matching each button by
 * view id. The direction, OK and menu buttons pass the matching key code to the FocusManager
 * singleton's handleKey. The back button calls the owning activity's onBackPressed instead, and a
 * view with any other id is ignored.
 */
package com.cyvaza.focus.ui;

import android.view.KeyEvent;
import android.view.View;

import com.cyvaza.focus.control.FocusManager;
import com.cyvaza.focus.control.R;

class FocusableActivityClickListener implements View.OnClickListener {

	/**
	 * Used only by the back button, which calls onBackPressed on this activity.
	 */
	final J_FocusableActivity activity;

	FocusableActivityClickListener(J_FocusableActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.jfocus_up) {
			FocusManager.getInstance().handleKey(KeyEvent.KEYCODE_DPAD_UP);
		} else if (id == R.id.jfocus_down) {
			FocusManager.getInstance().handleKey(KeyEvent.KEYCODE_DPAD_DOWN);
		} else if (id == R.id.jfocus_left) {
			FocusManager.getInstance().handleKey(KeyEvent.KEYCODE_DPAD_LEFT);
		} else if (id == R.id.jfocus_right) {
			FocusManager.getInstance().handleKey(KeyEvent.KEYCODE_DPAD_RIGHT);
		} else if (id == R.id.jfocus_ok) {
			FocusManager.getInstance().handleKey(KeyEvent.KEYCODE_DPAD_CENTER);
		} else if (id == R.id.jfocus_back) {
			activity.onBackPressed();
		} else if (id == R.id.jfocus_menu) {
			FocusManager.getInstance().handleKey(KeyEvent.KEYCODE_MENU);
		}

	}

}
