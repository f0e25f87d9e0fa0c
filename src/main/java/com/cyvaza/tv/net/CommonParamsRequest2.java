/*
 * Base for requests that share one set of parameters: addCommonParams adds client, channel,
 * version and a fixed zh-Hans language tag.
 */
package com.cyvaza.tv.net;

import com.cyvaza.j_libs.net.request.NetRequest;
import com.cyvaza.tv.utils.Util;

public abstract class CommonParamsRequest2 extends NetRequest {

    // 添加公共请求参数
    public void addCommonParams() {
        addParam("clientid", Util.getClientId());
        addParam("channelid", Util.getChannelId());
        addParam("ver", Util.getVersion());
        addParam("lang", "zh-Hans");
    }
}
