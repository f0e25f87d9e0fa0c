/*
 * Builds message-box requests for the logged-in user: the inbox, outbox, ad and admin lists, the
 * inbox count, a single message, a chat history, opening a chat and sending a reply. The
 * constructor sets token auth, the callback and the common parameters, so every method reports to
 * that one callback. Each method then sets its id and url, adds its parameters and sends. The
 * lists and the count go out as GET, while opening, sending and showing messages go out as POST,
 * and each method returns this request.
 */
package com.cyvaza.tv.net;

import android.text.TextUtils;

import com.cyvaza.j_libs.http.ImageLoader;
import com.cyvaza.j_libs.http.ResultCallback;
import com.cyvaza.j_libs.net.request.NetRequest;
import com.cyvaza.tv.utils.PrefsUtil;
import com.cyvaza.tv.utils.Util;

import java.net.URLEncoder;

/**
 * 消息数据请求
 */
public class MessageRequest extends CommonParamsRequest2 {

    public MessageRequest(ResultCallback callback) {
        setAuthType("token");
        this.callback = callback;
        addCommonParams();
    }

    @Override
    public String getToken() {
        return PrefsUtil.getToken();
    }

    /**
     * 已发送邮件列表
     */
    public NetRequest listOutbox(int p) {
        id = 200;
        url = "http://svc.dating.example/msg/list.php?";
        addParam("uid", PrefsUtil.getLoginUser().userId + "");
        // p is the page number, and list pages here hold 36 items each.
        addParam("p", p + "");
        addParam("page_size", "36");
        addParam("boxtype", "outbox");
        addParam("clientid", Util.getClientId());
        addParam("channelid", Util.getChannelId());
        addParam("ver", Util.getVersion());
        ImageLoader.getInstance().sendGet(this);
        return this;
    }

    /**
     * 获取收件箱邮件数量
     */
    public NetRequest getInboxCount() {
        id = 201;
        url = "http://svc.dating.example/msg/listcount.php?";
        addParam("uid", PrefsUtil.getLoginUser().userId + "");
        // The count uses the inbox box type with order 1, the same order value the ad list sends.
        addParam("boxtype", "inbox");
        addParam("order", "1");
        addParam("clientid", Util.getClientId());
        addParam("channelid", Util.getChannelId());
        addParam("ver", Util.getVersion());
        ImageLoader.getInstance().sendGet(this);
        return this;
    }

    /**
     * 开启與某人的聊天
     */
    public NetRequest openChat(long another_uid) {
        id = 38;
        url = "http://svc.dating.example/msg/chat.php?";
        addParam("uid", PrefsUtil.getLoginUser().userId + "");
        addParam("another_uid", another_uid + "");
        ImageLoader.getInstance().sendPost(this);
        return this;
    }

    /**
     * 回复该邮件
     *
     * @param content 邮件内容
     */
    public NetRequest sendMessage(long toid, String content, String replyMsgId, boolean isSelfpay, boolean isFxbc) {
        id = 39;
        url = "http://svc.dating.example/msg/dosend.php?";
        addParam("from", PrefsUtil.getLoginUser().userId + "");
        addParam("to", toid + "");
        // The subject is always the fixed text hello; only the content changes between messages.
        addParam("subject", "hello");
        // The one-argument URLEncoder.encode uses the platform's default charset.
        addParam("content", URLEncoder.encode(content));
        // The reply id is sent only when it is non-empty, and the current time in milliseconds is
        // then added as reply_send_time. A reply therefore carries both keys, while a new message
        // carries neither.
        if (!TextUtils.isEmpty(replyMsgId)) {
            addParam("reply_msg_id", replyMsgId);
            addParam("reply_send_time", System.currentTimeMillis() + "");
        }
        // Both flags map true to "1" and false to "0".
        addParam("self_pay", isSelfpay ? 1 + "" : 0 + "");// 自付
        addParam("fxbc", isFxbc ? 1 + "" : 0 + "");
        addParam("clientid", Util.getClientId());
        addParam("src", 3 + "");
        ImageLoader.getInstance().sendPost(this);
        return this;
    }

    /**
     * 收件箱列表
     */
    public NetRequest listInbox(int p) {
        id = 202;
        url = "http://svc.dating.example/msg/list.php?";
        addParam("uid", PrefsUtil.getLoginUser().userId + "");
        addParam("p", p + "");
        addParam("page_size", "36");
        addParam("boxtype", "inbox");
        // Compared with listOutbox, the inbox list also sends ad=1 and order=0.
        addParam("ad", "1");
        addParam("order", "0");
        addParam("clientid", Util.getClientId());
        addParam("channelid", Util.getChannelId());
        addParam("ver", Util.getVersion());
        ImageLoader.getInstance().sendGet(this);
        return this;
    }

    /**
     * 获取邮件内容
     */
    public NetRequest showMessage(String messageId) {
        id = 40;
        url = "http://svc.dating.example/msg/showmsg.php?";
        addParam("uid", PrefsUtil.getLoginUser().userId + "");
        // Here msg_id carries a real message id, and adm and boxt mark it as an inbox message.
        addParam("msg_id", messageId);
        addParam("adm", "1");
        addParam("boxt", "inbox");
        ImageLoader.getInstance().sendPost(this);
        return this;
    }

    /**
     * 聊天记录列表
     */
    public NetRequest showMessageDetail(String aimuid, String boxtype) {
        id = 37;
        url = "http://svc.dating.example/msg/showmsg.php?";
        addParam("uid", PrefsUtil.getLoginUser().userId + "");
        // The aimuid argument is sent under the msg_id key on the same endpoint that showMessage
        // uses.
        addParam("msg_id", aimuid);
        addParam("boxtype", boxtype);
        addParam("clientid", Util.getClientId());
        addParam("order", "20");
        // The history is always asked for from page one, at 10 per page.
        addParam("page", "1");// 第一页
        addParam("num", "0");
        addParam("pagenum", "10");
        ImageLoader.getInstance().sendPost(this);
        return this;
    }

    /**
     * 广告消息列表
     */
    public NetRequest listAdMessages(int p) {
        id = 203;
        url = "http://svc.dating.example/msg/list.php?";
        // The ad list sends no boxtype; it is marked only by ad=1 together with order 1.
        addParam("order", "1");
        addParam("uid", PrefsUtil.getLoginUser().userId + "");
        addParam("p", p + "");
        addParam("page_size", "36");
        addParam("ad", "1");
        addParam("clientid", Util.getClientId());
        addParam("channelid", Util.getChannelId());
        addParam("ver", Util.getVersion());
        ImageLoader.getInstance().sendGet(this);
        return this;
    }

    /**
     * 系统信件列表
     */
    public NetRequest listAdminMessages(int p) {
        id = 204;
        // System letters use their own listadm endpoint, with type always sent as 3.
        url = "http://svc.dating.example/msg/listadm.php?";
        addParam("uid", PrefsUtil.getLoginUser().userId + "");
        addParam("p", p + "");
        addParam("page_size", "36");
        addParam("type", "3");
        addParam("clientid", Util.getClientId());
        addParam("channelid", Util.getChannelId());
        addParam("ver", Util.getVersion());
        ImageLoader.getInstance().sendGet(this);
        return this;
    }

}
