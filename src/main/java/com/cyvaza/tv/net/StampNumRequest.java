/*
 * Requests how many stamps the logged-in user has left. The constructor sets token auth and the
 * common parameters. getStampNum attaches the callback, url and uid, sends a GET and returns this
 * typed as CommonParamsRequest2 rather than NetRequest.
 */
package com.cyvaza.tv.net;

import com.cyvaza.j_libs.http.ImageLoader;
import com.cyvaza.j_libs.http.ResultCallback;
import com.cyvaza.tv.utils.PrefsUtil;

public class StampNumRequest extends CommonParamsRequest2 {

    public StampNumRequest() {
        setAuthType("token");
        addCommonParams();
    }

    @Override
    public String getToken() {
        return PrefsUtil.getToken();
    }

    /**
     * 得到该用户还剩多少信物
     */
    public CommonParamsRequest2 getStampNum(ResultCallback cb) {
        url = "http://svc.dating.example/mobile/stampnum.php?";
        id = 607;
        this.callback = cb;
        addParam("uid", PrefsUtil.getLoginUser().userId + "");
        ImageLoader.getInstance().sendGet(this);
        return this;
    }

}
