/*
 * Fetches one page of nearby user ids from the geo service. The constructor sets the callback, id,
 * url, token auth and common parameters. getNearbyUsers then adds the login uid, the paging values
 * and the user-info codes, sends a GET and returns this.
 */
package com.cyvaza.tv.net;

import com.cyvaza.j_libs.http.ImageLoader;
import com.cyvaza.j_libs.http.ResultCallback;
import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.j_libs.net.request.NetRequest;
import com.cyvaza.tv.common.RequestParams;
import com.cyvaza.tv.utils.PrefsUtil;
import com.cyvaza.tv.utils.Util;

public class NearbyUsersRequest extends CommonParamsRequest2 {

    public NearbyUsersRequest(ResultCallback callback) {
        this.callback = callback;
        id = 100;
        url = "http://svc2.dating.example/geo/fast_getid_cached.php?";
        setAuthType("token");
        addCommonParams();
    }

    @Override
    public String getToken() {
        return PrefsUtil.getToken();
    }

    /**
     * @param cursor 请求页数
     */
    public NetRequest getNearbyUsers(int cursor) {
        JLog.logWarning("url==http://svc2.dating.example/geo/fast_getid_cached.php?=======cusor==" + cursor);
        addParam("uid", PrefsUtil.getLoginUser().userId + "");
        // offset is always 30, while cursor carries the page number the caller asks for.
        addParam("offset", "30");
        // The user-info codes come from the C list, unlike the B list used by the attention and
        // who-looked requests.
        addParam("userinfotypes", RequestParams.buildCodesListC());
        PrefsUtil.getLocation();
        addParam("changearray", "1");
        addParam("cursor", cursor + "");
        addParam("clientid", Util.getClientId());
        addParam("channelid", Util.getChannelId());
        addParam("ver", Util.getVersion());
        ImageLoader.getInstance().sendGet(this);
        return this;
    }
}
