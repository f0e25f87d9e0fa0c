/*
 * Keeps LoginFragment's cached username and password in step with both inputs on every edit, and
 * enables the login button only while both are non-empty.
 */
package com.cyvaza.tv.ui.fragment.login;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class LoginTextWatcher implements TextWatcher {
    final LoginFragment loginFragment;
    private View boundView;

    LoginTextWatcher(LoginFragment fragment, View v) {
        loginFragment = fragment;
        boundView = v;
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void afterTextChanged(Editable s) {
        // Both fields are read whichever view changed, so one class serves both inputs; for
        // example, username "a" with an empty password disables the button.
        loginFragment.username = loginFragment.usernameInput.getText().toString();
        loginFragment.password = loginFragment.passwordInput.getText().toString();

        if (!TextUtils.isEmpty(loginFragment.username) && !TextUtils.isEmpty(loginFragment.password)) {
            loginFragment.loginButton.setEnabled(true);
        } else {
            loginFragment.loginButton.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Syncs during the change as well, before afterTextChanged runs.
        loginFragment.username = loginFragment.usernameInput.getText().toString();
        loginFragment.password = loginFragment.passwordInput.getText().toString();
    }
}
