/*
 * Queries profile data for a user from the uic and photo endpoints. Every query sets callback, id
 * and url, and derives the viewer's own uid from PrefsUtil. It adds the viewed uid along with an
 * ifself flag that compares the two, then sends through ImageLoader.getInstance().sendGet and
 * returns the request. The constructor adds the common parameters and selects token authorization
 * only when a saved user and a token both exist; getToken reads PrefsUtil. Only queryUserSummary
 * clears earlier parameters first.
 */
package com.cyvaza.tv.net;

import android.text.TextUtils;

import com.cyvaza.j_libs.http.ImageLoader;
import com.cyvaza.j_libs.http.ResultCallback;
import com.cyvaza.j_libs.net.request.NetRequest;
import com.cyvaza.tv.common.RequestParams;
import com.cyvaza.tv.data.beans.profile.UserProfile;
import com.cyvaza.tv.utils.PrefsUtil;
import com.cyvaza.tv.utils.ScreenUtils;
import com.cyvaza.tv.utils.Util;

public class UserInfoRequest extends CommonParamsRequest2 {
    public UserInfoRequest() {
        super();
        UserProfile self = PrefsUtil.getLoginUser();
        String token = PrefsUtil.getToken();
        addCommonParams();

        // 是否登录
        if (self != null && !TextUtils.isEmpty(token)) {
            setAuthType("token");
        }
    }

    /**
     * 获取用户信息
     * 
     * @param callback
     * @param noticeType 操作类型
     * @param uid
     * @param tagView
     */
    public NetRequest queryUserInfo(ResultCallback callback, int noticeType, long uid, String tagView) {
        this.callback = callback;
        id = 101;
        url = "http://api.matchsite.example/uic/infoquery.php?";

        // selfUid stays 0 without a login, so it also serves as the not-logged-in marker for
        // ifself, popup and buildCodeList.
        long selfUid = 0;
        UserProfile self = PrefsUtil.getLoginUser();
        String token = PrefsUtil.getToken();
        // 当前登录用户id
        if (self != null && !TextUtils.isEmpty(token)) {
            selfUid = PrefsUtil.getLoginUser().userId;
            // A logged-in user whose id is 0 is sent as an empty uid.
            addParam("uid", selfUid == 0 ? "" : selfUid + "");
        }

        // 被查看用户的id
        addParam("q_uid", uid + "");

        // 是否查看用户自己
        addParam("ifself", uid != selfUid ? "0" : "1");

        // 是否需要显示用户资料 0不需要 1需要
        addParam("popup", uid == selfUid ? "0" : "1");

        addParam("src", noticeType + "");

        if (!TextUtils.isEmpty(tagView)) {
            addParam("tag_view", tagView);
        }
        addParam("clientid", Util.getClientId());
        addParam("ver", Util.getVersion());
        // The code list is built with a null first argument and a flag that tells whether the
        // viewer is logged in.
        addParam("userinfotypes", RequestParams.buildCodeList(null, selfUid != 0));

        ImageLoader.getInstance().sendGet(this);
        return this;
    }

    @Override
    public String getToken() {
        return PrefsUtil.getToken();
    }

    /**
     * 查询用户个人详情
     * 
     * @param callback
     * @param uid
     * @return
     */
    public NetRequest queryUserDetail(ResultCallback callback, long uid) {
        this.callback = callback;
        id = 115;
        url = "http://api.matchsite.example/uic/infoquery.php?";

        long selfUid = 0;
        // Only a saved user is required here, not a token, and uid is always sent: "0" when nobody
        // is saved.
        if (PrefsUtil.getLoginUser() != null) {
            selfUid = PrefsUtil.getLoginUser().userId;
        }
        // 当前登录用户id
        addParam("uid", selfUid + "");

        // 被查看用户的id
        addParam("q_uid", uid + "");

        // 是否查看用户自己
        addParam("ifself", uid != selfUid ? "0" : "1");

        addParam("clientid", Util.getClientId());
        addParam("userinfotypes", RequestParams.buildCodeList(null, selfUid != 0));

        ImageLoader.getInstance().sendGet(this);
        return this;
    }

    /**
     * 查询用户摘要信息
     * 
     * @param callback
     * @param uid
     * @return
     */
    public NetRequest queryUserSummary(ResultCallback callback, long uid) {
        // Parameters already on this instance are cleared before this query adds its own.
        clearParams();
        this.callback = callback;
        id = 101;
        url = "http://api.matchsite.example/uic/infoquery.php?";

        long selfUid = 0;
        if (PrefsUtil.getLoginUser() != null) {
            selfUid = PrefsUtil.getLoginUser().userId;
        }
        // 当前登录用户id
        addParam("uid", selfUid + "");

        // 被查看用户的id
        addParam("q_uid", uid + "");

        // 是否查看用户自己
        addParam("ifself", uid != selfUid ? "0" : "1");

        // popup 0 and src 11 are fixed, and the smaller code list from RequestParams is requested.
        // The id 101 is the same one queryUserInfo uses.
        addParam("popup", "0");

        addParam("src", "11");

        addParam("clientid", Util.getClientId());

        addParam("userinfotypes", RequestParams.buildSmallCodeList());
        ImageLoader.getInstance().sendGet(this);
        return this;
    }

    /**
     * 查询用户的基础信息
     * 
     * @param callback
     * @param uid
     * @return
     */
    public NetRequest queryUserBaseInfo(ResultCallback callback, long uid) {
        this.callback = callback;
        id = 114;
        url = "http://api.matchsite.example/uic/infoquery.php?";

        long selfUid = 0;
        if (PrefsUtil.getLoginUser() != null) {
            selfUid = PrefsUtil.getLoginUser().userId;
        }
        // 当前登录用户id
        addParam("uid", selfUid + "");

        // 被查看用户的id
        addParam("q_uid", uid + "");

        // 是否查看用户自己
        addParam("ifself", uid != selfUid ? "0" : "1");

        addParam("clientid", Util.getClientId());
        // A fixed code list of [221], where queryUserExtraInfo asks for [232].
        addParam("userinfotypes", "[221]");

        ImageLoader.getInstance().sendGet(this);
        return this;
    }

    /**
     * 查询用户的附加信息
     * 
     * @param callback
     * @param uid
     * @return
     */
    public NetRequest queryUserExtraInfo(ResultCallback callback, long uid) {
        this.callback = callback;
        id = 117;
        url = "http://api.matchsite.example/uic/infoquery.php?";

        long selfUid = 0;
        if (PrefsUtil.getLoginUser() != null) {
            selfUid = PrefsUtil.getLoginUser().userId;
        }
        // 当前登录用户id
        addParam("uid", selfUid + "");

        // 被查看用户的id
        addParam("q_uid", uid + "");

        // 是否查看用户自己
        addParam("ifself", uid != selfUid ? "0" : "1");

        addParam("clientid", Util.getClientId());
        addParam("userinfotypes", "[232]");

        ImageLoader.getInstance().sendGet(this);
        return this;
    }

    /**
     * 查询用户的相册信息
     * 
     * @param callback
     * @param uid
     * @return
     */
    public NetRequest queryUserPhotos(ResultCallback callback, long uid) {
        this.callback = callback;
        id = 112;
        url = "http://api.matchsite.example/photo/http_get.php?";

        long selfUid = 0;
        // Login is judged by the token alone here. With a token, uid is sent and access becomes
        // "1"; otherwise access stays "0" and no uid is sent.
        String access = "0";

        String token = PrefsUtil.getToken();
        // 当前登录用户id
        if (!TextUtils.isEmpty(token)) {
            selfUid = PrefsUtil.getLoginUser().userId;
            addParam("uid", selfUid + "");
            access = "1";
        }

        // 被查看用户的id
        addParam("looked_uid", uid + "");
        addParam("type", "photo");
        addParam("access", access);
        // 是否查看用户自己
        addParam("ifself", uid != selfUid ? "0" : "1");
        // The first element of ScreenUtils.getScreenSize() is sent as the screen width.
        addParam("screenwidth", ScreenUtils.getScreenSize()[0] + "");
        addParam("clientid", Util.getClientId());

        ImageLoader.getInstance().sendGet(this);
        return this;
    }
}
