/*
 * Reacts to the login focus group. Back closes the activity, and moving focus onto the login
 * button hides the soft keyboard. Pressing an input opens the keyboard on it, and pressing the
 * button starts sign-in through doLogin. Every focus change or press records the view id in the
 * activity's focusedViewId.
 */
package com.cyvaza.tv.ui.activity.login;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cyvaza.focus.control.FocusCallback;
import com.cyvaza.tv.R;
import com.cyvaza.tv.utils.DialogUtil;

class LoginFocusCallback implements FocusCallback {
	LoginFocusCallback(LoginActivity activity) {
		this.activity = activity;
	}

	final LoginActivity activity;

	@Override
	public void onBack()
	{
		this.activity.finish();
	}

	@Override
	public void onFocusChanged(View oldFocus, View newFocus)
	{
		this.activity.focusedViewId = newFocus.getId();
		if (this.activity.focusedViewId == R.id.loginBtn)
		{
			this.activity.inputMethodManager.hideSoftInputFromWindow(activity.loginButton.getWindowToken(), 0);
			this.activity.loginButton.setInputType(0);
		}
	}

	@Override
	public void onKeyDown(View view, int direction)
	{
	}

	@Override
	public void onPressEnd(View view)
	{
		InputMethodManager imm = (InputMethodManager)this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		this.activity.focusedViewId = view.getId();
		switch (view.getId())
		{
		case R.id.loginAccountEt:
			DialogUtil.dispatchEvent(1, "点击事件", R.string.t_event_login_acc);
			// The field is made focusable for keys but not for touch before focus is requested,
			// and then the keyboard is shown on it; the password case below does the same.
			this.activity.accountInput.setFocusable(true);
			this.activity.accountInput.setFocusableInTouchMode(false);
			this.activity.accountInput.requestFocus();
			imm.showSoftInput(this.activity.accountInput, 0);
			break;
		case R.id.loginPasswordEt:
			DialogUtil.dispatchEvent(1, "点击事件", R.string.t_event_login_pwd);
			this.activity.passwordInput.setFocusable(true);
			this.activity.passwordInput.setFocusableInTouchMode(false);
			this.activity.passwordInput.requestFocus();
			imm.showSoftInput(this.activity.passwordInput, 0);
			break;
		case R.id.loginBtn:
			DialogUtil.dispatchEvent(1, "点击事件",R.string.t_event_login_button);
			// Reads both inputs at press time and sends the sign-in request.
			this.activity.doLogin();
			break;
		default:
			break;
		}
	}

	@Override
	public void onScroll(View view, int position)
	{
	}
}
