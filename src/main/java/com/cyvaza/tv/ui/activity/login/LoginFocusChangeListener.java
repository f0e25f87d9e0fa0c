package com.cyvaza.tv.ui.activity.login;

import android.view.View;

import com.cyvaza.tv.R;

class LoginFocusChangeListener implements View.OnFocusChangeListener {
	LoginFocusChangeListener(LoginActivity paramLogin) {
		activity = paramLogin;
	}

	final LoginActivity activity;

	@Override
	public void onFocusChange(View paramView, boolean paramBoolean)
	{
		switch (paramView.getId())
		{
		case R.id.loginAccountEt:
			if (paramBoolean)
			{
				this.activity.account = this.activity.accountInput.getText().toString();
				return;
			}
		case R.id.loginPasswordEt:
			if (paramBoolean)
			{
				this.activity.password = this.activity.passwordInput.getText().toString();
				return;
			}
		default:
			return;
		}
	}
}
