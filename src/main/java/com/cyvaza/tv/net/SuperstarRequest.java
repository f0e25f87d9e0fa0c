/*
 * Fetches the face superstar list. The constructor adds the common parameters and selects token
 * authorization, whose token getToken reads from PrefsUtil. queryFaceSuperstars then adds the user
 * and action fields and sends the request through ImageLoader.
 */
package com.cyvaza.tv.net;

import com.cyvaza.j_libs.http.ImageLoader;
import com.cyvaza.j_libs.http.ResultCallback;
import com.cyvaza.j_libs.net.request.NetRequest;
import com.cyvaza.tv.utils.PrefsUtil;

public class SuperstarRequest extends CommonParamsRequest2 {
    public SuperstarRequest() {
        super();
        addCommonParams();
        setAuthType("token");
    }

    /**
     * 查询颜值达人信息
     * 
     * @param callback
     * @param type 类型
     * @param level
     * @return
     */
    public NetRequest queryFaceSuperstars(ResultCallback callback, int type, String level) {
        this.callback = callback;
        id = 603;
        url = "http://api.matchsite.example/app.php?";

        addParam("uid", String.valueOf(PrefsUtil.getLoginUser().userId));
        addParam("action", "facefind");
        addParam("fun", "superstarlist");
        // type is sent as findall in text form, so 1 becomes "1".
        addParam("findall", String.valueOf(type));
        ImageLoader.getInstance().sendGet(this);
        return this;
    }

    @Override
    public String getToken() {
        return PrefsUtil.getToken();
    }
}
