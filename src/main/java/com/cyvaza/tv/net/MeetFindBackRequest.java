/*
 * Wraps three meetFindBack actions on the app endpoint: finding met users, listing them page by
 * page, and acting on one user's record. Each method sets its callback, id and url, adds the login
 * uid and the action and fun names, and sends a GET before returning this.
 */
package com.cyvaza.tv.net;

import com.cyvaza.j_libs.http.ImageLoader;
import com.cyvaza.j_libs.http.ResultCallback;
import com.cyvaza.j_libs.net.request.NetRequest;
import com.cyvaza.tv.utils.PrefsUtil;

public class MeetFindBackRequest extends CommonParamsRequest2 {

    public MeetFindBackRequest() {
        addCommonParams();
        setAuthType("token");
    }

    @Override
    public String getToken() {
        return PrefsUtil.getToken();
    }

    /**
     * 查找遇见的用户
     */
    public NetRequest findMeet(ResultCallback cb) {
        this.callback = cb;
        id = 600;
        url = "http://svc.dating.example/app.php?";
        addParam("uid", PrefsUtil.getLoginUser().userId + "");
        addParam("action", "meetFindBack");
        addParam("fun", "findmeet");
        // findmeet asks for 10 results per call, while listmeet pages hold 36.
        addParam("pagenum", "10");
        ImageLoader.getInstance().sendGet(this);
        return this;
    }

    /**
     * 获取指定页的遇见列表
     */
    public NetRequest listMeet(ResultCallback cb, int page) {
        this.callback = cb;
        id = 601;
        url = "http://svc.dating.example/app.php?";
        addParam("uid", PrefsUtil.getLoginUser().userId + "");
        addParam("action", "meetFindBack");
        addParam("fun", "listmeet");
        // page is sent as given, so the caller chooses which page to load.
        addParam("page", page + "");
        addParam("pagenum", "36");
        ImageLoader.getInstance().sendGet(this);
        return this;
    }

    /**
     * 操作指定用户的遇见记录
     */
    public NetRequest controlMeet(ResultCallback cb, long controluid, int control) {
        this.callback = cb;
        id = 602;
        url = "http://svc.dating.example/app.php?";
        addParam("uid", PrefsUtil.getLoginUser().userId + "");
        addParam("action", "meetFindBack");
        addParam("fun", "controlmeet");
        // controluid names the other user, and control is passed through unchanged as an integer.
        addParam("controluid", controluid + "");
        addParam("control", control + "");
        ImageLoader.getInstance().sendGet(this);
        return this;
    }

}
