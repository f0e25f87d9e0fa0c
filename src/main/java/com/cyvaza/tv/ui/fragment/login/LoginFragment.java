/*
 * Shows a username and password form driven by remote-control focus and submits it as a sign-in
 * request. onCreateView reads the saved user, finds the views and calls restoreSavedAccount, which
 * prefills the form and then attaches the text, focus and editor listeners and the focus group.
 * The helper listeners write back into the package-private fields, and a press on the login button
 * opens the loading dialog before attemptLogin hands a LoginCallback to SignInInfoRequest.
 */
package com.cyvaza.tv.ui.fragment.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import com.cyvaza.focus.control.FocusManager;
import com.cyvaza.focus.control.view.FocusGroup;
import com.cyvaza.focus.control.view.FocusItem;
import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.R;
import com.cyvaza.tv.data.beans.profile.UserProfile;
import com.cyvaza.tv.net.SignInInfoRequest;
import com.cyvaza.tv.ui.dialog.loading.LoadingDialog;
import com.cyvaza.tv.ui.fragment.T_BaseFragment;
import com.cyvaza.tv.utils.PrefsUtil;

/**
 *
 * 遥控登录的Fragment
 *
 */
public class LoginFragment extends T_BaseFragment {

    LoadingDialog loadingDialog;

    AutoCompleteTextView usernameInput;
    EditText passwordInput;
    Button loginButton;

    String username;
    String password;
    int focusId = -1;

    private UserProfile accountInfo;

    private View.OnFocusChangeListener focusChangeListener = new InputFocusListener(this);

    /**
     * 获取本地保存的用户名和密码
     */
    private void restoreSavedAccount() {
        // Both the saved name and the saved password must be non-empty; a saved name alone leaves
        // the fields blank. The cursor is then moved to the end of the restored username.
        if (accountInfo != null && !TextUtils.isEmpty(accountInfo.name) && !TextUtils.isEmpty(accountInfo.password)) {
            usernameInput.setText(accountInfo.name);
            passwordInput.setText(accountInfo.password);
            usernameInput.setSelection(usernameInput.length());
        }
        // Listeners are attached after the text is set, so the restored values do not pass through
        // LoginTextWatcher.
        setupListeners();
        setupFocusControl();
    }

    /**
     * Click的回调
     */
    final void handleViewClick(int id) {
        switch (id) {
            case R.id.btn_login:
                JLog.logVerbose("LoginFragment", "btn_login.id = ");
                //显示加载动画
                loadingDialog = LoadingDialog.create(getActivity(), getString(R.string.loading_login));
                // The dialog is kept in a field so LoginCallback can dismiss it when the request
                // finishes.
                loadingDialog.show();

                attemptLogin();
                break;
            default:
                break;
        }
    }

    /**
     * 设置按键事件的监听
     */
    private void setupFocusControl() {
        // The ids that are not -1 chain the username field to the password field to the login
        // button and back.
        FocusGroup focusGroup = new FocusGroup(
                "LoginFragment",
                new FocusControlListener(this),
                new FocusItem(usernameInput, -1, R.id.et_password, -1, -1),
                new FocusItem(passwordInput, R.id.et_username, R.id.btn_login, -1, -1),
                new FocusItem(loginButton, R.id.et_password, -1, -1, -1));

        FocusManager.getInstance().register(focusGroup);
        // The group name must match the one passed to unregister in onDestroy.
        FocusManager.getInstance().requestFocusById("LoginFragment", R.id.et_username);
    }

    /**
     * 设置文本的监听
     */
    private void setupListeners() {
        usernameInput.addTextChangedListener(new LoginTextWatcher(this, usernameInput));
        usernameInput.setOnFocusChangeListener(this.focusChangeListener);
        passwordInput.addTextChangedListener(new LoginTextWatcher(this, passwordInput));
        passwordInput.setOnFocusChangeListener(this.focusChangeListener);
        passwordInput.setOnEditorActionListener(new EditorActionListener(this));
    }

    /**
     * 尝试登录
     */
    private void attemptLogin() {
        // The fields are read again here so the request uses the text on screen rather than the
        // values cached by the listeners.
        username = usernameInput.getText().toString();
        password = passwordInput.getText().toString();
        LoginCallback callback = new LoginCallback(this);
        new SignInInfoRequest(callback).login(username, password);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        accountInfo = PrefsUtil.getLoginUser();

        View view = View.inflate(getActivity(), R.layout.fragment_login, null);
        usernameInput = (AutoCompleteTextView) view.findViewById(R.id.et_username);
        passwordInput = (EditText) view.findViewById(R.id.et_password);
        loginButton = (Button) view.findViewById(R.id.btn_login);

        focusId = R.id.et_username;
        restoreSavedAccount();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FocusManager.getInstance().unregister("LoginFragment");
    }
}
