/*
 * Sends a sign-on POST for a name and a password. Unlike the other requests it sets no auth type
 * and supplies no token. The constructor adds the callback, the id, the url and the common
 * parameters. login then adds the encoded name, the digested password, device and client details,
 * a security code and the allowed info codes.
 */
package com.cyvaza.tv.net;

import com.cyvaza.auth.Security;
import com.cyvaza.j_libs.crypto.Digest;
import com.cyvaza.j_libs.http.ImageLoader;
import com.cyvaza.j_libs.http.ResultCallback;
import com.cyvaza.j_libs.net.request.NetRequest;
import com.cyvaza.tv.common.RequestParams;
import com.cyvaza.tv.utils.Util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SignInInfoRequest extends CommonParamsRequest2 {

    public SignInInfoRequest(ResultCallback callback) {
        this.callback = callback;
        id = 1;
        url = "http://svc.dating.example/sign/signoninfo.php?";
        addCommonParams();
    }

    public NetRequest login(String username, String password) {
        try {
            // If encoding throws, the name parameter is left out.
            addParam("name", URLEncoder.encode(username, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The password is sent as the result of Digest with SHA-1 applied to it.
        addParam("password", Digest.digest(password, "SHA-1"));
        addParam("ver", Util.getVersion());
        addParam("channel", Util.getChannelId());
        addParam("deviceid", Util.getDeviceId());
        addParam("clientid", Util.getClientId());
        addParam("reallogin", "1");
        // secucode stays empty and is still sent if the transform throws. It is derived from the
        // security key and the raw username, not from the encoded one.
        String secucode = "";
        try {
            secucode = Security.getInstance().transform(Util.getSecurityKey(), username);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        addParam("secucode", secucode);
        addParam("logmod", "1");
        addParam("userinfotypes", RequestParams.allowedCodesJson());
        ImageLoader.getInstance().sendPost(this);
        return this;
    }

}
