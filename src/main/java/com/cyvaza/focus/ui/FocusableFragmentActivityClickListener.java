/*
 * Turns remote control button clicks, matched by view id, into key codes for the FocusManager
 * singleton's handleKey. Unlike the J_FocusableActivity listener, the back button is also sent
 * through handleKey, as KEYCODE_BACK, rather than calling onBackPressed directly.
 */
package com.cyvaza.focus.ui;

import android.view.KeyEvent;
import android.view.View;

import com.cyvaza.focus.control.FocusManager;
import com.cyvaza.focus.control.R;

class FocusableFragmentActivityClickListener implements View.OnClickListener {

	final J_FocusableFragmentActivity activity;

	FocusableFragmentActivityClickListener(J_FocusableFragmentActivity activity) {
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
			// Back goes through handleKey like the other keys, so FocusManager decides how it is
			// handled.
			FocusManager.getInstance().handleKey(KeyEvent.KEYCODE_BACK);
		} else if (id == R.id.jfocus_menu) {
			FocusManager.getInstance().handleKey(KeyEvent.KEYCODE_MENU);
		}

	}

}
