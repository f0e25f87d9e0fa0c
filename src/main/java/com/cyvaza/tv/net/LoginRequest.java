/*
 * Logs in again with the account saved by PrefsUtil and stores what the server returns. The
 * constructor does all the setup, adding the common parameters first and the login parameters
 * second. It also registers the request as its own callback, so onSuccess writes the refreshed
 * profile and token back to PrefsUtil. The constructor does not send the request.
 */
package com.cyvaza.tv.net;

import android.text.TextUtils;

import com.cyvaza.auth.Security;
import com.cyvaza.j_libs.crypto.Digest;
import com.cyvaza.j_libs.http.ResultCallback;
import com.cyvaza.tv.common.RequestParams;
import com.cyvaza.tv.data.beans.profile.UserProfile;
import com.cyvaza.tv.response.DetailResponse;
import com.cyvaza.tv.utils.PrefsUtil;
import com.cyvaza.tv.utils.Util;

import java.io.UnsupportedEncodingException;

public class LoginRequest extends CommonParamsRequest2 implements ResultCallback {

    public LoginRequest() {
        url = "http://api.matchsite.example/sign/signoninfo.php?";
        id = 1;
        callback = this;
        addCommonParams();
        addLoginParams();
    }

    public void addLoginParams() {
        // 从本地先取用户信息取得账号信息
        UserProfile user = PrefsUtil.getLoginUser();
        String token = PrefsUtil.getToken();
        // 是否登录
        if (user != null && !TextUtils.isEmpty(token)) {
            addParam("name", user.name);
            // The stored password is sent as its SHA-1 digest, not in the form it is stored.
            addParam("password", Digest.digest(user.password, "SHA-1"));

            addParam("ver", Util.getVersion());
            addParam("channel", Util.getChannelId());
            addParam("deviceid", Util.getDeviceId());
            addParam("clientid", Util.getClientId());
            addParam("reallogin", "0");
            addParam("logtype", "normal");
            // ====== 登录敏感信息加密算法 =====
            String secucode = "";// 安全校验
            // secucode comes from Security.transform, applied to the security key and the account
            // name. If that throws UnsupportedEncodingException, the empty string is sent instead.
            try {
                Security sec = Security.getInstance();
                secucode = sec.transform(Util.getSecurityKey(), user.name);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            addParam("secucode", secucode);
            // ====== 登录敏感信息加密算法 =====
            addParam("logmod", "1");
            addParam("userinfotypes", RequestParams.allowedCodesJson());
        }
    }

    @Override
    public void onSuccess(Object result) {
        // result must be a DetailResponse; any other type throws ClassCastException.
        DetailResponse response = (DetailResponse) result;
        // 沿用本地保存的账号与密码
        UserProfile user = PrefsUtil.getLoginUser();
        // The saved profile is replaced below, and addLoginParams reads name and password from it,
        // so the local credentials are copied over the response's values before saving. A saved
        // user must exist at this point.
        response.detail.name = user.name;
        response.detail.password = user.password;
        // 保存用户信息
        PrefsUtil.saveLoginUser(response.detail);
        // 保存认证信息
        PrefsUtil.saveToken(response.text);
    }

    @Override
    public void onError(int errorCode) {

    }
}
