/*
 * Sends messages as the logged-in user. The constructor selects token authorization, whose value
 * getToken reads back, and adds the common parameters. Each send method then stores its callback,
 * sets id and url, and adds the sender, the recipient and its own fields. It dispatches through
 * ImageLoader.getInstance().sendGet and returns the request. The sender always comes from
 * PrefsUtil.getLoginUser(), which must not be null.
 */
package com.cyvaza.tv.net;

import com.cyvaza.j_libs.http.ImageLoader;
import com.cyvaza.j_libs.http.ResultCallback;
import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.j_libs.net.request.NetRequest;
import com.cyvaza.tv.utils.PrefsUtil;
import com.cyvaza.tv.utils.SettingPrefs;
import com.cyvaza.tv.utils.Util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Description : 关于消息通信的请求
 */
public class MessageRequest2 extends CommonParamsRequest2 {
    public MessageRequest2() {
        super();
        setAuthType("token");
        addCommonParams();
    }

    @Override
    public String getToken() {
        return PrefsUtil.getToken();
    }

    private String joinUserIds(long[] userIds) {
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        // Each id is followed by a comma, and the last character is cut off afterwards: {1001,
        // 1002} gives "[1001,1002," and then "[1001,1002]".
        for (int i = 0; i < userIds.length; i++) {
            builder.append(userIds[i] + ",");
        }
        if (null != builder && builder.length() > 0) {
            String content = builder.substring(0, builder.length() - 1);
            content = content + "]";
            return content;
        } else {
            return null;
        }
    }

    /**
     * 发送消息
     * 
     * @param callback
     * @param toUserId
     * @param selfPay
     * @return
     */
    public NetRequest sendMessage(ResultCallback callback, long toUserId, int selfPay, int src, String tag_view, int fromType) {
        this.callback = callback;
        id = 103;
        url = "http://api.matchsite.example/msg/dosend.php?";

        // When system matching is off, the custom text from SettingPrefs is sent as content, with
        // a placeholder subject and reply id and withtype 0. When it is on, only withtype 1 is
        // sent.
        boolean isSystemMatchFlag = SettingPrefs.isSystemMatch();
        String FeiXinContentString = SettingPrefs.getCustomMatchContent();

        addParam("from", PrefsUtil.getLoginUser().userId + "");
        addParam("to", toUserId + "");

        if (!isSystemMatchFlag) {
            addParam("subject", "NO_SUBJECT");
            try {
                // On UnsupportedEncodingException a warning is logged and the text goes out
                // unencoded.
                FeiXinContentString = URLEncoder.encode(FeiXinContentString, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                JLog.logWarning("has UnsupportedEncodingException ===" + e.toString());
            }
            addParam("content", FeiXinContentString);
            addParam("reply_msg_id", "NO_REPLY_MSG_ID");
            addParam("withtype", "0");
            // Seconds since the epoch: the milliseconds are divided by 1000 and truncated.
            addParam("reply_send_time", System.currentTimeMillis() / 1000 + "");
        } else {
            addParam("withtype", "1");
        }

        // selfPay 2 is sent as self_pay 1 together with fxbc 1. Any other value is passed through
        // unchanged, so 0 is sent as self_pay "0".
        if (selfPay == 2) {
            addParam("self_pay", "1");
            addParam("fxbc", "1");
        } else {
            addParam("self_pay", selfPay + "");
        }

        addParam("clientid", Util.getClientId());
        addParam("channelid", Util.getChannelId());
        addParam("src", src + "");
        addParam("tag_view", tag_view);
        addParam("page_id", fromType + "");

        ImageLoader.getInstance().sendGet(this);
        return this;
    }

    /**
     * 发送有层级的消息
     * 
     * @param callback
     * @param toUserId
     * @param type
     * @return
     */
    public NetRequest sendMessageWithLevel(ResultCallback callback, long toUserId, String type, int fromType) {
        this.callback = callback;
        id = 102;
        // Level messages go to send.php and carry level_type and page_id, with none of the
        // channel, content or src fields.
        url = "http://api.matchsite.example/msg/send.php?";

        addParam("from", PrefsUtil.getLoginUser().userId + "");
        addParam("to", toUserId + "");
        addParam("clientid", Util.getClientId());
        addParam("level_type", type);
        addParam("page_id", fromType + "");
        ImageLoader.getInstance().sendGet(this);
        return this;
    }

    /**
     * 批量发送消息
     * 
     * @param callback
     * @param toUserId
     * @return
     */
    public NetRequest sendBatchMessage(ResultCallback callback, long[] toUserId, int src) {
        this.callback = callback;
        id = 606;
        // Batch sends go to dosend_more.php under id 606, and all recipients travel in the single
        // to parameter.
        url = "http://api.matchsite.example/msg/dosend_more.php?";

        addParam("from", PrefsUtil.getLoginUser().userId + "");
        addParam("to", joinUserIds(toUserId));// to的格式为"[1001,1002,1003]"
        addParam("clientid", Util.getClientId());
        addParam("channelid", Util.getChannelId());
        addParam("src", src + "");
        ImageLoader.getInstance().sendGet(this);
        return this;
    }
}
