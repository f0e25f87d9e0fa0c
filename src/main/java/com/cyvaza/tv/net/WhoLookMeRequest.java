/*
 * Requests the users who viewed the logged-in user's profile. The callback, url, id, token auth
 * and common parameters are all set in the constructor. getWhoLookMe only adds the uid and the
 * B-list info codes before it sends a GET and returns this.
 */
package com.cyvaza.tv.net;

import com.cyvaza.j_libs.http.ImageLoader;
import com.cyvaza.j_libs.http.ResultCallback;
import com.cyvaza.j_libs.net.request.NetRequest;
import com.cyvaza.tv.common.RequestParams;
import com.cyvaza.tv.utils.PrefsUtil;

/**
 * 看过我用户Request
 */
public class WhoLookMeRequest extends CommonParamsRequest2 {

    public WhoLookMeRequest(ResultCallback callback) {
        this.callback = callback;
        url = "http://svc.dating.example/relation/get_wholookme_info.php?";
        id = 22;
        setAuthType("token");
        addCommonParams();
    }

    @Override
    public String getToken() {
        return PrefsUtil.getToken();
    }

    /**
     * 谁看过我
     */
    public NetRequest getWhoLookMe() {
        addParam("uid", PrefsUtil.getLoginUser().userId + "");
        addParam("userinfotypes", RequestParams.buildCodesListB());
        ImageLoader.getInstance().sendGet(this);
        return this;
    }
}
