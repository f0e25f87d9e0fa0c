/*
 * Builds and sends searches against the geo endpoints. The constructor stores the callback,
 * selects token authorization, whose value getToken reads from PrefsUtil, and calls the inherited
 * addCommonParams. Each query method then sets url and id, adds its own parameters, hands the
 * request to ImageLoader.getInstance().sendGet and returns it. Parameters accumulate on the
 * instance, and no method here clears them. Every query reads the logged-in user from PrefsUtil,
 * which must be set.
 */
package com.cyvaza.tv.net;

import android.text.TextUtils;

import com.cyvaza.j_libs.http.ImageLoader;
import com.cyvaza.j_libs.http.ResultCallback;
import com.cyvaza.j_libs.net.request.NetRequest;
import com.cyvaza.tv.R;
import com.cyvaza.tv.common.RequestParams;
import com.cyvaza.tv.common.StringResources;
import com.cyvaza.tv.utils.PrefsUtil;
import com.cyvaza.tv.utils.Util;

public class GeoSearchRequest extends CommonParamsRequest {
    public GeoSearchRequest(ResultCallback callback) {
        this.callback = callback;
        // 添加授权信息
        setAuthType("token");
        addCommonParams();
    }

    /**
     * 生成用户的Json对象
     */
    private String buildUserJson() {
        // Produces {"uid":<userId>,"sex":<value>} with both values inserted as they are, without
        // quotes. Any sex other than "m", null included, selects number "2" from R.array.sex: "m"
        // gives "1" and "f" gives "2".
        String uid = "\"uid\":" + PrefsUtil.getLoginUser().userId;
        String sex = "\"sex\":" + StringResources.getStringByNumber(R.array.sex, "m".equals(PrefsUtil.getLoginUser().sex) ? "1" : "2");

        return "{" + uid + "," + sex + "}";
    }

    @Override
    public String getToken() {
        return PrefsUtil.getToken();
    }

    /**
     * 智能搜索
     */
    public NetRequest queryGeoSearch(int page) {
        url = "http://api2.matchsite.example/geo/geoSearchMain.php?";
        id = 26;

        // The page is sent as text, so 3 becomes "3". status is a fixed JSON object, and condition
        // comes from RequestParams.
        addParam("p", page + "");
        addParam("status", "{\"t\":1,\"m\":0}");
        addParam("user", buildUserJson());
        addParam("condition", RequestParams.buildSearchConditionJson());
        // clientid, channelid and ver are added a second time here, after the constructor's
        // addCommonParams.
        addParam("clientid", Util.getClientId());
        addParam("channelid", Util.getChannelId());
        addParam("ver", Util.getVersion());

        ImageLoader.getInstance().sendGet(this);

        return this;
    }

    /**
     * 获取关键词列表
     * 
     * @return
     */
    public NetRequest queryKeywordList() {
        url = "http://api2.matchsite.example/geo/impressionSearchAndriod.php?";
        id = 24;

        // fun selects the operation on the shared impressionSearchAndriod.php endpoint:
        // listkeyword here, and keywordsearch in queryImpressionKeyword.
        addParam("fun", "listkeyword");
        addParam("clientid", Util.getClientId());
        addParam("channelid", Util.getChannelId());
        addParam("ver", Util.getVersion());
        addParam("uid", PrefsUtil.getLoginUser().userId + "");
        ImageLoader.getInstance().sendGet(this);

        return this;
    }

    /**
     * 根据关键词搜索
     * 
     * @param rid
     * @param keyword
     * @param page
     * @return
     */
    public NetRequest queryImpressionKeyword(String rid, String keyword, int page) {
        url = "http://api2.matchsite.example/geo/impressionSearchAndriod.php?";
        id = 25;

        addParam("fun", "keywordsearch");
        // rid and keyword are optional: a null or empty value leaves the parameter out entirely
        // instead of sending it empty.
        if (!TextUtils.isEmpty(rid)) {
            addParam("rid", rid);
        }
        addParam("clientid", Util.getClientId());
        addParam("channelid", Util.getChannelId());
        addParam("ver", Util.getVersion());
        addParam("page", page + "");
        // The page size is fixed at 36, while page is the caller's number as text.
        addParam("pagenum", "36");
        addParam("uid", PrefsUtil.getLoginUser().userId + "");
        if (!TextUtils.isEmpty(keyword)) {
            addParam("keyword", keyword);
        }
        ImageLoader.getInstance().sendGet(this);
        return this;
    }

    /**
     * 双向匹配
     * 
     * @param page
     * @return
     */
    public NetRequest queryDoubleMatch(int page) {
        url = "http://api2.matchsite.example/geo/impressionSearch.php?";
        id = 28;

        // Unlike the other queries, this one uses impressionSearch.php, fixes rid to 29 and
        // keyword to 双向匹配, and sends deviceid where the others send channelid.
        addParam("fun", "keywordsearch");
        addParam("rid", "29");
        addParam("clientid", Util.getClientId());
        addParam("deviceid", Util.getDeviceId());
        addParam("ver", Util.getVersion());
        addParam("page", page + "");
        addParam("pagenum", "36");
        addParam("uid", PrefsUtil.getLoginUser().userId + "");
        addParam("keyword", "双向匹配");

        ImageLoader.getInstance().sendGet(this);
        return this;
    }
}
