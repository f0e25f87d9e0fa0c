/*
 * Sends a GET that uses a fate mail for the logged-in user. The request has token auth and the
 * constructor's common parameters, and sendFate adds the client id and channel id again.
 */
package com.cyvaza.tv.net;

import com.cyvaza.j_libs.http.ImageLoader;
import com.cyvaza.j_libs.http.ResultCallback;
import com.cyvaza.j_libs.net.request.NetRequest;
import com.cyvaza.tv.utils.PrefsUtil;
import com.cyvaza.tv.utils.Util;

public class FateSendRequest extends CommonParamsRequest2 {

    public FateSendRequest() {
        setAuthType("token");
        addCommonParams();
    }

    @Override
    public String getToken() {
        return PrefsUtil.getToken();
    }

    /**
     * 使用命运邮件
     */
    public NetRequest sendFate(ResultCallback cb) {
        url = "http://svc.dating.example/msg/fatesend.php?";
        id = 903;
        // The callback is set only here, so sendFate must be the call that supplies it.
        this.callback = cb;
        addParam("uid", PrefsUtil.getLoginUser().userId + "");
        addParam("clientid", Util.getClientId());
        addParam("channelid", Util.getChannelId());
        ImageLoader.getInstance().sendGet(this);
        return this;
    }

}
