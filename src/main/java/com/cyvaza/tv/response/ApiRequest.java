package com.cyvaza.tv.response;

import com.cyvaza.j_libs.net.bean.BaseBean;

public class ApiRequest extends BaseBean {

    /**
     * link, method and body start null, while token, go, deviceId and channel start as "".
     */
    public boolean signed;
    public String link;
    public String method;
    public String[] links2;
    public String[] links3;
    public String body;
    public String token = "";
    public String go = "";
    public String deviceId = "";
    public String channel = "";
    public String sex;
    public String interceptorType;
    public boolean ignored;
    public String title;
    public String subTitle;

}
