/*
 * Copies the current text of the username or password field into the fragment's matching string
 * field when that input gains focus; losing focus, or any other view id, leaves the fragment
 * untouched.
 */
package com.cyvaza.tv.ui.fragment.login;

import android.view.View;

import com.cyvaza.tv.R;

class InputFocusListener implements View.OnFocusChangeListener {
    final LoginFragment loginFragment;

    InputFocusListener(LoginFragment fragment) {
        loginFragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean focus) {
        // Branches on the view id, so one instance serves both inputs.
        switch (view.getId()) {
            case R.id.et_username:
                if (focus) {
                    loginFragment.username = loginFragment.usernameInput.getText().toString();
                }
                break;

            case R.id.et_password:
                if (focus) {
                    loginFragment.password = loginFragment.passwordInput.getText().toString();
                }
                break;

            default:
                break;
        }
    }
}
