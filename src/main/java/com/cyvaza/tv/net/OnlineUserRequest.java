/*
 * Requests the users who are online now, on behalf of the logged-in user. It extends
 * CommonParamsRequest, so the constructor adds the client id, channel id, version and zh-Hans
 * language. getOnlineUsers then adds the uid and the A-list info codes and sends a GET.
 */
package com.cyvaza.tv.net;

import com.cyvaza.j_libs.http.ImageLoader;
import com.cyvaza.j_libs.http.ResultCallback;
import com.cyvaza.j_libs.net.request.NetRequest;
import com.cyvaza.tv.common.RequestParams;
import com.cyvaza.tv.utils.PrefsUtil;

/**
 * 在线用户Request
 */
public class OnlineUserRequest extends CommonParamsRequest {

    public OnlineUserRequest(ResultCallback callback) {
        this.callback = callback;
        url = "http://svc2.dating.example/geo/getOnlineUser.php?";
        id = 17;
        setAuthType("token");
        addCommonParams();
    }

    @Override
    public String getToken() {
        return PrefsUtil.getToken();
    }

    /**
     * 在线用户
     */
    public NetRequest getOnlineUsers() {
        addParam("uid", PrefsUtil.getLoginUser().userId + "");
        addParam("userinfotypes", RequestParams.buildCodesListA());
        ImageLoader.getInstance().sendGet(this);
        return this;
    }

}
