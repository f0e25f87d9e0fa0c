/*
 * Builds token-authenticated GET requests for the logged-in user's attention list and for paid
 * level products. The constructor stores the callback and adds the common parameters first. Each
 * method then sets its own url and id, adds its parameters, sends the request through the shared
 * ImageLoader and returns this same object.
 */
package com.cyvaza.tv.net;

import com.cyvaza.j_libs.http.ImageLoader;
import com.cyvaza.j_libs.http.ResultCallback;
import com.cyvaza.j_libs.net.request.NetRequest;
import com.cyvaza.tv.common.RequestParams;
import com.cyvaza.tv.utils.PrefsUtil;
import com.cyvaza.tv.utils.Util;

public class AttentionRequest extends CommonParamsRequest2 {

    public AttentionRequest(ResultCallback callback) {
        setAuthType("token");
        this.callback = callback;
        addCommonParams();
    }

    @Override
    public String getToken() {
        return PrefsUtil.getToken();
    }

    /**
     * 获取关注列表
     *
     * @param p 页数
     */
    public NetRequest getAttentionList(int p) {
        url = "http://svc.dating.example/app.php?";
        id = 18;
        addParam("action", "attention");
        addParam("fun", "list");
        addParam("uid", PrefsUtil.getLoginUser().userId+"");
        // p picks the page and each page is asked to hold 9 entries; order is fixed at 1.
        addParam("p", p+"");
        addParam("page_size", "9");
        addParam("ver", Util.getVersion());
        addParam("clientid", Util.getClientId());
        addParam("order", "1");
        // usertype is filled from the B code list that RequestParams builds.
        addParam("usertype", RequestParams.buildCodesListB());
        ImageLoader.getInstance().sendGet(this);
        return this;
    }
    /**
     * 付费产品
     */
    public NetRequest getLevelProducts(String type, int page_id) {
        url = "http://svc.dating.example/level/interceptProductList.php?";
        id = 31;
        addParam("uid", PrefsUtil.getLoginUser().userId + "");
        // type is passed through unchanged as level_type, and page_id is sent as its decimal text.
        addParam("level_type", type);
        addParam("page_id", page_id + "");
        // changeid and isJailbreak are always sent as 0.
        addParam("changeid", "0");
        addParam("isJailbreak", "0");
        ImageLoader.getInstance().sendGet(this);
        return this;
    }
}
