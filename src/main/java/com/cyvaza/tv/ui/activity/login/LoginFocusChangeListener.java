/*
 * Copies the account or password input's text into the activity's matching field when that input
 * gains focus. On loss of focus the cases fall through to the default return, so nothing changes;
 * other views are ignored.
 */
package com.cyvaza.tv.ui.activity.login;

import android.view.View;

import com.cyvaza.tv.R;

class LoginFocusChangeListener implements View.OnFocusChangeListener {
	LoginFocusChangeListener(LoginActivity activity) {
		this.activity = activity;
	}

	final LoginActivity activity;

	@Override
	public void onFocusChange(View view, boolean hasFocus)
	{
		switch (view.getId())
		{
		case R.id.loginAccountEt:
			if (hasFocus)
			{
				this.activity.account = this.activity.accountInput.getText().toString();
				return;
			}
		case R.id.loginPasswordEt:
			if (hasFocus)
			{
				this.activity.password = this.activity.passwordInput.getText().toString();
				return;
			}
		default:
			return;
		}
	}
}
