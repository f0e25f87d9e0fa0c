package com.cyvaza.tv.ui.activity.login;

import android.view.KeyEvent;
import android.widget.TextView;

class LoginEditorActionListener implements TextView.OnEditorActionListener {
	LoginEditorActionListener(LoginActivity paramLogin) {
		activity = paramLogin;
	}

	final LoginActivity activity;

	@Override
	public boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent)
	{
		if (paramInt == 6)
		{
			this.activity.inputMethodManager.hideSoftInputFromWindow(paramTextView.getWindowToken(), 0);
			return true;
		}
		return false;
	}
}
