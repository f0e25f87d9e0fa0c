/*
 * Handles the keyboard action on the password field. The done action only hides the soft keyboard
 * and is consumed; any other action returns false and keeps its default handling.
 */
package com.cyvaza.tv.ui.activity.login;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class LoginEditorActionListener implements TextView.OnEditorActionListener {
	LoginEditorActionListener(LoginActivity activity) {
		this.activity = activity;
	}

	final LoginActivity activity;

	@Override
	public boolean onEditorAction(TextView textView, int actionId, KeyEvent event)
	{
		if (actionId == EditorInfo.IME_ACTION_DONE)
		{
			this.activity.inputMethodManager.hideSoftInputFromWindow(textView.getWindowToken(), 0);
			return true;
		}
		return false;
	}
}
