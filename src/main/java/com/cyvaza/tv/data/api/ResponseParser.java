/*
 * Turns raw JSON response text into result beans. read takes the text and an integer api code, and
 * a switch hands the text to one parse method, whose NetResult or NetResult subtype it returns.
 * Each parse method builds its own JSONObject or JSONArray, copies a status code (mostly from
 * retcode, for some codes from code) and fills message text, the generic data field, or typed
 * lists and profile beans. The class holds no fields; the state parsers share lies outside it: the
 * login user from PrefsUtil.getLoginUser, JSON assets from Util.loadJsonAsset and string resources
 * through T_Application.appContext. Malformed text, or a required key read with a get method,
 * throws JSONException out of read, and read returns null for unlisted codes and for the parsers
 * that return null themselves.
 */
package com.cyvaza.tv.data.api;

import android.location.Location;
import android.text.TextUtils;

import com.cyvaza.j_libs.advert.AdvertItem;
import com.cyvaza.j_libs.json.reader.JsonReader;
import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.j_libs.net.bean.NetResult;
import com.cyvaza.j_libs.util.StringUtil;
import com.cyvaza.tv.R;
import com.cyvaza.tv.T_Application;
import com.cyvaza.tv.common.StringResources;
import com.cyvaza.tv.response.AdvertListResponse;
import com.cyvaza.tv.response.ApiRequest;
import com.cyvaza.tv.response.BannerListResponse;
import com.cyvaza.tv.response.BaseResponse;
import com.cyvaza.tv.response.ButtonLinkResponse;
import com.cyvaza.tv.response.CodeResponse;
import com.cyvaza.tv.response.DetailResponse;
import com.cyvaza.tv.response.EmptyResponse;
import com.cyvaza.tv.response.FeedResponse;
import com.cyvaza.tv.response.GroupListResponse;
import com.cyvaza.tv.response.GroupResponse;
import com.cyvaza.tv.response.ItemListResponse;
import com.cyvaza.tv.response.LocationResponse;
import com.cyvaza.tv.response.MemberGroupResponse;
import com.cyvaza.tv.response.PageInfoResponse;
import com.cyvaza.tv.response.PhotoListResponse;
import com.cyvaza.tv.response.PhotoPageResponse;
import com.cyvaza.tv.response.PictureResponse;
import com.cyvaza.tv.response.RecordListResponse;
import com.cyvaza.tv.net.response.RelationListResponse;
import com.cyvaza.tv.response.SectionListResponse;
import com.cyvaza.tv.response.StringListResponse;
import com.cyvaza.tv.data.beans.Banner;
import com.cyvaza.tv.data.beans.Bounds;
import com.cyvaza.tv.data.beans.CityInfo;
import com.cyvaza.tv.data.beans.Coordinate;
import com.cyvaza.tv.data.beans.GeoPoint;
import com.cyvaza.tv.data.beans.LocationInfo;
import com.cyvaza.tv.data.beans.MailBean;
import com.cyvaza.tv.data.beans.MatchUser;
import com.cyvaza.tv.data.beans.RelationUser;
import com.cyvaza.tv.data.beans.SearchRecord;
import com.cyvaza.tv.data.beans.ServerInfo;
import com.cyvaza.tv.data.beans.SiteInfo;
import com.cyvaza.tv.data.beans.StringList;
import com.cyvaza.tv.data.beans.TaskInfo;
import com.cyvaza.tv.data.beans.Viewport;
import com.cyvaza.tv.data.beans.profile.DetailedUserProfile;
import com.cyvaza.tv.data.beans.profile.MatchCondition;
import com.cyvaza.tv.data.beans.profile.SearchResultItem;
import com.cyvaza.tv.data.beans.profile.UserProfile;
import com.cyvaza.tv.data.beans.ranking.RankedRecord;
import com.cyvaza.tv.utils.JsonUtils;
import com.cyvaza.tv.utils.OptionUtil;
import com.cyvaza.tv.utils.PrefsUtil;
import com.cyvaza.tv.utils.TextUtil;
import com.cyvaza.tv.utils.Util;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 响应报文解析
 */
public class ResponseParser extends JsonReader {

    /**
     * 读取数据
     *
     * @param json json字符串
     * @param api  api类型
     */
    @Override
    public Object read(String json, int api) throws JSONException {
        // response stays null when no case matches, so read returns null for any api code not
        // listed here. A few parsers below also return null on their own, and read passes that
        // null through unchanged, so callers must check the result before using it.
        NetResult response = null;
        // Several api codes fall through to one shared parser: 11 and 12 both reach
        // parseCountdownResult, and 16, 26, 27 and 29 all reach parseNodeList. Adding a code to an
        // existing group gives it exactly the same parsing as the others in that group.
        switch (api) {
            case 1:
                response = parseLoginInfo(json);
                break;
            case 10:
                response = parseRegMethod(json);
                break;
            case 11:
            case 12:
                response = parseCountdownResult(json);
                break;
            case 13:
                response = parseTokenResult(json);
                break;
            case 14:
                response = parseVipList(json);
                break;
            case 16:
            case 26:
            case 27:
            case 29:
                response = parseNodeList(json);
                break;
            case 17:
                response = parseDataMap(json);
                break;
            case 18:
                response = parseUserInfoResult(json);
                break;
            case 19:
                response = parsePrivilegedUsers(json);
                break;
            case 20:
            case 21:
                // parseRetcodeOnly, parseRetcodeOnlyA and parseRetcodeOnlyB each read only retcode
                // into code, so all three groups of api codes that use them get identical results.
                response = parseRetcodeOnly(json);
                break;
            case 22:
                response = parseWhoLookMe(json);
                break;
            case 23:
                response = parseCharmRank(json);
                break;
            case 24:
                response = parseBannerList(json);
                break;
            case 25:
            case 28:
                response = parseSearchResults(json);
                break;
            case 30:
                response = parseHotKeywords(json);
                break;
            case 31:
                response = parseInterceptorInfo(json);
                break;
            case 32:
                response = parseMatchList(json);
                break;
            case 33:
            case 35:
            case 36:
            case 41:
            case 42:
            case 44:
                response = parseRetcodeOnlyA(json);
                break;
            case 34:
                response = parseUidList(json);
                break;
            case 37:
                // The boolean picks the input shape. Code 37 expects one JSON object and sets code
                // from it. Code 38 expects a top-level JSON array and returns a list without
                // setting code.
                response = parseMessageList(json, false);
                break;
            case 38:
                response = parseMessageList(json, true);
                break;
            case 39:
            case 103:
                response = parseInterceptorAlt(json);
                break;
            case 40:
                response = parseMessageDetail(json);
                break;
            case 43:
                response = parseCodeMsgResult(json);
                break;
            case 100:
                response = parseNodeMatches(json);
                break;
            case 101:
                response = parseFullUserInfo(json);
                break;
            case 102:
                // parseInterceptor is declared to return ApiRequest, so ApiRequest must be a
                // NetResult subtype for this assignment to compile. The same holds for
                // BaseResponse, returned by parseStatusResult further down.
                response = parseInterceptor(json);
                break;
            case 106:
            case 107:
            case 108:
            case 109:
            case 110:
            case 111:
            case 120:
                response = parseRetcodeOnlyB(json);
                break;
            case 112:
                response = parseJsonArrayMsg(json);
                break;
            case 113:
                response = parseDistance(json);
                break;
            case 114:
                response = parseUserNick(json);
                break;
            case 115:
                response = parseUserInfo(json);
                break;
            case 116:
                response = parseUidResult(json);
                break;
            case 117:
                response = parseUserExtra(json);
                break;
            case 200:
                response = parseMailList(json);
                break;
            case 201:
                response = parseCountResult(json);
                break;
            // Codes 202 and 203 are separate cases that call the same parser, so they behave
            // exactly alike.
            case 202:
                response = parseMessageListWithAd(json);
                break;
            case 203:
                response = parseMessageListWithAd(json);
                break;
            case 204:
                response = parseMessageSummaries(json);
                break;
            case 300:
                response = parseStatusMessage(json);
                break;
            case 303:
                response = parseCountdown(json);
                break;
            case 304:
                response = parseMsgResult(json);
                break;
            case 400:
                response = parseUserStats(json);
                break;
            case 500:
                response = parseRelationList(json);
                break;
            case 600:
                response = parseUidDetails(json);
                break;
            case 601:
                response = parseUserListFinish(json);
                break;
            case 602:
                response = parseCodeMessage(json);
                break;
            case 603:
                response = parseFilterFields(json);
                break;
            case 604:
                response = parseScoreListAlt(json);
                break;
            case 605:
                response = parseScoreList(json);
                break;
            case 606:
            case 801:
                response = parseStatusResult(json);
                break;
            case 607:
                response = parseCountStats(json);
                break;
            case 700:
                response = parseAdList(json);
                break;
            case 902:
                response = parseNodeResults(json);
                break;
            case 903:
                response = parseErrorCode(json);
                break;
            case 904:
                response = parseNearbyRecords(json);
                break;
            case 1000:
                response = parseUpdateInfo(json);
                break;
            default:
                break;
        }
        return response;
    }

    //状态与信息结果
    private NetResult parseStatusMessage(String json) throws JSONException {
        // retcode is read with optInt, so a missing or non-numeric retcode gives code 0. msg is
        // copied only when code is 1; otherwise it keeps whatever a new NetResult holds.
        JSONObject jsonObject = new JSONObject(json);
        NetResult response = new NetResult();
        response.code = jsonObject.optInt("retcode");
        if (response.code == 1) {
            response.msg = jsonObject.optString("msg");
        }
        return response;
    }

    //用户的相关指标的打分情况
    private NetResult parseUserStats(String json) throws JSONException {
        // Fills a LocationResponse whose location bean gathers three scored groups plus an overall
        // score and beat value. code and msg are always copied, but the nested data is built only
        // when retcode is 1.
        LocationResponse response = new LocationResponse();
        JSONObject jsonObject = new JSONObject(json);
        int retcode = jsonObject.optInt("retcode");
        String msg = jsonObject.optString("msg");
        response.code = retcode;
        response.msg = msg;
        if (retcode == 1) {
            LocationInfo data = new LocationInfo();
            // On success the body must contain a data object that holds profile, msg and login
            // objects, because each optJSONObject result is used directly without a null check.
            JSONObject dataObj = jsonObject.optJSONObject("data");
            Viewport profile = new Viewport();
            JSONObject profileObj = dataObj.optJSONObject("profile");
            // optDouble yields NaN for a missing or non-numeric key, so an absent sub-score
            // reaches the bean as NaN rather than 0.
            double profile_complete = profileObj.optDouble("complete");
            double profile_certify = profileObj.optDouble("certify");
            double profile_photo = profileObj.optDouble("photo");
            double profile_score = profileObj.optDouble("score");
            profile.complete = profile_complete;
            profile.certify = profile_certify;
            profile.photo = profile_photo;
            profile.score = profile_score;
            data.profile = profile;
            Bounds msg_bounds = new Bounds();
            JSONObject msgObj = dataObj.optJSONObject("msg");
            double msg_read = msgObj.optDouble("read");
            double msg_reply = msgObj.optDouble("reply");
            double msg_filter = msgObj.optDouble("filter");
            double msg_score = msgObj.optDouble("score");
            msg_bounds.read = msg_read;
            msg_bounds.reply = msg_reply;
            msg_bounds.filter = msg_filter;
            msg_bounds.score = msg_score;
            data.msg = msg_bounds;
            Coordinate login = new Coordinate();
            JSONObject loginObj = dataObj.optJSONObject("login");
            double login_l = loginObj.optDouble("login");
            double login_black = loginObj.optDouble("black");
            double login_score = loginObj.optDouble("score");
            login.login = login_l;
            login.black = login_black;
            login.score = login_score;
            data.login = login;

            // score and beat sit directly under data, beside the three groups, not inside any of
            // them.
            double score = dataObj.optDouble("score");
            double beat = dataObj.optDouble("beat");

            data.score = score;
            data.beat = beat;

            response.location = data;
        }
        return response;
    }

    /**
     * Copies only retcode into code. A body without retcode gives 0, and msg and data stay unset.
     */
    private NetResult parseRetcodeOnly(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        NetResult response = new NetResult();
        response.code = jsonObject.optInt("retcode");
        return response;
    }

    //看过我的会员信息
    private NetResult parseWhoLookMe(String json) throws JSONException {
        // Builds a PhotoListResponse of the users listed in the wholookme array. selectedIndex
        // carries the total record count from count, not a list position.
        JSONObject jsonObject = new JSONObject(json);
        PhotoListResponse response = new PhotoListResponse();
        int retcode = jsonObject.optInt("retcode");
        int sumCount = jsonObject.optInt("count"); //总记录条数
        response.code = retcode;
        response.selectedIndex = sumCount;
        // hasMore is false only for code -40. Every other code, including a failure code or a
        // missing retcode (read as 0), leaves hasMore true even when the list is empty.
        response.hasMore = (response.code != -40);   //是否还有更多数据
        JSONArray wholookme = jsonObject.optJSONArray("wholookme");
        if (wholookme != null && wholookme.length() > 0) {
            ArrayList<SearchResultItem> nodes = new ArrayList<SearchResultItem>();
            for (int i = 0; i < wholookme.length(); i++) {
                // Each array entry keeps the user id under key "0" and the note under "1" at its
                // top level, with the profile fields nested in the info object. getString makes
                // "1" required, so an entry without it throws JSONException.
                JSONObject node = wholookme.optJSONObject(i);
                JSONObject childNode = node.optJSONObject("info");
                SearchResultItem search = new SearchResultItem();
                search.userId = node.optLong("0");
                search.note = node.getString("1");//记录表示时间差
                search.avatarUrl = childNode.optString("221");//头像
                search.sex = childNode.optString("2");//性别
                search.nickname = childNode.optString("3");//昵称
                search.birthDate = childNode.optString("5");//生日
                /**
                 * 计算年龄
                 */
                search.birthYear = childNode.optString("6");
                // The age comes from Util.getAge, given the birth year converted by
                // JsonUtils.parseIntSafe and the raw birth date string. Most list parsers in this
                // class use the same pattern.
                search.computedAge = Util.getAge(JsonUtils.parseIntSafe(search.birthYear), search.birthDate);
                // The value under "100" is turned into the index can. province comes from
                // getDefaultOption(can), and location from getOptionText with can and the index of
                // the "101" value within can, so the two keys are read as a pair.
                int can = OptionUtil.indexOfDefault(childNode.optString("100"));//城市
                search.province = OptionUtil.getDefaultOption(can);
                search.location = OptionUtil.getOptionText(can, OptionUtil.indexOfOption(can, childNode.optString("101")), false);//地点
                search.education = StringResources.getLabelClampedAlt(childNode.optInt("104"));//学历
                search.income = StringResources.getLabelOneBasedAlt(childNode.optInt("114"));//收入
                search.vipLevel = StringResources.getLabelDirectD(childNode.optInt("206"));//会员等级
                search.singleState = childNode.optString("112");//是否单身
                nodes.add(search);
            }
            // photos is set only when the array has at least one entry. An absent or empty
            // wholookme leaves photos unset, while code, the count and hasMore are still filled.
            response.photos = nodes;
            return response;
        } else {
            return response;
        }
    }

    //关系列表
    private NetResult parseRelationList(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        RelationListResponse response = new RelationListResponse();
        // retcode is assigned to both the local variable and response.code in one expression. msg
        // is copied whatever the code is.
        int retcode = response.code = jsonObject.optInt("retcode");
        response.msg = jsonObject.optString("msg");
        if (retcode == 1) {
            ArrayList<RelationUser> relations = new ArrayList<RelationUser>();
            // On retcode 1 the data array must be present and every entry must be an object, since
            // length() and getJSONObject are called without checks. An empty array gives an empty
            // relations list rather than none.
            JSONArray data = jsonObject.optJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                RelationUser relation = new RelationUser();
                JSONObject node = data.getJSONObject(i);
                relation.uid = node.optLong("uid");
                relation.relationTime = node.optLong("relationtime");
                relation.nick = node.optString("nick");
                relation.sex = node.optString("sex");
                relation.isOnline = node.optInt("isonline");
                relation.picUrl = node.optString("picurl");
                relation.city = node.optString("city");
                relation.age = node.optString("age");
                relation.education = node.optString("education");
                relation.income = node.optString("income");
                relations.add(relation);
            }
            response.relations = relations;
            // total is read only on success, so a failing response leaves it at its default.
            response.total = jsonObject.optInt("total");
            return response;
        }
        return response;
    }

    //搜索的结果解析
    private NetResult parseSearchResults(String json) throws JSONException {
        // Reads a search page into PhotoPageResponse. The list is built from data whatever retcode
        // says, and title echoes the return_keyword value the server sent back.
        JSONObject jsonObject = new JSONObject(json);
        PhotoPageResponse response = new PhotoPageResponse();
        int retcode = jsonObject.optInt("retcode");
        response.code = retcode;
        response.title = jsonObject.optString("return_keyword");
        response.msg = jsonObject.optString("msg");
        JSONArray data = jsonObject.optJSONArray("data");
        if (data != null && data.length() > 0) {
            ArrayList<SearchResultItem> nodes = new ArrayList<SearchResultItem>();
            for (int i = 0; i < data.length(); i++) {
                // Unlike the wholookme entries, search entries are flat. The uid is under "uid"
                // and the profile keys sit at the entry's top level, with no info wrapper.
                JSONObject node = data.optJSONObject(i);
                SearchResultItem search = new SearchResultItem();
                search.sex = node.optString("2");//性别
                search.nickname = node.optString("3");//昵称
                search.monologue = node.optString("4");//内心独白
                search.birthDate = node.optString("5");//生日
                search.birthYear = node.optString("6");//生日年
                search.computedAge = Util.getAge(JsonUtils.parseIntSafe(search.birthYear), search.birthDate);//计算年龄
                int can = OptionUtil.indexOfDefault(node.optString("100"));//城市
                search.province = OptionUtil.getDefaultOption(can);
                search.location = OptionUtil.getOptionText(can, OptionUtil.indexOfOption(can, node.optString("101")), false);//地点
                search.education = StringResources.getLabelClampedAlt(node.optInt("104"));//学历
                search.marriage = node.optString("105");//婚姻状况("单身、恋爱中、已婚、同性恋")
                search.singleState = node.optString("112");//是否单身
                search.income = StringResources.getLabelOneBasedAlt(node.optInt("114")); //收入
                search.height = node.optString("117");//身高
                search.vipLevel = StringResources.getLabelDirectD(node.optInt("206"));//会员等级
                search.avatarUrl = node.optString("221");//头像
                search.userId = node.optLong("uid");//用户uid
                search.displayInfo = node.optString("displayinfo");
                // optDouble gives NaN when dis is missing, and optInt gives 0 for a missing dir,
                // so entries without location data carry those values.
                search.distance = node.optDouble("dis");
                search.direction = node.optInt("dir");
                nodes.add(search);
            }
            response.photos = nodes;
            return response;
        } else {
            return response;
        }
    }

    //魅力榜
    private NetResult parseCharmRank(String json) throws JSONException {
        // Fills an ItemListResponse with the caller's own rank text and selfcharm value next to
        // the ranked list. Both are read whatever retcode is.
        ItemListResponse response = new ItemListResponse();
        JSONObject jsonObject = new JSONObject(json);
        int retcode = jsonObject.optInt("retcode");
        response.code = retcode;
        response.msg = jsonObject.optString("msg");
        response.rank = jsonObject.optString("rank");
        response.selfCharm = jsonObject.optInt("selfcharm");
        JSONArray data = jsonObject.optJSONArray("data");
        if (data != null && data.length() > 0) {
            ArrayList<SearchResultItem> nodes = new ArrayList<SearchResultItem>();
            for (int i = 0; i < data.length(); i++) {
                JSONObject node = data.optJSONObject(i);
                SearchResultItem search = new SearchResultItem();
                search.userId = node.optLong("uid");
                search.charm = node.optInt("charm");
                search.avatarUrl = node.optString("221");
                // Here sex passes through StringResources.getGenderLabel, so items hold a label.
                // parseWhoLookMe and parseSearchResults keep the raw value instead.
                search.sex = StringResources.getGenderLabel(node.optString("2"));//性别
                search.nickname = node.optString("3");//昵称
                search.birthDate = node.optString("5");//生日
                /**
                 * 计算年龄
                 */
                search.birthYear = node.optString("6");
                search.computedAge = Util.getAge(JsonUtils.parseIntSafe(search.birthYear), search.birthDate);
                int can = OptionUtil.indexOfDefault(node.optString("100"));//城市
                search.province = OptionUtil.getDefaultOption(can);
                search.location = OptionUtil.getOptionText(can, OptionUtil.indexOfOption(can, node.optString("101")), false);//地点
                search.education = StringResources.getLabelClampedAlt(node.optInt("104"));//学历
                search.income = StringResources.getLabelOneBasedAlt(node.optInt("114"));//收入
                search.vipLevel = StringResources.getLabelDirectD(node.optInt("206"));//会员等级
                search.singleState = node.optString("112");//是否单身
                // marriage is read as an int code under "105" and mapped by getLabelDirectB, while
                // parseSearchResults stores the raw "105" string.
                search.marriage = StringResources.getLabelDirectB(node.optInt("105"));//情感状况
                nodes.add(search);
            }
            response.items = nodes;
            return response;
        } else {
            return response;
        }
    }

    //注册方式
    private NetResult parseRegMethod(String json) throws JSONException {
        NetResult response = new NetResult();
        JSONObject jsonObject = new JSONObject(json);
        // Both keys are read with getInt, so a missing or non-numeric retcode or reg_method throws
        // JSONException out of read instead of giving 0. On success data holds reg_method as an
        // Integer.
        response.code = jsonObject.getInt("retcode");
        response.data = jsonObject.getInt("reg_method");
        return response;
    }

    //条幅广告
    private NetResult parseBannerList(String json) throws JSONException {
        JSONObject jsonObj = new JSONObject(json);
        NetResult response = new NetResult();
        response.code = jsonObj.optInt("retcode");
        response.msg = jsonObj.optString("msg");
        JSONArray data = jsonObj.optJSONArray("data");
        if (data != null && data.length() > 0) {
            // At most eight entries are kept. An array of 12 gives length 8 and entries 8 to 11
            // are ignored; an array of 5 keeps all 5.
            int length = data.length() > 8 ? 8 : data.length();
            ArrayList<CityInfo> bannerList = new ArrayList<CityInfo>();
            for (int i = 0; i < length; i++) {
                // Each kept entry must be an object. Fields land in CityInfo under other names:
                // jump goes to sortIndex, rid to cityName and name to pinyin, so readers of these
                // beans must follow that mapping.
                JSONObject node = data.optJSONObject(i);
                CityInfo cityInfo = new CityInfo();
                cityInfo.isFree = node.optInt("isfree");
                cityInfo.sortIndex = node.optInt("jump");
                cityInfo.cityName = node.optString("rid");
                cityInfo.link = node.optString("link");
                cityInfo.pinyin = node.optString("name");
                cityInfo.pic = node.optString("pic");
                bannerList.add(cityInfo);
            }
            // data holds an ArrayList<CityInfo> only when the array had entries. Otherwise data
            // stays unset and only code and msg are filled.
            response.data = bannerList;
            return response;
        } else {
            return response;
        }
    }


    //搜索的热键字
    private NetResult parseHotKeywords(String json) throws JSONException {
        JSONObject jsonObj = new JSONObject(json);
        NetResult response = new NetResult();
        response.code = jsonObj.optInt("retcode");
        response.msg = jsonObj.optString("msg");
        // A missing "data" object leaves data unset. The hot list is read whatever the retcode is,
        // and an empty list leaves data unset.
        JSONObject dataObj = jsonObj.optJSONObject("data");
        JSONArray hots = dataObj == null ? null : dataObj.optJSONArray("hot");
        if (hots != null && hots.length() > 0) {
            ArrayList<String> hotList = new ArrayList<String>();
            for (int i = 0; i < hots.length(); i++) {
                // optString turns each element into text, so a numeric keyword such as 5 becomes
                // "5" and the list keeps one entry per array element.
                hotList.add(hots.optString(i));
            }
            response.data = hotList;
        }
        return response;
    }


    /**
     * 互动拦截器
     */
    private NetResult parseInterceptorInfo(String json) throws JSONException {
        // Reads the info object, whose keys name interceptor types and whose values carry go and
        // link data. code and the login user's sex are filled first, so PrefsUtil.getLoginUser()
        // must return a user here.
        ApiRequest response = null;
        JSONObject jsonObj = new JSONObject(json);
        JSONObject interceptor = jsonObj.optJSONObject("info");
        response = new ApiRequest();
        response.code = jsonObj.optInt("retcode");
        response.sex = PrefsUtil.getLoginUser().sex;//设置性别的

        //依次剖析拦截信息
        Iterator it = interceptor != null ? interceptor.keys() : null;
        while (it != null && it.hasNext()) {

            Object key = it.next();

            response.interceptorType = key.toString();
            JSONObject jObj = interceptor.getJSONObject(response.interceptorType);
            // getGoValue prefers go_13 over go and gives empty text when neither key is present.
            response.go = getGoValue(jObj);

            //如果设置了关注提醒 "go" = -1, 此时应忽略，不处理。
            response.ignored = (response.go.equals("-1"));

            //代表不做处理的情况
            if (StringUtil.isEmpty(response.go)) {
                // An empty go for any key returns null at once, discarding whatever earlier keys
                // filled in. read hands that null to its caller.
                return null;
            }

            JLog.logVerbose("III", "response.interceptorTyle = " + response.interceptorType);

            // go must be decimal integer text at this point, because Integer.parseInt throws
            // NumberFormatException, not JSONException, for other text. A go of "-1" parses to -1,
            // matches no case and only sets ignored.
            switch (Integer.parseInt(response.go)) {
                case 999001:
                    // For 999001, msg holds the link value. links2 and links3 are each read from
                    // their _13 key when it is present and from the plain key otherwise, so the
                    // _13 keys take precedence.
                    response.msg = getLinkValue(jObj);
                    if (jObj.has("link2_13")) {
                        // optString returns the JSON text of an array value, so new JSONArray
                        // accepts both a real array and a string holding array text. Text that is
                        // not an array throws JSONException.
                        JSONArray arr = new JSONArray(jObj.optString("link2_13"));
                        if (arr != null) {
                            response.links2 = new String[arr.length()];
                            for (int i = 0; i < arr.length(); i++) {
                                response.links2[i] = arr.optString(i);
                            }
                        }
                    } else if (jObj.has("link2")) {
                        JSONArray arr = new JSONArray(jObj.optString("link2"));
                        if (arr != null) {
                            response.links2 = new String[arr.length()];
                            for (int i = 0; i < arr.length(); i++) {
                                response.links2[i] = arr.optString(i);
                            }
                        }

                    }

                    if (jObj.has("link3_13")) {
                        JSONArray arr = new JSONArray(jObj.optString("link3_13"));
                        if (arr != null) {
                            response.links3 = new String[arr.length()];
                            for (int i = 0; i < arr.length(); i++) {
                                response.links3[i] = arr.optString(i);
                            }
                        }
                    } else if (jObj.has("link3")) {
                        JSONArray arr = new JSONArray(jObj.optString("link3"));
                        if (arr != null) {
                            response.links3 = new String[arr.length()];
                            for (int i = 0; i < arr.length(); i++) {
                                response.links3[i] = arr.optString(i);
                            }
                        }
                    }
                    JLog.logVerbose("III", "is heart interceptor and msg = " + response.msg);
                    break;
                case 999003:
                    // 999003 fills link instead of msg and reads no link arrays.
                    response.link = getLinkValue(jObj);
                    break;
                case 999004:
                    // 999004 reads title and title_s from an object under link_13 or, if that key
                    // is absent, under link. The entry must carry one of the two as an object,
                    // because subObj is used directly.
                    JSONObject subObj = null;
                    if (jObj.has("link_13")) {
                        subObj = jObj.getJSONObject("link_13");
                    } else if (jObj.has("link")) {
                        subObj = jObj.getJSONObject("link");
                    }
                    response.title = subObj.optString("title");
                    response.subTitle = subObj.optString("title_s");
                    break;
                case 999008:
                    // 999008 is handled like 999001, except that links3 is not read.
                    response.msg = getLinkValue(jObj);
                    if (jObj.has("link2_13")) {
                        JSONArray arr = new JSONArray(jObj.optString("link2_13"));
                        if (arr != null) {
                            response.links2 = new String[arr.length()];
                            for (int i = 0; i < arr.length(); i++) {
                                response.links2[i] = arr.optString(i);
                            }
                        }
                    } else if (jObj.has("link2")) {
                        JSONArray arr = new JSONArray(jObj.optString("link2"));
                        if (arr != null) {
                            response.links2 = new String[arr.length()];
                            for (int i = 0; i < arr.length(); i++) {
                                response.links2[i] = arr.optString(i);
                            }
                        }
                    }
                    break;
            }
        }
        return response;
    }

    //个人读信的相关接口
    private NetResult parsePrivilegedUsers(String json) throws JSONException {
        // Reads a list of users keyed by uid into PhotoListResponse. selectedIndex carries
        // countnum.
        JSONObject jsonObject = new JSONObject(json);
        int retcode = jsonObject.optInt("retcode");
        PhotoListResponse response = new PhotoListResponse();
        response.code = retcode;
        response.selectedIndex = jsonObject.optInt("countnum");
        // privilege defaults to -1 when missing, so hasMore is false only when privilege is
        // exactly 0. For example, privilege 1 and a body with no privilege key both give true.
        response.hasMore = (jsonObject.optInt("privilege", -1) != 0);   //是否还有更多数据

        JSONArray records = jsonObject.optJSONArray("user_info");
        if (records != null && records.length() > 0) {
            ArrayList<SearchResultItem> nodes = new ArrayList<SearchResultItem>();
            for (int i = 0; i < records.length(); i++) {
                JSONObject item = records.optJSONObject(i);
                // Each entry is an object with one uid key whose value is the profile. Only the
                // first key is read and any further keys are ignored. An entry with no keys is
                // skipped with no placeholder, so photos can be shorter than the array.
                Iterator<String> subKeys = item.keys();
                if (subKeys != null && subKeys.hasNext()) {      // 不为空
                    SearchResultItem node = new SearchResultItem();
                    String keyUid = subKeys.next();
                    // Long.parseLong throws NumberFormatException for a key that is not a decimal
                    // number.
                    node.userId = Long.parseLong(keyUid);

                    JSONObject node2 = item.optJSONObject(keyUid);
                    node.avatarUrl = node2.optString("221");//头像
                    node.sex = StringResources.getGenderLabel(node2.optString("2"));
                    node.nickname = node2.optString("3");
                    // note comes from the profile's time field here, while parseWhoLookMe takes it
                    // from key "1".
                    node.note = node2.optString("time");
                    node.birthDate = node2.optString("5");//生日
                    node.birthYear = node2.optString("6");//出生年
                    // Any exception from the age computation falls back to 18, so a malformed
                    // birth year or date still yields an entry.
                    try {
                        node.computedAge = Util.getAge(JsonUtils.parseIntSafe(node.birthYear), node.birthDate); //年龄
                    } catch (Exception e) {
                        node.computedAge = 18; //年龄
                    }
                    int can = OptionUtil.indexOfDefault(node2.optString("100"));//城市
                    node.province = OptionUtil.getDefaultOption(can);
                    node.location = OptionUtil.getOptionText(can, OptionUtil.indexOfOption(can, node2.optString("101")), false);//地点
                    node.education = StringResources.getLabelClampedAlt(node2.optInt("104"));//学历
                    node.income = StringResources.getLabelOneBasedAlt(node2.optInt("114")); //收入
                    node.vipLevel = StringResources.getLabelDirectD(node2.optInt("206"));//会员等级
                    node.singleState = node2.optString("112");//是否单身
                    nodes.add(node);
                }
            }
            response.photos = nodes;
        }
        return response;
    }

    //匹对成功
    private NetResult parseMatchList(String json) throws JSONException {
        // Builds RankedRecord entries from data whatever retcode is. The list goes into the
        // generic data field as an ArrayList<RankedRecord>.
        NetResult response = new NetResult();
        JSONObject jsonObj = new JSONObject(json);
        response.code = jsonObj.optInt("retcode");
        JSONArray data = jsonObj.optJSONArray("data");
        if (data != null && data.length() > 0) {
            ArrayList<RankedRecord> nodes = new ArrayList<RankedRecord>();
            for (int i = 0; i < data.length(); i++) {
                JSONObject node = data.optJSONObject(i);
                RankedRecord match = new RankedRecord();
                match.userId = node.optLong("uid");
                match.relationTime = node.optLong("relationtime");//配对时间差
                match.nickname = node.optString("nick");
                match.sex = node.optString("sex");
                match.isOnline = node.optInt("isonline");  //是否在线
                match.avatarUrl = node.optString("picurl");//配对头像
                // Location codes come from pro and city here rather than from "100" and "101".
                // They pass through the same OptionUtil steps, with the city looked up inside the
                // province index can.
                int can = OptionUtil.indexOfDefault(node.optString("pro"));//城市
                match.province = OptionUtil.getDefaultOption(can);
                match.city = OptionUtil.getOptionText(can, OptionUtil.indexOfOption(can, node.optString("city")), false);//地点
                // The age arrives ready-made as an int, so no birth-date computation is done.
                match.computedAge = node.optInt("age");
                match.education = StringResources.getLabelClampedAlt(node.optInt("education"));
                // Every record gets the fixed score 10; nothing in the response sets it.
                match.score = 10;   //分数
                nodes.add(match);
            }
            response.data = nodes;
            return response;
        } else {
            return response;
        }

    }

    //返回状态码即可
    private NetResult parseRetcodeOnlyA(String json) throws JSONException {
        // Same result as parseRetcodeOnly: only code is set, and it is 0 when retcode is missing.
        NetResult response = new NetResult();
        JSONObject jsonObj = new JSONObject(json);
        response.code = jsonObj.optInt("retcode");
        return response;
    }

    //返回状态码即可
    private NetResult parseRetcodeOnlyB(String json) throws JSONException {
        // Identical to parseRetcodeOnlyA, and read sends its own group of api codes here.
        NetResult response = new NetResult();
        JSONObject jsonObj = new JSONObject(json);
        response.code = jsonObj.optInt("retcode");
        return response;
    }

    //msg 中是 JSON 数组
    private NetResult parseJsonArrayMsg(String json) throws JSONException {
        // On code 1 the msg field is expected to hold JSON array text, which is parsed into a
        // JSONArray for data. An empty msg gives data null, and msg text that is not an array
        // throws JSONException. Other codes leave data unset.
        NetResult response = new NetResult();
        JSONObject jsonObj = new JSONObject(json);
        response.code = jsonObj.optInt("retcode");
        if (response.code == 1) {
            String msg = jsonObj.optString("msg");
            if (!TextUtils.isEmpty(msg)) {
                response.data = new JSONArray(msg);
            } else {
                response.data = null;
            }
        }
        return response;
    }

    //uid 列表
    private NetResult parseUidList(String json) throws JSONException {
        NetResult response = new NetResult();
        JSONObject jsonObj = new JSONObject(json);
        // retcode is required through getInt, so a body without it throws.
        response.code = jsonObj.getInt("retcode");//状态信息
        if (response.code == 1) {
            // On success the uid object must be present. Its uids array may be missing or empty,
            // and either case leaves data unset.
            JSONArray data = jsonObj.optJSONObject("uid").optJSONArray("uids");
            if (data != null && data.length() > 0) {
                ArrayList<Long> uids = new ArrayList<Long>();
                for (int i = 0; i < data.length(); i++) {
                    // optLong gives 0 for an element that cannot be read as a number, so such an
                    // element becomes 0 rather than being skipped. For uids [5, 7], data is the
                    // list [5, 7].
                    long uid = data.optLong(i);
                    uids.add(uid);
                }
                response.data = uids;
                return response;
            } else {
                return response;
            }
        }
        return response;
    }

    //错误代码
    private NetResult parseErrorCode(String json) throws JSONException {
        // Fills a CodeResponse. The error number is read only when code is not 1.
        CodeResponse response = new CodeResponse();
        JSONObject jsonObj = new JSONObject(json);
        response.code = jsonObj.optInt("retcode");
        if (response.code != 1) {
            // getInt makes error required on every code other than 1. That includes a missing
            // retcode, which optInt turns into 0, so such a body without error throws.
            response.error = jsonObj.getInt("error");
        }
        return response;
    }

    /**
     * 获取距离数据
     */
    private NetResult parseDistance(String json) throws JSONException {
        NetResult baseResponse = new NetResult();
        JSONObject object = new JSONObject(json);
        baseResponse.code = object.optInt("retcode");//状态信息
        // This endpoint uses 0 for success, unlike the many parsers here that test for 1. Only
        // then is dis copied into data as text.
        if (baseResponse.code == 0) {
            baseResponse.data = object.optString("dis");
        }
        return baseResponse;
    }

    /**
     * Reads per-user location histories into a SectionListResponse, with one SiteInfo per key of
     * the node object.
     */
    private NetResult parseNearbyRecords(String json) throws JSONException {
        SectionListResponse response = new SectionListResponse();
        JSONObject jsonObj = new JSONObject(json);
        // code and num are both required through getInt. A num of 0 skips the node object entirely
        // and leaves sections unset, even if node has entries.
        response.code = jsonObj.getInt("code");
        response.num = jsonObj.getInt("num");
        if (response.num != 0) {
            JSONObject node = jsonObj.optJSONObject("node");
            Iterator<String> it = null;
            if (node != null) {
                it = node.keys();
            }
            if (it != null) {
                ArrayList<SiteInfo> data = new ArrayList<SiteInfo>();
                while (it.hasNext()) {
                    SiteInfo site = new SiteInfo();
                    String key = it.next();
                    // Each node key is a uid, and a non-numeric key throws NumberFormatException.
                    // site.valid is set to true for every parsed entry.
                    site.userId = Long.parseLong(key);
                    JSONObject subObj = node.optJSONObject(key);
                    site.nickname = subObj.optString("3");
                    site.sex = subObj.optString("2");
                    site.singleState = subObj.optInt("112");
                    site.birthYear = subObj.optInt("6");
                    site.education = subObj.optString("104");
                    site.province = subObj.optString("100");
                    site.location = subObj.optString("101");
                    site.avatarUrl = subObj.optString("221"); //头像
                    site.intimate = subObj.optInt("intimate");
                    site.extTags = JsonUtils.getIntArray(subObj, "232");
                    site.timestamp = subObj.optLong("ts");
                    site.valid = true;

                    // Each user's records array is required. Every record must carry record_num,
                    // record_nums, neighbor_num, ts, lat and lng, all read with get methods that
                    // throw when a key is absent.
                    JSONArray records = subObj.optJSONArray("records");
                    GeoPoint[] points = new GeoPoint[records.length()];
                    for (int j = 0; j < points.length; j++) {
                        points[j] = new GeoPoint();
                        JSONObject subField = records.getJSONObject(j);
                        points[j].recordNum = subField.getInt("record_num");
                        points[j].recordNums = subField.getInt("record_nums");
                        points[j].neighborNum = subField.getInt("neighbor_num");
                        points[j].timestamp = subField.getLong("ts");
                        double lat = subField.getDouble("lat");
                        double lng = subField.getDouble("lng");
                        // The Location provider name is the record number as text; for record_num
                        // 3 the provider is "3". Only latitude and longitude are set on the
                        // Location.
                        Location location = new Location("" + points[j].recordNum);
                        location.setLatitude(lat);
                        location.setLongitude(lng);
                        points[j].location = location;
                    }
                    site.points = points;
                    data.add(site);
                }
                response.sections = data;
                return response;
            }
        }
        return response;
    }

    //信息读取
    private NetResult parseMessageDetail(String json) throws JSONException {

        // Copies one message's fields into a TaskInfo whatever retcode says. Unlike parseMessage,
        // content is stored without TextUtil.convert, and no box, read time or voice data is set.
        NetResult response = new NetResult();
        JSONObject jsonObj = new JSONObject(json);
        response.code = jsonObj.optInt("retcode");
        TaskInfo mail = new TaskInfo();
        mail.author = jsonObj.optString("content");//正文内容
        mail.fromUid = jsonObj.optLong("from_uid");//寄件人ID
        mail.msgId = jsonObj.optString("msgid");
        mail.remark = jsonObj.optString("time");
        mail.subject = jsonObj.optString("subject");//主题
        mail.toStatus = jsonObj.optString("to_status");
        mail.toUid = jsonObj.optLong("to_uid");//收件人ID

        response.data = mail;
        return response;
    }

    /**
     * Fills a ButtonLinkResponse. Any nonzero code, positive or negative, copies url, ver,
     * publishType, size and content; code 0 or a missing retcode copies none of them.
     */
    private NetResult parseUpdateInfo(String json) throws JSONException {

        ButtonLinkResponse response = new ButtonLinkResponse();
        JSONObject jsonObj = new JSONObject(json);
        response.code = jsonObj.optInt("retcode");
        if (response.code != 0) {
            response.url = jsonObj.optString("url");
            response.version = jsonObj.optString("ver");
            response.publishType = jsonObj.optString("publishType");
            response.size = jsonObj.optString("size");
            response.content = jsonObj.optString("content");
        }
        return response;
    }

    /**
     * 获取自己的头像地址
     */
    private NetResult parseUserNick(String json) throws JSONException {
        // On code 1 the userinfo object is fetched through JsonUtils.getJsonObject, and its "221"
        // value is stored as text in data. Other codes leave data unset.
        NetResult response = new NetResult();
        JSONObject jsonObj = new JSONObject(json);
        response.code = jsonObj.optInt("retcode");
        if (response.code == 1) {
            JSONObject userNode = JsonUtils.getJsonObject(jsonObj, "userinfo");
            response.data = userNode.optString("221");
        }
        return response;
    }

    /**
     * Same shape as parseUserNick, but data receives the int array that JsonUtils.getIntArray
     * reads from userinfo under "232".
     */
    private NetResult parseUserExtra(String json) throws JSONException {
        NetResult response = new NetResult();
        JSONObject jsonObj = new JSONObject(json);
        response.code = jsonObj.optInt("retcode");
        if (response.code == 1) {
            JSONObject userNode = JsonUtils.getJsonObject(jsonObj, "userinfo");
            response.data = JsonUtils.getIntArray(userNode, "232");
        }
        return response;
    }

    /**
     * On code 1, msg and the uid are copied, the uid kept as text rather than a number. Other
     * codes fill only code.
     */
    private NetResult parseUidResult(String json) throws JSONException {
        NetResult response = new NetResult();
        JSONObject jsonObj = new JSONObject(json);
        response.code = jsonObj.optInt("retcode");
        if (response.code == 1) {
            response.msg = jsonObj.optString("msg");//主题
            response.data = jsonObj.optString("uid");//uid
        }
        return response;
    }

    /**
     * 获取剩余时间
     */
    private NetResult parseCountdown(String json) throws JSONException {
        // code and msg are always copied. data gets an Integer only when countdown is present, so
        // an absent countdown (data unset) can be told apart from a zero. A countdown that is
        // present but not numeric reads as 0.
        NetResult response = new NetResult();
        JSONObject jsonObject = new JSONObject(json);
        response.code = jsonObject.optInt("retcode");//状态信息
        response.msg = jsonObject.optString("msg"); //主题
        if (jsonObject.has("countdown")) {
            response.data = jsonObject.optInt("countdown");//剩余时间
        }
        return response;
    }

    //读取列表的消息(以一条)
    private NetResult parseMessageList(String json, boolean isArray)
            throws JSONException {
        //收件，发件，未读

        NetResult response = new NetResult();
        // Array mode: the whole body is a JSON array of message objects. Non-object elements are
        // skipped, code is never set, and an empty array leaves data unset.
        if (isArray) {
            JSONArray jsonArray = new JSONArray(json);
            if (jsonArray != null && jsonArray.length() > 0) {
                ArrayList<TaskInfo> taskList = new ArrayList<TaskInfo>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObj = jsonArray.optJSONObject(i);
                    if (jsonObj != null) {
                        // parseMessage compares ids with the login user, so
                        // PrefsUtil.getLoginUser() must return a user for every message parsed.
                        TaskInfo mail = parseMessage(jsonObj);
                        taskList.add(mail);
                    }
                }
                response.data = taskList;
                return response;
            }
        } else {
            // Object mode: the body is one message object that carries retcode beside the message
            // fields, and data holds a single TaskInfo.
            JSONObject jsonObj = new JSONObject(json);
            TaskInfo mail = parseMessage(jsonObj);

            response.data = mail;
            response.code = jsonObj.optInt("retcode");
            return response;
        }
        return response;
    }


    /**
     * 获取url的交互提示
     */
    public static String getGoValue(JSONObject jsonObject) {
        // go_13 takes precedence even when its value is empty: for {"go_13":"","go":"5"} the
        // result is empty text. With neither key present the result is also empty text, which the
        // interceptor parsers test with isEmpty.
        String go = "";
        if (jsonObject.has("go_13")) {
            go = jsonObject.optString("go_13");
        } else if (jsonObject.has("go")) {
            go = jsonObject.optString("go");
        }
        return go;
    }

    /**
     * 状态码与信息
     */
    private NetResult parseMsgResult(String json) throws JSONException {
        // Always copies retcode into code and msg, whatever the code is.
        NetResult response = new NetResult();
        JSONObject jsonObj = new JSONObject(json);
        response.code = jsonObj.optInt("retcode");//状态信息
        response.msg = jsonObj.optString("msg"); //主题
        return response;
    }

    /*code 与 msg*/
    private NetResult parseCodeMsgResult(String json) throws JSONException {
        // Reads the status from "code" rather than "retcode", so a body that only has retcode
        // gives code 0.
        NetResult response = new NetResult();
        JSONObject jsonObj = new JSONObject(json);
        response.code = jsonObj.optInt("code");//状态信息
        response.msg = jsonObj.optString("msg"); //主题
        return response;
    }

    /**
     * 获取url的交互提示
     */
    public static String getLinkValue(JSONObject jsonObject) {
        // Mirrors getGoValue: link_13 wins over link even when it is empty, and the result is
        // empty text when neither key is present. If the value is an object or array, optString
        // returns its JSON text.
        String link = "";
        if (jsonObject.has("link_13")) {
            link = jsonObject.optString("link_13");
        } else if (jsonObject.has("link")) {
            link = jsonObject.optString("link");
        }
        return link;
    }


    /**
     * 剖析通讯实体
     */
    private TaskInfo parseMessage(JSONObject jsonObj) {
        // Builds a TaskInfo from one message object. content passes through TextUtil.convert
        // before it lands in author.
        TaskInfo mail = new TaskInfo();
        mail.author = TextUtil.convert(jsonObj.optString("content"));//正文内容
        mail.fromUid = jsonObj.optLong("from_uid");//寄件人ID
        mail.msgId = jsonObj.optString("msgid");
        mail.remark = jsonObj.optString("time");
        // box is outbox exactly when the login user's id equals from_uid, and inbox otherwise. The
        // result therefore depends on who is logged in at the moment the response is parsed.
        mail.box = ((PrefsUtil.getLoginUser().userId == mail.fromUid)
                ? "outbox" : "inbox");//收/发件箱
        // read_time and send_time arrive in seconds and are stored in milliseconds, so a send_time
        // of 12 gives a createTime of 12000. Missing values stay 0.
        mail.readTime = jsonObj.optLong("read_time") * 1000L; //已读时间
        mail.createTime = jsonObj.optLong("send_time") * 1000L;//最新发信时间
        mail.subject = jsonObj.optString("subject");//主题
        mail.toStatus = jsonObj.optString("to_status");
        mail.toUid = jsonObj.optLong("to_uid");//收件人ID
        mail.voiceMsg = jsonObj.optInt("voicemsg"); //是否语音消息
        // The voice length and url are read only when voicemsg is exactly 1. For any other value
        // they keep their defaults.
        if (mail.voiceMsg == 1) {  //是语音信息
            mail.voiceLength = jsonObj.optLong("voicelength");//语音消息时长
            mail.voiceUrl = jsonObj.optString("voiceurl"); //语音信息下载地址
        }
        return mail;
    }

    /**
     * 操作状态
     */
    private BaseResponse parseStatusResult(String json) throws JSONException {
        // retcode is required through getInt. msg is optional and defaults to empty text.
        JSONObject jsonObj = new JSONObject(json);
        BaseResponse response = new BaseResponse();
        response.code = jsonObj.getInt("retcode");//状态信息
        response.msg = jsonObj.optString("msg"); //主题
        return response;
    }

    /**
     * 相关统计信息展示（主要是未读消息）
     */
    private BaseResponse parseCountStats(String json) throws JSONException {
        // Fills a PageInfoResponse whose paging fields carry other counts: pageNo holds num,
        // pageSize holds kxnum, totalCount holds total and totalPage holds type. retcode is
        // required.
        JSONObject jsonObj = new JSONObject(json);
        PageInfoResponse response = new PageInfoResponse();
        response.code = jsonObj.getInt("retcode");//状态信息
        response.msg = jsonObj.optString("msg"); //主题
        response.pageNo = jsonObj.optInt("num"); //未读消息数量
        response.pageSize = jsonObj.optInt("kxnum");
        response.totalCount = jsonObj.optInt("total");
        response.totalPage = jsonObj.optInt("type");//消息类型
        return response;
    }

    /**
     * 筛选字段信息
     */
    private NetResult parseFilterFields(String json) throws JSONException {
        // On code 1 builds a new stringLists with one StringList per element of data, so
        // stringLists is non-null on every success. Other codes copy only msg.
        JSONObject jsonObj = new JSONObject(json);
        StringListResponse response = new StringListResponse();
        response.code = jsonObj.optInt("retcode");//状态信息
        if (response.code != 1) {
            response.msg = jsonObj.optString("msg"); //主题
        } else {
            response.stringLists = new ArrayList<StringList>();
            JSONArray data = jsonObj.optJSONArray("data");
            // Element i is read under tags[i]. The table has 23 letters and skips i, u and v, so
            // element 7 reads "h" and element 8 reads "j". data may hold at most 23 elements,
            // since index 23 lies outside the table.
            String[] tags = {"a", "b", "c", "d", "e", "f", "g",
                    "h", "j", "k", "l", "m", "n", "o",
                    "p", "q", "r", "s", "t",
                    "w", "x", "y", "z"};
            if (data != null && data.length() > 0) {
                for (int i = 0; i < data.length(); i++) {
                    // Each element must be an object. Its array under the expected letter fills
                    // starNames, and a missing or empty array leaves starNames unset.
                    JSONObject obj = data.optJSONObject(i);
                    StringList list = new StringList();
                    JSONArray arr = obj.optJSONArray(tags[i]);
                    if (arr != null && arr.length() > 0) {
                        ArrayList<String> subData = new ArrayList<String>();
                        for (int j = 0; j < arr.length(); j++) {
                            subData.add(arr.optString(j));
                        }
                        list.starNames = subData;
                    }
                    // A list is added even when its array is missing or empty, so response.stringLists
                    // keeps one entry per data element in the same order.
                    response.stringLists.add(list);
                }
            }
        }
        return response;
    }

    //积分列表
    private NetResult parseScoreList(String json) throws JSONException {

        // On code 1 builds SearchRecord entries from data. Other codes copy only msg, and a
        // missing or empty data leaves records unset.
        JSONObject jsonObj = new JSONObject(json);
        RecordListResponse response = new RecordListResponse();
        response.code = jsonObj.optInt("retcode");//状态信息
        if (response.code != 1) {
            response.msg = jsonObj.optString("msg"); //主题
        } else {
            JSONArray data = jsonObj.optJSONArray("data");
            if (data != null && data.length() > 0) {
                ArrayList<SearchRecord> rankList = new ArrayList<SearchRecord>();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject node = data.optJSONObject(i);
                    SearchRecord rank = new SearchRecord();
                    rank.userId = node.optLong("uid");
                    rank.score = node.optLong("score");
                    rank.pid = node.optString("pid");
                    // The url value is stored in both url and avatarUrl.
                    rank.avatarUrl = rank.url = node.optString("url");//他人头像
                    rank.type = node.optInt("type");
                    rankList.add(rank);
                }
                response.records = rankList;
                return response;
            } else {
                return response;
            }
        }
        return response;
    }

    /**
     * Matches parseScoreList field for field; read sends api 604 here and 605 there.
     */
    private NetResult parseScoreListAlt(String json) throws JSONException {

        JSONObject jsonObj = new JSONObject(json);
        RecordListResponse response = new RecordListResponse();
        response.code = jsonObj.optInt("retcode");//状态信息
        if (response.code != 1) {
            response.msg = jsonObj.optString("msg"); //主题
        } else {
            JSONArray data = jsonObj.optJSONArray("data");
            if (data != null && data.length() > 0) {
                ArrayList<SearchRecord> rankList = new ArrayList<SearchRecord>();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject node = data.optJSONObject(i);
                    SearchRecord rank = new SearchRecord();
                    rank.userId = node.optLong("uid");
                    rank.score = node.optLong("score");
                    rank.pid = node.optString("pid");
                    rank.avatarUrl = rank.url = node.optString("url");//他人头像
                    rank.type = node.optInt("type");
                    rankList.add(rank);
                }
                response.records = rankList;
                return response;
            } else {
                return response;
            }
        }
        return response;
    }

    //状态码与信息
    private NetResult parseCodeMessage(String json) throws JSONException {

        // Fills an EmptyResponse with code and msg. retcode is required through getInt.
        JSONObject jsonObj = new JSONObject(json);
        EmptyResponse response = new EmptyResponse();
        response.code = jsonObj.getInt("retcode");//状态信息
        response.msg = jsonObj.optString("msg"); //消息信息
        return response;
    }

    /**
     * On code 1 builds MatchUser entries from the uids array of objects into memberGroups. Other
     * codes copy only msg, and an empty array leaves memberGroups unset.
     */
    private NetResult parseUidDetails(String json) throws JSONException {
        JSONObject jsonObj = new JSONObject(json);
        MemberGroupResponse response = new MemberGroupResponse();
        response.code = jsonObj.optInt("retcode");//状态信息
        if (response.code != 1) {
            response.msg = jsonObj.optString("msg"); //主题
        } else {
            JSONArray data = jsonObj.optJSONArray("uids");
            if (data != null && data.length() > 0) {
                ArrayList<MatchUser> rankList = new ArrayList<MatchUser>();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject node = data.optJSONObject(i);
                    MatchUser rank = new MatchUser();
                    rank.userId = node.optLong("uid");
                    rank.avatarUrl = node.optString("221");//他人头像
                    rank.sex = StringResources.getGenderLabel(node.optString("2"));//性别
                    rank.nickname = node.optString("3");//昵称
                    rank.friendStatus = node.optInt("7");//好友状态
                    // Key "6" is kept as a birth year string and no age is computed here, whereas
                    // parseUserListFinish reads the same key as an int age.
                    rank.birthYear = node.optString("6");//生日
                    int can = OptionUtil.indexOfDefault(node.optString("100"));//城市
                    rank.province = OptionUtil.getDefaultOption(can);
                    rank.location = OptionUtil.getOptionText(can, OptionUtil.indexOfOption(can, node.optString("101")), false);//地点
                    rank.education = StringResources.getLabelClampedAlt(node.optInt("104"));//学历
                    rank.marriage = StringResources.getLabelDirectB(node.optInt("105"));//情感状况
                    rank.income = StringResources.getLabelOneBasedAlt(node.optInt("114"));//收入
                    rank.vipLevel = StringResources.getLabelDirectD(node.optInt("206"));//会员等级
                    rank.singleState = node.optString("112");//是否单身
                    rankList.add(rank);
                }
                response.memberGroups = rankList;
            }
        }
        return response;
    }

    //带 datafinish 的用户列表
    private NetResult parseUserListFinish(String json) throws JSONException {
        // Like parseUidDetails, but it also copies datafinish into dataFinish, reads "6" straight
        // into computedAge, keeps sex raw and adds pal_time. The results go into groups.
        JSONObject jsonObj = new JSONObject(json);
        GroupListResponse response = new GroupListResponse();
        response.code = jsonObj.optInt("retcode");//状态信息
        if (response.code != 1) {
            response.msg = jsonObj.optString("msg"); //主题
        } else {
            response.dataFinish = jsonObj.optInt("datafinish");
            JSONArray data = jsonObj.optJSONArray("uids");
            if (data != null && data.length() > 0) {
                ArrayList<MatchUser> rankList = new ArrayList<MatchUser>();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject node = data.optJSONObject(i);
                    MatchUser rank = new MatchUser();
                    rank.userId = node.optLong("uid");
                    rank.avatarUrl = node.optString("221");//他人头像
                    rank.sex = node.optString("2");//性别
                    rank.nickname = node.optString("3");//昵称
                    rank.friendStatus = node.optInt("7");//好友状态
                    rank.computedAge = node.optInt("6");//年龄
                    int can = OptionUtil.indexOfDefault(node.optString("100"));//城市
                    rank.province = OptionUtil.getDefaultOption(can);
                    rank.location = OptionUtil.getOptionText(can, OptionUtil.indexOfOption(can, node.optString("101")), false);//地点
                    rank.education = StringResources.getLabelClampedAlt(node.optInt("104"));//学历
                    rank.marriage = StringResources.getLabelDirectB(node.optInt("105"));//情感状况
                    rank.income = StringResources.getLabelOneBasedAlt(node.optInt("114"));//收入
                    rank.vipLevel = StringResources.getLabelDirectD(node.optInt("206"));//会员等级
                    rank.singleState = node.optString("112");//是否单身
                    rank.palTime = node.optLong("pal_time");//配对时间差
                    rankList.add(rank);
                }
                response.groups = rankList;
            }
        }
        return response;
    }

    /**
     * Fills an AdvertListResponse; retcode itself is required. On code 1, status and adlist are
     * required too, and each ad object is handed to AdvertItem.parse. Other codes copy only msg.
     */
    private NetResult parseAdList(String json) throws JSONException {
        JSONObject jsonObj = new JSONObject(json);
        AdvertListResponse response = new AdvertListResponse();

        response.code = jsonObj.getInt("retcode");
        if (response.code == 1) {
            // adverts is created before status and adlist are read, so it is non-null on every
            // successful return, and empty for an empty adlist.
            response.adverts = new ArrayList<AdvertItem>();
            response.status = jsonObj.getString("status");
            JSONArray arr = jsonObj.getJSONArray("adlist");
            for (int i = 0; i < arr.length(); i++) {
                JSONObject adSlot = arr.getJSONObject(i);
                AdvertItem ad = new AdvertItem();
                ad.parse(adSlot);
                response.adverts.add(ad);
            }
        } else {
            response.msg = jsonObj.optString("msg"); //主题
        }

        return response;
    }

    /**
     * Builds the logged-in user's UserProfile from userinfo into DetailResponse.detail. The token
     * goes into text for every code, and msg is copied only on failure.
     */
    private NetResult parseLoginInfo(String json) throws JSONException {
        DetailResponse response = new DetailResponse();

        UserProfile rr = new UserProfile();
        JSONObject jsonObj = new JSONObject(json);
        response.code = jsonObj.optInt("retcode");
        response.text = jsonObj.optString("token");
        if (response.code != 1) {
            response.msg = jsonObj.optString("msg"); //主题
        } else {
            // userinfo is fetched through JsonUtils.getJsonObject, and uid through
            // JsonUtils.getString from the top level of the body, not from userinfo.
            JSONObject userInfo = JsonUtils.getJsonObject(jsonObj, "userinfo");
            String uid = JsonUtils.getString(jsonObj, "uid");

            // The previously stored login user, if any, supplies localData here and cachedExtra
            // further down. Those fields therefore carry over into the new profile instead of
            // keeping the defaults of a new UserProfile.
            UserProfile lastLoginUser = PrefsUtil.getLoginUser();
            if (lastLoginUser != null) {
                rr.localData = lastLoginUser.localData;
            }

            // The uid arrives as a string and is converted with parseIntSafe.
            rr.userId = JsonUtils.parseIntSafe(uid);
            rr.note = JsonUtils.getString(userInfo, "1");
            rr.sex = JsonUtils.getString(userInfo, "2"); //性别
            // Numeric profile fields are read as strings through JsonUtils.getString and converted
            // with JsonUtils.parseIntSafe, unlike parseUserInfo, which uses optInt on the same
            // keys.
            rr.education = JsonUtils.parseIntSafe(JsonUtils.getString(userInfo, "104")); //学历
            rr.singleState = JsonUtils.getString(userInfo, "112");//婚恋状态
            rr.nickname = JsonUtils.getString(userInfo, "3");//昵称
            rr.birthYear = JsonUtils.getString(userInfo, "6");//生日年
            rr.birthDate = JsonUtils.getString(userInfo, "5");//生日
            /**
             * 计算年龄
             */
            rr.age = Util.getAge(JsonUtils.parseIntSafe(rr.birthYear), rr.birthDate);//年龄
            rr.weight = JsonUtils.parseIntSafe(JsonUtils.getString(userInfo, "118")); //体重
            rr.height = JsonUtils.parseIntSafe(JsonUtils.getString(userInfo, "117"));//身高
            rr.marriage = JsonUtils.parseIntSafe(JsonUtils.getString(userInfo, "105"));//婚姻状况
            rr.workLocation = JsonUtils.getString(userInfo, "100");//现居住城市
            rr.subLocation = JsonUtils.getString(userInfo, "101");//现居住地点
            rr.realName = JsonUtils.getString(userInfo, "102");//真实姓名
            rr.mobile = JsonUtils.getString(userInfo, "103");//手机号码
            rr.bio = JsonUtils.getString(userInfo, "185");//自我简介
            rr.headline = JsonUtils.getString(userInfo, "186");//个人标题
            rr.salary = JsonUtils.parseIntSafe(JsonUtils.getString(userInfo, "106"));//月收入
            rr.emotionHistory = JsonUtils.parseIntSafe(JsonUtils.getString(userInfo, "110"));//有无情感经历
            rr.incomeRange = JsonUtils.parseIntSafe(JsonUtils.getString(userInfo, "114"));//月收入
            rr.bloodType = JsonUtils.parseIntSafe(JsonUtils.getString(userInfo, "116"));//血型
            rr.house = JsonUtils.parseIntSafe(JsonUtils.getString(userInfo, "121"));//住房条件
            rr.car = JsonUtils.parseIntSafe(JsonUtils.getString(userInfo, "122"));//购车情况
            rr.nation = JsonUtils.parseIntSafe(JsonUtils.getString(userInfo, "107"));//民族
            rr.citizenship = JsonUtils.parseIntSafe(JsonUtils.getString(userInfo, "111"));//国籍
            rr.province = JsonUtils.getString(userInfo, "125");//省份
            rr.avatarUrl = JsonUtils.getString(userInfo, "221");//头像url
            rr.hometown = JsonUtils.getString(userInfo, "147");//籍贯
            rr.annualIncome = JsonUtils.getString(userInfo, "123");//年收入
            rr.address = JsonUtils.getString(userInfo, "148");//现居地址
            rr.hobby = JsonUtils.getString(userInfo, "146");//特长爱好
            rr.phone = JsonUtils.getString(userInfo, "113");//电话号码
            rr.email = JsonUtils.getString(userInfo, "149");//邮箱
            rr.signature = JsonUtils.getString(userInfo, "124");//心语
            rr.constellation = JsonUtils.parseIntSafe(JsonUtils.getString(userInfo, "163"));//星座
            rr.interests = JsonUtils.getString(userInfo, "156"); //兴趣爱好
            rr.nativePlace = JsonUtils.parseIntSafe(JsonUtils.getString(userInfo, "119"));//籍贯
            rr.medicalHistory = JsonUtils.getString(userInfo, "150");//健康状况
            rr.houseDesc = JsonUtils.getString(userInfo, "151");//住房状况
            rr.carDesc = JsonUtils.getString(userInfo, "153");//汽车状况

            rr.visits = JsonUtils.parseIntSafe(JsonUtils.getString(userInfo, "184"));
            rr.likes = JsonUtils.parseIntSafe(JsonUtils.getString(userInfo, "179"));
            rr.graduationYear = JsonUtils.parseIntSafe(JsonUtils.getString(userInfo, "182"));

            rr.religion = JsonUtils.getString(userInfo, "160");//宗教
            rr.drinking = JsonUtils.getString(userInfo, "161");//饮酒
            rr.pet = JsonUtils.getString(userInfo, "171");//宠物
            rr.wish = JsonUtils.getString(userInfo, "152");//愿望简介
            rr.familyDesc = JsonUtils.getString(userInfo, "162");//家庭情况
            rr.childrenCount = JsonUtils.parseIntSafe(JsonUtils.getString(userInfo, "155"));//儿女情况
            rr.siblingCount = JsonUtils.parseIntSafe(JsonUtils.getString(userInfo, "154"));//兄弟姐妹

            rr.school = JsonUtils.getString(userInfo, "180");//学校

            // The university asset is loaded every time, but is used only when key "120" holds
            // something other than empty text or "0". Those two values give the undisclosed
            // resource string instead. A key that is absent from the asset gives empty text
            // through optString.
            JSONObject university = Util.loadJsonAsset("university_array.txt");
            String key_university = userInfo.optString("120");
            if (TextUtils.isEmpty(key_university) || key_university.equals("0")) {
                rr.university = T_Application.appContext.getResources().getString(R.string.undisclosed);//大学
            } else {
                rr.university = university.optString(key_university);
            }

            rr.smoking = JsonUtils.parseIntSafe(JsonUtils.getString(userInfo, "187"));

            // String.valueOf(115) is simply the key "115".
            rr.mailRemind = JsonUtils.parseIntSafe(JsonUtils.getString(userInfo, String.valueOf(115)));//邮箱提醒

            rr.extraTags = JsonUtils.getStringArray(userInfo, "240"); //特点标签

            //多选标签。
            rr.tagIds = JsonUtils.getIntArray(userInfo, "168");
            rr.skillIds = JsonUtils.getIntArray(userInfo, "170");
            rr.photoIds = JsonUtils.getIntArray(userInfo, "157");
            rr.hobbyIds = JsonUtils.getIntArray(userInfo, "174");
            rr.interestIds = JsonUtils.getIntArray(userInfo, "169");
            rr.imageIds = JsonUtils.getIntArray(userInfo, "173");
            rr.friendIds = JsonUtils.getIntArray(userInfo, "167");
            rr.country = JsonUtils.getString(userInfo, "231");//设置国家
            // Key "8" arrives in seconds and is stored in milliseconds, so 5 becomes 5000.
            rr.registerTime = userInfo.optLong("8") * 1000L;//注册时间

            //用户的匹配条件
            MatchCondition condition = new MatchCondition();
            // targetSex and sex on the condition are both the opposite of the user's sex: "f"
            // gives "m", and any other value, including "m" or empty text, gives "f".
            condition.targetSex = rr.sex.equals("f") ? "m" : "f";
            condition.sex = rr.sex.equals("f") ? "m" : "f";
            condition.minAge = JsonUtils.getString(userInfo, "127");//最小年龄
            condition.maxAge = JsonUtils.getString(userInfo, "128");//最大年龄
            condition.minHeight = JsonUtils.getString(userInfo, "129");//最小身高
            condition.maxHeight = JsonUtils.getString(userInfo, "130");//最大身高
            condition.minIncome = JsonUtils.parseIntSafe(JsonUtils.getString(userInfo, "131"));//最小收入
            condition.maxIncome = JsonUtils.parseIntSafe(JsonUtils.getString(userInfo, "132"));//最大收入
            condition.education = JsonUtils.parseIntSafe(JsonUtils.getString(userInfo, "133"));//学历
            condition.flag = 1;
            condition.matchCities = JsonUtils.getString(userInfo, "136");//匹配城市
            condition.matchPlaces = JsonUtils.getString(userInfo, "137");//匹配省份
            // timestamp records when this response was parsed, not a server time.
            condition.timestamp = System.currentTimeMillis();
            // The condition is attached through setMatchCondition, whereas parseUserInfo assigns
            // matchCondition directly.
            rr.setMatchCondition(condition);

            rr.serviceType = JsonUtils.getIntArray(userInfo, "232"); //trtag 扩展tag字段
            rr.onlineStatus = JsonUtils.parseIntSafe(JsonUtils.getString(userInfo, "7"));//在线状态
            rr.lastActive = JsonUtils.parseIntSafe(JsonUtils.getString(userInfo, "241"));//活跃时间
            rr.hasPhoto = JsonUtils.parseIntSafe(JsonUtils.getString(userInfo, "242"));//是否有照片
            rr.verified = JsonUtils.parseIntSafe(JsonUtils.getString(userInfo, "243"));//是否认证
            rr.extraInfo = JsonUtils.getString(userInfo, "237");
            // city is filled from the kpd_beat key, not from a location key.
            rr.city = JsonUtils.getString(userInfo, "kpd_beat");
            rr.cachedExtra = (lastLoginUser == null ? null : lastLoginUser.cachedExtra);
            rr.userState = JsonUtils.parseIntSafe(JsonUtils.getString(userInfo, "244"));//用户状态
            response.detail = rr;
        }
        return response;
    }

    /*剩余的倒计时信息*/
    private NetResult parseCountdownResult(String json) throws JSONException {
        NetResult response = new NetResult();
        JSONObject jsonObj = new JSONObject(json);
        response.code = jsonObj.optInt("retcode");//状态信息
        response.msg = jsonObj.optString("msg"); //主题
        if (jsonObj.has("countdown")) {
            response.data = jsonObj.optInt("countdown");//剩余时间
        }
        return response;
    }

    /**
     * On code 1, a new UserProfile with only userId set goes into detail and the token into text.
     * Other codes copy only msg.
     */
    private NetResult parseTokenResult(String json) throws JSONException {
        DetailResponse response = new DetailResponse();

        JSONObject jsonObj = new JSONObject(json);
        response.code = jsonObj.optInt("retcode");//状态信息
        if (response.code == 1) {    //注册成功
            response.detail = new UserProfile();
            response.detail.userId = jsonObj.optLong("uid");
            response.text = jsonObj.optString("token");
        } else {
            response.msg = jsonObj.optString("msg");
        }

        return response;
    }

    //站内信概况
    private NetResult parseMessageSummaries(String json) throws JSONException {
        // Builds summary TaskInfo entries from msg_list whatever retcode is. Each entry is flagged
        // isSummary and placed in the inbox.
        JSONObject jsonObj = new JSONObject(json);
        NetResult response = new NetResult();
        response.code = jsonObj.optInt("retcode");
        JSONArray msgList = jsonObj.optJSONArray("msg_list");
        if (msgList != null && msgList.length() > 0) {
            ArrayList<TaskInfo> mails = new ArrayList<TaskInfo>();
            for (int i = 0; i < msgList.length(); i++) {
                TaskInfo mail = new TaskInfo();
                JSONObject jsonObj2 = msgList.optJSONObject(i);
                mail.isSummary = true; //标识为摘要

                mail.toStatus = jsonObj2.optString("to_status");
                // The id here comes from msg_id, not from msgid as in parseMessage.
                mail.msgId = jsonObj2.optString("msg_id");
                // author joins the subject, an HTML line break and a fixed view prompt, so author
                // contains HTML markup; subject keeps the bare text.
                mail.author = jsonObj2.optString("subject") + "<br/>" + "点击查看>>";
                mail.subject = jsonObj2.optString("subject");
                mail.remark = jsonObj2.optString("send_time_string");
                mail.box = "inbox";//收/发件箱
                mails.add(mail);
            }
            response.data = mails;
            return response;
        } else {
            return response;
        }

    }

    //读取互动列表
    private NetResult parseNodeList(String json) throws JSONException {
        // Reads a node object that maps uid keys to profiles into PhotoPageResponse. code comes
        // from "code", with -1 when it is absent, and num is copied as given.
        JSONObject jsonObj = new JSONObject(json);
        int retcode = jsonObj.optInt("code", -1);
        PhotoPageResponse response = new PhotoPageResponse();
        response.code = retcode;
        response.num = jsonObj.optInt("num"); //关注数量
        JSONObject node = jsonObj.optJSONObject("node");
        Iterator<String> it = null;
        if (node != null) {
            it = node.keys();
        }
        // A missing node skips the list and leaves photos unset. An empty node object gives an
        // empty list.
        if (it != null) {
            ArrayList<SearchResultItem> data = new ArrayList<SearchResultItem>();
            while (it.hasNext()) {
                SearchResultItem search = new SearchResultItem();
                String key = it.next();
                search.userId = Long.parseLong(key);
                JSONObject subObj = node.optJSONObject(key);
                search.nickname = subObj.optString("3");//昵称
                search.sex = subObj.optString("2");//性别
                search.monologue = subObj.optString("4");//独白
                // Key "6" is read as a ready-made int age here, so no birth-date computation is
                // done.
                search.computedAge = subObj.optInt("6");//年龄
                int can = OptionUtil.indexOfDefault(subObj.optString("100"));//城市
                search.province = OptionUtil.getDefaultOption(can);
                search.location = OptionUtil.getOptionText(can, OptionUtil.indexOfOption(can, subObj.optString("101")), false);//地点
                search.education = StringResources.getLabelClampedAlt(subObj.optInt("104"));//学历
                search.marriage = StringResources.getLabelDirectB(subObj.optInt("105"));//情感状况
                search.singleState = subObj.optString("112");//是否单身
                search.income = StringResources.getLabelOneBasedAlt(subObj.optInt("114")); //收入
                search.vipLevel = StringResources.getLabelDirectD(subObj.optInt("206"));//会员等级
                search.avatarUrl = subObj.optString("221");//头像
                search.distance = subObj.optDouble("dis");
                search.tag = subObj.optString("tag");
                search.tagView = subObj.optString("tag_view");
                data.add(search);
            }
            response.photos = data;
            return response;
        } else {
            return response;
        }
    }

    //读取互动列表
    private NetResult parseDataMap(String json) throws JSONException {
        JSONObject jsonObj = new JSONObject(json);
        // A missing retcode defaults to -1. A missing or non-object "data" leaves data unset. The
        // list is built whatever the code is.
        int retcode = jsonObj.optInt("retcode", -1);
        NetResult response = new NetResult();
        response.code = retcode;
        JSONObject data = jsonObj.optJSONObject("data");
        Iterator<String> it = data != null ? data.keys() : null;
        if (it != null) {
            ArrayList<SearchResultItem> node = new ArrayList<SearchResultItem>();
            while (it.hasNext()) {
                SearchResultItem search = new SearchResultItem();
                String key = it.next();
                // The keys of data are uids, and a key that is not a decimal number throws
                // NumberFormatException.
                search.userId = Long.parseLong(key);
                JSONObject subObj = data.optJSONObject(key);
                search.nickname = subObj.optString("3");//昵称
                search.sex = StringResources.getGenderLabel(subObj.optString("2"));//性别
                search.monologue = subObj.optString("4");//独白
                search.computedAge = subObj.optInt("6");//年龄
                int can = OptionUtil.indexOfDefault(subObj.optString("100"));//城市
                search.province = OptionUtil.getDefaultOption(can);
                search.location = OptionUtil.getOptionText(can, OptionUtil.indexOfOption(can, subObj.optString("101")), false);//地点
                search.education = StringResources.getLabelClampedAlt(subObj.optInt("104"));//学历
                search.marriage = StringResources.getLabelDirectB(subObj.optInt("105"));//情感状况
                search.singleState = subObj.optString("112");//是否单身
                search.income = StringResources.getLabelOneBasedAlt(subObj.optInt("114")); //收入
                search.vipLevel = StringResources.getLabelDirectD(subObj.optInt("206"));//会员等级
                search.avatarUrl = subObj.optString("221");//头像
                search.occupation = subObj.optString("126");//职业
                // bloodType receives StringResources.getBinaryLabel of the int under "110", and
                // honor receives the int under m.
                search.bloodType = StringResources.getBinaryLabel(subObj.optInt("110"));
                search.honor = subObj.optInt("m");//殊荣
                node.add(search);
            }
            response.data = node;
            return response;
        } else {
            return response;
        }
    }

    /**
     * 剖析伊对方资料的内容
     */
    private NetResult parseUserInfoResult(String json) throws JSONException {

        // Handles countnum and privilege exactly as parsePrivilegedUsers does, but the user_info
        // entries here are flat profile objects with the uid under "1".
        JSONObject jsonObject = new JSONObject(json);
        int retcode = jsonObject.optInt("retcode");
        PhotoListResponse response = new PhotoListResponse();
        response.code = retcode;
        response.selectedIndex = jsonObject.optInt("countnum");
        response.hasMore = (jsonObject.optInt("privilege", -1) != 0);   //是否还有更多数据

        JSONArray records = jsonObject.optJSONArray("user_info");
        if (records != null && records.length() > 0) {
            ArrayList<SearchResultItem> nodes = new ArrayList<SearchResultItem>();
            for (int i = 0; i < records.length(); i++) {
                JSONObject node = records.optJSONObject(i);
                SearchResultItem result = new SearchResultItem();
                result.avatarUrl = node.optString("221");//头像
                result.userId = node.optLong("1");//UID
                result.sex = node.optString("2");//性别
                result.nickname = node.optString("3");//昵称
                result.birthDate = node.optString("5");//BirthDate
                result.birthYear = node.optString("6");//BirthYear
                //计算年龄
                try {
                    // Any exception from the age computation falls back to 18, so the entry is
                    // still added.
                    result.computedAge = Util.getAge(JsonUtils.parseIntSafe(result.birthYear), result.birthDate);
                } catch (Exception e) {
                    result.computedAge = 18;
                }
                int can = OptionUtil.indexOfDefault(node.optString("100"));//城市
                result.province = OptionUtil.getDefaultOption(can);
                result.location = OptionUtil.getOptionText(can, OptionUtil.indexOfOption(can, node.optString("101")), false);//地点
                result.education = StringResources.getLabelClampedAlt(node.optInt("104"));//学历
                result.income = StringResources.getLabelOneBasedAlt(node.optInt("114")); //收入
                result.vipLevel = StringResources.getLabelDirectD(node.optInt("206"));//会员等级
                result.singleState = node.optString("112");//是否单身
                nodes.add(result);
            }
            response.photos = nodes;
        }
        return response;
    }

    //读取按照id查询到的自己的信息
    private NetResult parseFullUserInfo(String json) throws JSONException {
        // Builds a DetailedUserProfile for one user into PictureResponse.detail. code defaults to
        // -1 when retcode is missing, and everything else is read only on code 1.
        JSONObject jsonObj = new JSONObject(json);
        PictureResponse response = new PictureResponse();
        response.code = jsonObj.optInt("retcode", -1);
        if (response.code == 1) {
            // uid is read twice: as text into response.uid and as a long into detail.userId. On
            // success userinfo must be present, since it is used directly.
            response.uid = jsonObj.optString("uid");
            response.userInfoTypes = jsonObj.optString("userinfotypes");
            JSONObject userinfoObj = jsonObj.optJSONObject("userinfo");
            DetailedUserProfile detail = new DetailedUserProfile();
            detail.userId = jsonObj.optLong("uid");             // 用户ID.
            detail.nickname = userinfoObj.optString("3");
            detail.sex = userinfoObj.optString("2");
            detail.age = userinfoObj.optInt("4");
            detail.birthDate = userinfoObj.optString("5");
            detail.birthYear = userinfoObj.optString("6");
            // computedAge is derived only when both birth fields are non-empty, and is 0
            // otherwise. age is a separate raw value read from key "4".
            if (!(StringUtil.isEmpty(detail.birthYear) || StringUtil.isEmpty(detail.birthDate))) {
                detail.computedAge = Util.getAge(JsonUtils.parseIntSafe(detail.birthYear), detail.birthDate);
            } else {
                detail.computedAge = 0;
            }
            detail.remark = userinfoObj.optString("74");  // 备注
            // Key "104" is read twice, as an int into education and as text into ageText.
            detail.education = userinfoObj.optInt("104"); // 学历
            detail.marriageStatus = userinfoObj.optInt("112"); // 婚恋状态.
            detail.ageText = userinfoObj.optString("104");
            detail.workLocation = userinfoObj.optString("100"); // 现居住城市.
            detail.subLocation = userinfoObj.optString("101"); // 现居住地点 .
            detail.incomeRange = userinfoObj.optInt("114"); // 月收入.
            detail.nation = userinfoObj.optInt("111");
            detail.height = userinfoObj.optInt("117"); // 身高.
            detail.bloodType = userinfoObj.optInt("116");
            detail.weight = userinfoObj.optInt("118"); // 体重.
            detail.house = userinfoObj.optInt("121"); // 住房条件.
            detail.car = userinfoObj.optInt("122"); // 购车情况.
            detail.matchPref1 = userinfoObj.optString("136"); // 第一选择
            detail.matchPref2 = userinfoObj.optString("137"); // 第二选择
            detail.level = userinfoObj.optString("110");
            detail.extraTags = JsonUtils.getStringArray(userinfoObj, "240"); //特点标签
            detail.signature = userinfoObj.optString("124"); // 个人签名.
            detail.income =  userinfoObj.optString("123"); //年收入

            detail.address = userinfoObj.optString("148"); // 现居住地址
            detail.hobby = userinfoObj.optString("146"); // 特长爱好
            detail.email = userinfoObj.optString("149"); // 邮箱
            detail.hometown = userinfoObj.optString("147"); // 籍贯
            detail.mobile = userinfoObj.optString("113"); //电话
            detail.customField181 = userinfoObj.optString("181");
            detail.visits = userinfoObj.optString("184");//184
            detail.likes = userinfoObj.optString("179");//179
            detail.school = userinfoObj.optString("180");//180
            detail.religion = userinfoObj.optString("160");//160
            detail.wish = userinfoObj.optString("152");//152
            detail.medicalHistory = userinfoObj.optString("150");//150
            detail.houseDesc = userinfoObj.optString("151");//151
            detail.familyDesc = userinfoObj.optString("162");//162
            detail.drinking = JsonUtils.getIntArray(userinfoObj, "161");//161
            detail.childrenCount = userinfoObj.optString("155");//155
            detail.graduationYear = userinfoObj.optString("182");//182
            detail.realName = userinfoObj.optString("102");//102
            detail.phone = userinfoObj.optString("103");//103
            detail.bio = userinfoObj.optString("185");//185
            detail.headline = userinfoObj.optString("186");//186


            // Nationality follows the same asset lookup as university: empty text or "0" under
            // "145" gives the undisclosed string, and any other value is looked up in
            // nationality_array.txt.
            JSONObject nationality = Util.loadJsonAsset("nationality_array.txt");
            String key_nationality = userinfoObj.optString("145");
            if (TextUtils.isEmpty(key_nationality) || key_nationality.equals("0")) {
                detail.nationality = T_Application.appContext.getResources().getString(R.string.undisclosed);//国籍
            } else {
                detail.nationality = nationality.optString(key_nationality);
            }

            detail.smoking = userinfoObj.optString("187");//187
            detail.hobbies = userinfoObj.optString("156");//156
            detail.carDesc = userinfoObj.optString("153");//153
            detail.constellation = userinfoObj.optString("163");//163
            detail.nativeCode = userinfoObj.optString("119");//籍贯
            detail.siblingCount = userinfoObj.optString("154");//兄弟姐妹
            detail.pet = JsonUtils.getIntArray(userinfoObj, "171");//宠物

            JSONObject university = Util.loadJsonAsset("university_array.txt");
            String key_university = userinfoObj.optString("120");
            if (TextUtils.isEmpty(key_university) || key_university.equals("0")) {
                detail.university = T_Application.appContext.getResources().getString(R.string.undisclosed);//大学
            } else {
                detail.university = university.optString(key_university);
            }
            detail.customField175 = userinfoObj.optString("175");
            detail.customField176 = userinfoObj.optString("176");


            detail.photoIds = JsonUtils.getIntArray(userinfoObj, "157");
            detail.interestIds = JsonUtils.getIntArray(userinfoObj, "169");
            detail.tagIds = JsonUtils.getIntArray(userinfoObj, "168");
            detail.skillIds = JsonUtils.getIntArray(userinfoObj, "170");
            detail.friendIds = JsonUtils.getIntArray(userinfoObj, "167");
            detail.imageIds = JsonUtils.getIntArray(userinfoObj, "173");
            detail.hobbyIds = JsonUtils.getIntArray(userinfoObj, "174");
            detail.matchMinAge = userinfoObj.optString("127"); //MATCHMINAGE
            detail.matchMaxAge = userinfoObj.optString("128"); //MATCHMAXAGE
            detail.matchMinHeight = userinfoObj.optString("129"); //MATCHMINHEIGHT
            detail.matchMaxHeight = userinfoObj.optString("130"); //MATCHMAXHEIGHT
            detail.matchMinIncome = userinfoObj.optInt("131"); //MATCHMINMONEY
            detail.matchMaxIncome = userinfoObj.optInt("132");//MATCHMAXMONEY
            detail.matchEducation = userinfoObj.optInt("133");//MATCHSCHOOL
            detail.matchLocation = userinfoObj.optString("134");//MATCHMODE
            detail.matchDistance = userinfoObj.optInt("135"); //MATCHDISTANCE
            detail.vipLevel = userinfoObj.optInt("206");//VIP等级
            detail.avatarUrl = userinfoObj.optString("221");//头像
            detail.serviceType = userinfoObj.optInt("244"); //状态服务

            detail.extraIds = JsonUtils.getIntArray(userinfoObj, "232"); //trtag 扩展tag字段
            detail.country = userinfoObj.optString("231");
            String voice_tag = userinfoObj.optString("234"); //是否有语音自我介绍
            // hasAudioIntro is true for any non-empty value other than "0": "1" or "2" give true,
            // while "0" or empty text give false.
            if (!TextUtils.isEmpty(voice_tag)) {
                detail.hasAudioIntro = ("0".equals(voice_tag) ? false : true);
            } else {
                detail.hasAudioIntro = false;
            }

            detail.onlineStatus = userinfoObj.optInt("7");//在线状态
            detail.lastActive = userinfoObj.optInt("241");//活跃时间
            detail.hasPhoto = userinfoObj.optInt("242");//是否有照片
            detail.verified = userinfoObj.optInt("243");//是否认证

            JSONArray features = userinfoObj.optJSONArray("dyyx");
            // featureTags is set only when dyyx is an array; otherwise it keeps its default.
            if (features != null) {
                detail.featureTags = new String[features.length()];
                for (int i = 0; i < features.length(); i++) {
                    detail.featureTags[i] = features.optString(i);
                }
            }

            detail.charm = userinfoObj.optInt("charm"); //魅力值
            detail.kpdScore = userinfoObj.optInt("kpd");
            // Key "233" is stored as given, with no seconds-to-milliseconds scaling like the one
            // parseLoginInfo applies to key "8".
            detail.registerTime = userinfoObj.optLong(String.valueOf(233));
            response.detail = detail;
        }
        return response;
    }


    /**
     * 信息读取的方法
     */
    private NetResult parseUserInfo(String json) throws JSONException {
        // Builds a UserProfile into the generic data field. code defaults to -1 when retcode is
        // missing, and on code 1 the userinfo object must be present.
        JSONObject jsonObject = new JSONObject(json);
        NetResult response = new NetResult();
        response.code = jsonObject.optInt("retcode", -1);
        if (response.code == 1) {  //读取成功
            long uid = jsonObject.optLong("uid");//uid
            JSONObject userinfoObj = jsonObject.optJSONObject("userinfo");

            UserProfile user = new UserProfile();
            user.userId = uid;//用户ID
            user.nickname = userinfoObj.optString("3");//昵称
            user.sex = userinfoObj.optString("2");
            user.birthDate = userinfoObj.optString("5");//生日
            user.birthYear = userinfoObj.optString("6");//出生年
            //计算年龄
            if (!(StringUtil.isEmpty(user.birthDate) || StringUtil.isEmpty(user.birthYear))) {
                // This branch runs only when both birth fields are non-empty; when either is
                // empty, age is set to 27 instead of computed.
                user.age = Util.getAge(JsonUtils.parseIntSafe(user.birthYear), user.birthDate);
            } else {
                user.age = 27;
            }
            user.marriage = userinfoObj.optInt("105");//婚恋情况
            user.singleState = userinfoObj.optString("112");//是否单身
            user.education = userinfoObj.optInt("104");//学历
            user.workLocation = userinfoObj.optString("100");
            user.subLocation = userinfoObj.optString("101");
            user.incomeRange = userinfoObj.optInt("114");//收入
            user.citizenship = userinfoObj.optInt("111");//国籍
            user.height = userinfoObj.optInt("117");//身高
            user.bloodType = userinfoObj.optInt("116");//血型
            user.weight = userinfoObj.optInt("118");//体重
            user.house = userinfoObj.optInt("121");//住房条件
            user.car = userinfoObj.optInt("122");//购车情况
            user.emotionHistory = userinfoObj.optInt("110");//情感状态
            user.extraTags = JsonUtils.getStringArray(userinfoObj, "240"); //特点标签
            user.signature = userinfoObj.optString("124");//心语
            user.address = userinfoObj.optString("148");//现居住地
            user.email = userinfoObj.optString("149");//邮箱
            user.hometown = userinfoObj.optString("147");//籍贯
            user.phone = userinfoObj.optString("113");//电话号码

            user.visits = userinfoObj.optInt("184");
            user.likes = userinfoObj.optInt("179");
            user.school = userinfoObj.optString("180");//学校
            user.religion = userinfoObj.optString("160");//宗教信仰
            user.wish = userinfoObj.optString("152");
            user.medicalHistory = userinfoObj.optString("150");
            user.houseDesc = userinfoObj.optString("151");
            user.familyDesc = userinfoObj.optString("162");
            // drinking, carDesc and pet go through JsonUtils.getString, while the other text
            // fields go through optString.
            user.drinking = JsonUtils.getString(userinfoObj, "161");
            user.childrenCount = userinfoObj.optInt("155");
            user.graduationYear = userinfoObj.optInt("182");
            user.realName = userinfoObj.optString("102");
            user.mobile = userinfoObj.optString("103");
            user.bio = userinfoObj.optString("185");//自我简介
            user.headline = userinfoObj.optString("186");//个人标题
            user.nationalityId = userinfoObj.optInt("145");//国籍
            user.smoking = userinfoObj.optInt("187");//吸烟
            user.interests = userinfoObj.optString("156");//兴趣爱好
            user.carDesc = JsonUtils.getString(userinfoObj, "153");//车况
            user.constellation = userinfoObj.optInt("163");//星座
            user.nativePlace = userinfoObj.optInt("119");//籍贯
            user.siblingCount = userinfoObj.optInt("154");//兄弟姐妹
            user.pet = JsonUtils.getString(userinfoObj, "171");//宠物

            JSONObject university = Util.loadJsonAsset("university_array.txt");
            String key_university = userinfoObj.optString("120");
            if (TextUtils.isEmpty(key_university) || key_university.equals("0")) {
                user.university = T_Application.appContext.getResources().getString(R.string.undisclosed);//大学
            } else {
                user.university = university.optString(key_university);
            }

            user.photoIds = JsonUtils.getIntArray(userinfoObj, "157"); //兴趣标签
            user.interestIds = JsonUtils.getIntArray(userinfoObj, "169"); //兴趣标签
            user.tagIds = JsonUtils.getIntArray(userinfoObj, "168"); //兴趣标签
            user.skillIds = JsonUtils.getIntArray(userinfoObj, "170"); //兴趣标签
            user.friendIds = JsonUtils.getIntArray(userinfoObj, "167"); //笔友标签
            user.imageIds = JsonUtils.getIntArray(userinfoObj, "173"); //知音标签
            user.hobbyIds = JsonUtils.getIntArray(userinfoObj, "174"); //兴趣标签

            //用户的匹配条件
            MatchCondition condition = new MatchCondition();
            // Unlike parseLoginInfo, this condition sets no sex or timestamp, and it keeps income
            // and education as plain ints from optInt.
            condition.minAge = userinfoObj.optString("127");//最小年龄
            condition.maxAge = userinfoObj.optString("128");//最大年龄
            condition.minHeight = userinfoObj.optString("129");//最小身高
            condition.maxHeight = userinfoObj.optString("130");//最大身高
            condition.minIncome = userinfoObj.optInt("131");//最小收入
            condition.maxIncome = userinfoObj.optInt("132");//最大收入
            condition.education = userinfoObj.optInt("133");//学历
            condition.flag = 1;
            condition.matchCities = userinfoObj.optString("136");//匹配城市
            condition.matchPlaces = userinfoObj.optString("137");//匹配省份
            user.matchCondition = condition;


            user.avatarUrl = userinfoObj.optString("221");//头像
            user.serviceType = JsonUtils.getIntArray(userinfoObj, "232"); //trtag 扩展tag字段
            user.country = userinfoObj.optString("231");//国家
            user.onlineStatus = userinfoObj.optInt("7");//在线状态
            user.lastActive = userinfoObj.optInt("241");//活跃时间
            user.hasPhoto = userinfoObj.optInt("242");//是否有照片
            user.verified = userinfoObj.optInt("243");//是否认证
            response.data = user;
        }
        return response;
    }

    /**
     * 获取指定uid的基本信息
     *
     * @param json
     * @return 请求失败时为 null
     * @throws JSONException
     */
    public NetResult parseNodeMatches(String json) throws JSONException {
        // Returns null whenever code is not 0, so the failing code and message are lost to the
        // caller. With code 0 and size 0, msg is kept and banners is an empty list, not null.
        // "size" and, when size > 0, "node" are read with get methods, so a missing key throws.
        JSONObject nodeMatches = null;
        // profiles is created up front and assigned to banners on every code-0 path, so banners is
        // never left unset when code is 0.
        BannerListResponse response = new BannerListResponse();
        ArrayList<Banner> profiles = new ArrayList<Banner>();
        nodeMatches = new JSONObject(json);
        if (nodeMatches.getInt("code") == 0) {       //响应成功
            if (nodeMatches.getInt("size") > 0) {    //有数据

                // 解析uid => profiles
                JSONArray uids = nodeMatches.getJSONArray("node");
                for (int i = 0; i < uids.length(); i++) {
                    JSONObject object = uids.getJSONObject(i);
                    Banner profile = new Banner();
                    profile.userId = object.optLong("uid");
                    profile.avatarUrl = object.optString(String.valueOf(300));
                    // avatar
                    if (profile.avatarUrl == null || profile.avatarUrl.length() == 0) {
                        // Entries with no avatar under key "300" are dropped, so banners can be
                        // shorter than the node array.
                        continue;
                    }
                    // The keys here are built with String.valueOf, so String.valueOf(2) is simply
                    // "2". These fields are read only for entries that the avatar check has kept.
                    profile.sex = object.optString(String.valueOf(2)); // sex
                    profile.nickname = object.optString(String.valueOf(3)); // nickname
                    profile.vipLevel = object.optInt(String.valueOf(206)); // viplevel
                    profile.occupation = object.optString(String.valueOf(126)); // occupation
                    profile.birthDate = object.optString(String.valueOf(5)); // birthdate
                    profile.birthYear = object.optString(String.valueOf(6)); // birthyear
                    /**
                     * 计算年龄
                     */
                    profile.computedAge = Util.getAge(JsonUtils.parseIntSafe(profile.birthYear), profile.birthDate);
                    // Province comes from key "102" and city from key "103". Both go through
                    // getDefaultOption on their own code, with no getOptionText lookup as in the other lists.
                    profile.province = OptionUtil.getDefaultOption(OptionUtil.indexOfDefault(object.optString(String.valueOf(102))));
                    profile.city = OptionUtil.getDefaultOption(OptionUtil.indexOfDefault(object.optString(String.valueOf(103))));
                    //截取显示。
                    profile.distance = "" + Util.formatDistance(object.optString("dis"));
                    // tag and tag_view are copied as given, matching parseNodeList.
                    profile.tag = object.optString("tag");
                    profile.tagView = object.optString("tag_view");
                    profiles.add(profile);
                }
            } else {
                response.msg = nodeMatches.optString("msg");
            }
            response.banners = profiles;
            // count (the "cursor") is read only when code is 0, including the empty case.
            response.count = nodeMatches.optInt("cursor");//下一页
        } else {
            return null;    //请求失败
        }
        return response;
    }

    //信件列表
    public NetResult parseMailList(String json) throws JSONException {
        // Reads a top-level JSON array of mail objects into GroupResponse.mails. mails is always a
        // list, empty for an empty array, and code is never set.
        GroupResponse response = new GroupResponse();
        JSONArray tasks = new JSONArray(json);
        ArrayList<MailBean> taskList = new ArrayList<MailBean>();
        if (tasks != null && tasks.length() > 0) {
            for (int i = 0; i < tasks.length(); i++) {
                // Each element must be an object. Times are stored as sent, without the
                // seconds-to-milliseconds scaling that parseMessage applies, and ext2 and
                // user_info_detail pass through TextUtil.convert.
                JSONObject jsonObj = tasks.optJSONObject(i);
                MailBean mail = new MailBean();
                mail.avatarUrl = jsonObj.optString("avatar_url");
                mail.msgId = jsonObj.optString("msgid");
                mail.fromUid = jsonObj.optLong("from_uid");
                mail.toUid = jsonObj.optLong("to_uid");
                mail.sendTime = jsonObj.optLong("send_time");
                mail.readTime = jsonObj.optLong("read_time");
                mail.status = jsonObj.optInt("status");
                mail.isDeleted = jsonObj.optString("isdeleted");
                mail.oppoDeleted = jsonObj.optString("oppo_deleted");
                mail.type = jsonObj.optString("type");
                mail.envelope = jsonObj.optString("envelope");
                mail.price = jsonObj.optString("price");
                mail.isMobile = jsonObj.optString("ismobile");
                mail.tag = jsonObj.optString("tag");
                mail.subject = jsonObj.optString("subject");
                mail.gift = jsonObj.optString("gift");
                mail.ext2 = TextUtil.convert(jsonObj.optString("ext2"));
                mail.rank = jsonObj.optString("rank");
                mail.statusImg = jsonObj.optString("status_img");
                mail.sendTimeString = jsonObj.optString("send_time_string");
                mail.nickname = jsonObj.optString("nickname");
                mail.rudeType = jsonObj.optInt("rude_type");
                mail.msgIdDisplay = jsonObj.optString("msg_id_display");
                mail.msgIdText = jsonObj.optString("msg_id");
                mail.toStatus = jsonObj.optString("to_status");
                mail.msgIdDisplayOld = jsonObj.optString("msg_id_display_old");
                mail.userInfoDetail = TextUtil.convert(jsonObj.optString("user_info_detail"));
                mail.userInfoNickname = jsonObj.optString("user_info_nickname");
                mail.readFree = jsonObj.optInt("read_free");
                // indicator comes from key i and ppd from key ppd; parseMessageListWithAd reads
                // neither field.
                mail.indicator = jsonObj.optString("i");
                mail.ppd = jsonObj.optInt("ppd");
                taskList.add(mail);
            }
        }
        response.mails = taskList;
        return response;
    }

    /**
     * vip 用户列表
     */
    public NetResult parseVipList(String json) throws JSONException {
        // Returns null for any retcode other than 1, so the caller cannot see the failing code. On
        // success with no or an empty "vip" array, feeds stays unset.
        JSONObject jsonObject = new JSONObject(json);
        int retcode = jsonObject.optInt("retcode");
        if (retcode != 1) {
            return null;
        } else {
            FeedResponse response = new FeedResponse();
            response.code = retcode;
            JSONArray vipArray = jsonObject.optJSONArray("vip");
            if (vipArray != null && vipArray.length() > 0) {
                ArrayList<Banner> vips = new ArrayList<Banner>();
                for (int i = 0; i < vipArray.length(); i++) {
                    JSONObject vipItem = vipArray.optJSONObject(i);
                    Banner vip = new Banner();
                    // Each vip entry gives pic as avatarUrl, plus sex and uid. Entries must be
                    // objects, since vipItem is used directly.
                    vip.avatarUrl = vipItem.optString("pic");
                    vip.sex = vipItem.optString("sex");
                    vip.userId = vipItem.optLong("uid");
                    vips.add(vip);
                }
                response.feeds = vips;
            }
            return response;
        }

    }

    //计数结果
    public NetResult parseCountResult(String json) throws JSONException {
        // Copies count into data as an Integer and retcode into code, with 0 for either when it is
        // missing. msg is not read.
        JSONObject jsonObject = new JSONObject(json);
        NetResult response;
        int retcode = jsonObject.optInt("retcode");
        response = new NetResult();
        response.data = jsonObject.optInt("count");

        response.code = retcode;

        return response;
    }

    //获取消息列表补充广告数据的接口
    public NetResult parseMessageListWithAd(String json) throws JSONException {
        // mails is created before the loop, so it is an empty list when the array is empty or
        // holds only adverts. code is never set.
        GroupResponse response = new GroupResponse();
        ArrayList<MailBean> taskList = new ArrayList<MailBean>();
        JSONArray tasks = new JSONArray(json);
        for (int i = 0; i < tasks.length(); i++) {
            JSONObject jsonObj = tasks.optJSONObject(i);
            // An element with msg_type 9 is an advert, not a mail. It goes to response.pageInfo, and
            // a later one replaces an earlier one. A missing msg_type reads as 0 and is treated as
            // a mail. Every element must be an object.
            if (jsonObj.optInt("msg_type") != 9) {
                MailBean mail = new MailBean();
                mail.avatarUrl = jsonObj.optString("avatar_url");
                mail.msgId = jsonObj.optString("msgid");
                mail.fromUid = jsonObj.optLong("from_uid");
                mail.toUid = jsonObj.optLong("to_uid");
                mail.sendTime = jsonObj.optLong("send_time");
                mail.readTime = jsonObj.optLong("read_time");
                mail.status = jsonObj.optInt("status");
                mail.isDeleted = jsonObj.optString("isdeleted");
                mail.oppoDeleted = jsonObj.optString("oppo_deleted");
                mail.type = jsonObj.optString("type");
                mail.envelope = jsonObj.optString("envelope");
                mail.price = jsonObj.optString("price");
                mail.isMobile = jsonObj.optString("ismobile");
                mail.tag = jsonObj.optString("tag");
                mail.subject = jsonObj.optString("subject");
                mail.gift = jsonObj.optString("gift");
                mail.ext2 = TextUtil.convert(jsonObj.optString("ext2"));
                mail.rank = jsonObj.optString("rank");
                mail.statusImg = jsonObj.optString("status_img");
                mail.sendTimeString = jsonObj.optString("send_time_string");
                mail.nickname = jsonObj.optString("nickname");
                mail.rudeType = jsonObj.optInt("rude_type");
                mail.msgIdDisplay = jsonObj.optString("msg_id_display");
                mail.msgIdText = jsonObj.optString("msg_id");
                mail.toStatus = jsonObj.optString("to_status");
                mail.msgIdDisplayOld = jsonObj.optString("msg_id_display_old");
                mail.userInfoDetail = TextUtil.convert(jsonObj.optString("user_info_detail"));
                mail.userInfoNickname = jsonObj.optString("user_info_nickname");
                mail.readFree = jsonObj.optInt("read_free");
                taskList.add(mail);
            } else {
                ServerInfo server = new ServerInfo();
                // server.msgType is always 9 in this branch.
                server.msgType = jsonObj.optInt("msg_type");
                server.adId = jsonObj.optInt("ad_id");
                server.title = jsonObj.optString("title");
                server.subTitle = jsonObj.optString("sub_title");
                server.go = jsonObj.optInt("go");
                server.link = jsonObj.optString("link");
                response.pageInfo = server;
            }
        }
        response.mails = taskList;
        return response;
    }

    //互动拦截器
    public ApiRequest parseInterceptor(String json) throws JSONException {
        // Reads a flat interceptor body, with no info object and no switch on the go value.
        ApiRequest response = null;
        JSONObject jsonObj = new JSONObject(json);
        response = new ApiRequest();
        response.code = jsonObj.optInt("retcode"); //状态码

        response.go = getGoValue(jsonObj);
        // A go that is non-empty and not "-1" counts as direct: msg becomes the link value and
        // interceptorType is fixed to "1001". An empty go or "-1" instead copies msg from the body
        // and leaves interceptorType unset.
        if (!(TextUtils.isEmpty(response.go) || response.go.equals("-1"))) { //代表直接请求。

            response.msg = getLinkValue(jsonObj);
            response.interceptorType = "1001";
        } else {
            response.msg = jsonObj.optString("msg"); //提示信息
        }

        // links2 and links3 are read whatever go is, each preferring its _13 key. Their values
        // must be JSON arrays or text holding a JSON array.
        if (jsonObj.has("link2_13")) {
            JSONArray arr = new JSONArray(jsonObj.optString("link2_13"));
            if (arr != null) {
                response.links2 = new String[arr.length()];
                for (int i = 0; i < arr.length(); i++) {
                    response.links2[i] = arr.optString(i);
                }
            }
        } else if (jsonObj.has("link2")) {
            JSONArray arr = new JSONArray(jsonObj.optString("link2"));
            if (arr != null) {
                response.links2 = new String[arr.length()];
                for (int i = 0; i < arr.length(); i++) {
                    response.links2[i] = arr.optString(i);
                }
            }
        }

        if (jsonObj.has("link3_13")) {
            JSONArray arr = new JSONArray(jsonObj.optString("link3_13"));
            if (arr != null) {
                response.links3 = new String[arr.length()];
                for (int i = 0; i < arr.length(); i++) {
                    response.links3[i] = arr.optString(i);
                }
            }
        } else if (jsonObj.has("link3")) {
            JSONArray arr = new JSONArray(jsonObj.optString("link3"));
            if (arr != null) {
                response.links3 = new String[arr.length()];
                for (int i = 0; i < arr.length(); i++) {
                    response.links3[i] = arr.optString(i);
                }
            }
        }

        return response;
    }

    /**
     * 互动拦截器方法2
     */
    public ApiRequest parseInterceptorAlt(String json) throws JSONException {
        // Reads a flat body whose fee_orderid goes into data. msg starts as the body's msg and is
        // replaced by the link value only for the two go values handled below.
        ApiRequest response = new ApiRequest();
        JSONObject jsonObj = new JSONObject(json);
        response.code = jsonObj.optInt("retcode");
        response.msg = jsonObj.optString("msg");
        response.data = jsonObj.optString("fee_orderid");

        response.go = getGoValue(jsonObj);
        if (!StringUtil.isEmpty(response.go)) {
            // A non-empty go must be decimal integer text, or Integer.parseInt throws
            // NumberFormatException. Other numbers, such as -1, match no case and leave msg as
            // read.
            switch (Integer.parseInt(response.go)) {
                case 999001:
                    response.msg = getLinkValue(jsonObj);
                    if (jsonObj.has("link2_13")) {
                        JSONArray arr = new JSONArray(jsonObj.optString("link2_13"));
                        if (arr != null) {
                            response.links2 = new String[arr.length()];
                            for (int i = 0; i < arr.length(); i++) {
                                response.links2[i] = arr.optString(i);
                            }
                        }
                    } else if (jsonObj.has("link2")) {
                        JSONArray arr = new JSONArray(jsonObj.optString("link2"));
                        if (arr != null) {
                            response.links2 = new String[arr.length()];
                            for (int i = 0; i < arr.length(); i++) {
                                response.links2[i] = arr.optString(i);
                            }
                        }
                    }

                    if (jsonObj.has("link3_13")) {
                        JSONArray arr = new JSONArray(jsonObj.optString("link3_13"));
                        if (arr != null) {
                            response.links3 = new String[arr.length()];
                            for (int i = 0; i < arr.length(); i++) {
                                response.links3[i] = arr.optString(i);
                            }
                        }
                    } else if (jsonObj.has("link3")) {
                        JSONArray arr = new JSONArray(jsonObj.optString("link3"));
                        if (arr != null) {
                            response.links3 = new String[arr.length()];
                            for (int i = 0; i < arr.length(); i++) {
                                response.links3[i] = arr.optString(i);
                            }
                        }
                    }
                    break;
                case 999008:
                    response.msg = getLinkValue(jsonObj);
                    // 999008 fixes interceptorType to "1005" and reads links2 only, while 999001
                    // leaves interceptorType unset and reads both link arrays.
                    response.interceptorType = "1005";
                    if (jsonObj.has("link2_13")) {
                        JSONArray arr = new JSONArray(jsonObj.optString("link2_13"));
                        if (arr != null) {
                            response.links2 = new String[arr.length()];
                            for (int i = 0; i < arr.length(); i++) {
                                response.links2[i] = arr.optString(i);
                            }
                        }
                    } else if (jsonObj.has("link2")) {
                        JSONArray arr = new JSONArray(jsonObj.optString("link2"));
                        if (arr != null) {
                            response.links2 = new String[arr.length()];
                            for (int i = 0; i < arr.length(); i++) {
                                response.links2[i] = arr.optString(i);
                            }
                        }
                    }
                    break;
            }
        }

        return response;
    }

    /**
     * Builds a PhotoPageResponse from a node object keyed by uid, adding the total count and
     * per-entry distance, direction and extension tags.
     */
    public NetResult parseNodeResults(String json)
            throws JSONException {
        JSONObject jsonObj = new JSONObject(json);
        PhotoPageResponse response = new PhotoPageResponse();
        // Success is code 0. The rest of the body is read only then, and a missing or non-object
        // "node" gives an empty list.
        response.code = jsonObj.optInt("code");//状态码[成功和失败]
        if (response.code == 0) {
            response.num = jsonObj.optInt("num"); //关注数量
            response.total = jsonObj.optInt("total");
            JSONObject node = jsonObj.optJSONObject("node");
            // A missing node is replaced by the keys of a new empty JSONObject, so the loop runs
            // zero times and photos becomes an empty list rather than staying unset.
            Iterator<String> it = node != null ? node.keys() : new JSONObject().keys();
            if (it != null) {
                ArrayList<SearchResultItem> data = new ArrayList<SearchResultItem>();
                while (it.hasNext()) {
                    SearchResultItem search = new SearchResultItem();
                    String key = it.next();
                    search.userId = Long.parseLong(key);
                    JSONObject subObj = node.optJSONObject(key);
                    search.nickname = subObj.optString("3");//昵称
                    search.sex = StringResources.getGenderLabel(subObj.optString("2"));
                    search.monologue = subObj.optString("4");//独白
                    search.computedAge = subObj.optInt("6");//年龄
                    // province and location are kept as the raw "100" and "101" strings, with no
                    // OptionUtil lookup as in parseNodeList.
                    search.province = subObj.optString("100"); //城市
                    search.location = subObj.optString("101");//地点
                    search.education = StringResources.getLabelClampedAlt(subObj.optInt("104"));//学历
                    search.marriage = StringResources.getLabelDirectB(subObj.optInt("105"));//情感状况
                    search.singleState = subObj.optString("112");//是否单身
                    search.income = StringResources.getLabelOneBasedAlt(subObj.optInt("114")); //收入
                    search.vipLevel = StringResources.getLabelDirectD(subObj.optInt("206"));//会员等级
                    search.avatarUrl = subObj.optString("221");//头像
                    // extTags is built inline from the "232" array, with optInt giving 0 for
                    // elements that are not numbers. An absent array leaves extTags unset.
                    JSONArray gps = subObj.optJSONArray("232");
                    if (gps != null) {
                        search.extTags = new int[gps.length()];
                        for (int i = 0; i < gps.length(); i++) {
                            search.extTags[i] = gps.optInt(i);
                        }
                    }
                    search.distance = subObj.optDouble("dis");
                    search.direction = subObj.optInt("dir");
                    data.add(search);
                }
                response.photos = data;
                return response;
            } else {
                return response;
            }
        } else {
            return response;
        }
    }


}
