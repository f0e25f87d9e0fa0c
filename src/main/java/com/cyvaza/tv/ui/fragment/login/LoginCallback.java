/*
 * Handles the result of the sign-in request started by LoginFragment.attemptLogin and dismisses
 * the loading dialog that handleViewClick opened. A code of 1 stores the user and token, resets
 * match data, broadcasts the login action and routes onward; errors and other codes show a toast.
 */
package com.cyvaza.tv.ui.fragment.login;

import android.content.Intent;

import com.cyvaza.j_libs.http.ActionRouter;
import com.cyvaza.j_libs.http.ImageLoader;
import com.cyvaza.j_libs.http.ResultCallback;
import com.cyvaza.tv.R;
import com.cyvaza.tv.T_Application;
import com.cyvaza.tv.matchdb.impl.MatchDaoImpl;
import com.cyvaza.tv.response.DetailResponse;
import com.cyvaza.tv.utils.PrefsUtil;
import com.cyvaza.tv.utils.ToastUtil;

class LoginCallback implements ResultCallback {
    final LoginFragment loginFragment;

    LoginCallback(LoginFragment fragment) {
        loginFragment = fragment;
    }

    @Override
    public void onError(int errorCode) {
        //隐藏加载动画
        loginFragment.loadingDialog.dismiss();
        ImageLoader.getInstance();
        // Error codes 0 and 1 both fall through to the server-error toast; any other code, for
        // example 2, shows the network-error toast and returns.
        if (errorCode != 1) {
            ImageLoader.getInstance();
            if (errorCode != 0) {
                ToastUtil.showToast(R.string.login_err_internet, false);
                return;
            }
        }
        ToastUtil.showToast(R.string.login_err_server, false);
    }

    @Override
    public void onSuccess(Object object) {
        if (object != null) {
            DetailResponse response = (DetailResponse) object;
            switch (response.code) {
                case 1:
                    // The typed credentials are copied onto the returned detail before saving, so
                    // the stored user holds both name and password, the pair restoreSavedAccount
                    // needs to refill the form.
                    response.detail.name = loginFragment.username;
                    response.detail.password = loginFragment.password;
                    PrefsUtil.saveLoginUser(response.detail);

                    PrefsUtil.saveToken(response.text);
                    T_Application.registerNetworkHandlers();
                    new MatchDaoImpl().clear();
                    // Without an attached Activity the broadcast and routing below cannot run, so
                    // only the dialog is closed.
                    if (loginFragment.getActivity() == null) {
                        loginFragment.loadingDialog.dismiss();
                        break;
                    }
                    loginFragment.getActivity().sendBroadcast(new Intent("com.cyvaza.tv.action.login"));

                    //隐藏加载动画
                    loginFragment.loadingDialog.dismiss();
                    ActionRouter.getInstance().route(loginFragment.getActivity(), 101000, null);
                    ToastUtil.showToast("SUCEESS", true);
                    break;
                // Any code other than 1 is treated as a rejected login and shows the server's
                // message.
                default:
                    //隐藏加载动画
                    loginFragment.loadingDialog.dismiss();

                    ToastUtil.showToast(response.msg, false);
                    break;
            }
        }
    }
}
