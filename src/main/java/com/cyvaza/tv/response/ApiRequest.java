package com.cyvaza.tv.response;

import com.cyvaza.j_libs.net.bean.BaseBean;

public class ApiRequest extends BaseBean {

    /**
     * url, method and body start null, while token, appVersion, deviceId and channel start as "".
     */
    public boolean signed;
    public String url;
    public String method;
    public String[] paramNames;
    public String[] paramValues;
    public String body;
    public String token = "";
    public String appVersion = "";
    public String deviceId = "";
    public String channel = "";

}
