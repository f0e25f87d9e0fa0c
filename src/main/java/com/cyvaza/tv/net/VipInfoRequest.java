/*
 * Queries VIP information. The constructor stores the callback, endpoint and id and adds the
 * common parameters. queryVipInfo then adds the device fields and a derived token before sending.
 */
package com.cyvaza.tv.net;

import com.cyvaza.j_libs.crypto.EncryptUtil;
import com.cyvaza.j_libs.http.ImageLoader;
import com.cyvaza.j_libs.http.ResultCallback;
import com.cyvaza.j_libs.net.request.NetRequest;
import com.cyvaza.tv.utils.Util;

public class VipInfoRequest extends CommonParamsRequest2 {
    public VipInfoRequest(ResultCallback callback) {
        this.callback = callback;
        url = "http://api.matchsite.example/uic/vipinfo.php?";
        id = 14;

        addCommonParams();
    }

    public NetRequest queryVipInfo() {
        addParam("channelid", Util.getChannelId());
        addParam("clientid", Util.getClientId());
        addParam("deviceid", Util.getDeviceId());
        // sysver carries Util.getVersion(), the same value addCommonParams sends as ver.
        addParam("sysver", Util.getVersion());

        // 校验令牌：设备id、盐与客户端id拼接后的摘要
        String token = EncryptUtil.md5(Util.getDeviceId() + "YOUR_TOKEN_SALT" + Util.getClientId());
        addParam("token", token);

        ImageLoader.getInstance().sendGet(this);
        return this;
    }
}
