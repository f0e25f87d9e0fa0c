/*
 * Asks for the ids of users with similar faces, found either by a searched name or by the
 * logged-in user's own avatar. Both calls attach the callback, the login uid and a result count
 * taken from pageNum, then send a GET and return this request.
 */
package com.cyvaza.tv.net;

import com.cyvaza.j_libs.http.ImageLoader;
import com.cyvaza.j_libs.http.ResultCallback;
import com.cyvaza.j_libs.net.request.NetRequest;
import com.cyvaza.tv.utils.PrefsUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class FaceFindRequest extends CommonParamsRequest2 {

    /**
     * This is the number of results requested. It is read when a find method adds the num
     * parameter, so it must be changed before that call.
     */
    public int pageNum = 100;

    public FaceFindRequest() {
        addCommonParams();
        setAuthType("token");
    }


    @Override
    public String getToken() {
        return PrefsUtil.getToken();
    }

    /**
     * 通过名字获取相似用户的id
     */
    public NetRequest findFacesByName(ResultCallback cb, String searchName) {
        this.callback = cb;
        id = 604;
        url = "http://svc.dating.example/app.php?";
        addParam("uid", PrefsUtil.getLoginUser().userId + "");
        addParam("action", "facefind");
        addParam("fun", "getbyname");
        try {
            // If encoding throws, the name parameter is skipped and the request is still sent
            // without it.
            addParam("name", URLEncoder.encode(searchName, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        addParam("num", pageNum + "");
        ImageLoader.getInstance().sendGet(this);
        return this;
    }

    /**
     * 通过头像获取相似用户的id
     */
    public NetRequest findFacesByUid(ResultCallback cb) {
        this.callback = cb;
        id = 605;
        url = "http://svc.dating.example/app.php?";
        addParam("uid", PrefsUtil.getLoginUser().userId + "");
        addParam("action", "facefind");
        addParam("fun", "getbyuid");
        addParam("num", pageNum + "");
        ImageLoader.getInstance().sendGet(this);
        return this;
    }

}
