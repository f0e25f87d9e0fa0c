/*
 * Base for requests that attach the client id, channel id, app version and a fixed zh-Hans
 * language tag through addCommonParams.
 */
package com.cyvaza.tv.net;

import com.cyvaza.j_libs.net.request.NetRequest;
import com.cyvaza.tv.utils.Util;

public abstract class CommonParamsRequest extends NetRequest {

    public void addCommonParams() {
        addParam("clientid", Util.getClientId());
        addParam("channelid", Util.getChannelId());
        addParam("ver", Util.getVersion());
        addParam("lang", "zh-Hans");
    }

}
