/*
 * Sends a letter to one user and shows the outcome. sendDailyMail compares today's date with the
 * login user's lastMailDate. On the same day it calls requestSend directly; otherwise it first
 * calls sendMessageWithLevel with FirstSendCallback. Replies reach SendHandler through that
 * callback and RetrySendCallback. SendHandler then resends, opens action 176000, or passes the
 * reply to handleResponse. The static sending flag is set by sendDailyMail and cleared by the
 * reply handlers.
 */
package com.cyvaza.tv.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.cyvaza.j_libs.http.ActionRouter;
import com.cyvaza.tv.R;
import com.cyvaza.tv.matchdb.impl.MatchDaoImpl;
import com.cyvaza.tv.net.MessageRequest2;
import com.cyvaza.tv.response.ApiRequest;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @ClassName: MailSender
 * @Description: 发送信件的帮助类
 */
public class MailSender {
	Activity activity;
	private long userId;
	private String sourceTag;//————来源
	private int category;//————类目
	private int subType;
	private String lastSendDate;
	/**
	 * Static, so while it is set it blocks sendIfNotSent on every MailSender. requestSend alone
	 * does not set it.
	 */
	public static boolean sending = false;
	private SendCallback callback;
	/**
	 * Set by requestSend for any non-zero sendState; SendHandler clears it when such a send
	 * returns code 1.
	 */
	boolean retryPending = false;
	int resultType;
	String resultContent;
	
	/**
	 * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
	 * creates this MailSender.
	 */
	Handler handler = new SendHandler(this);
	
	public MailSender(Activity activity, long uid, int category, int subType, String sourceTag, SendCallback callback) {
		this.activity = activity;
		userId = uid;
		this.category = category;
		this.subType = subType;
		this.callback = callback;
		this.sourceTag = sourceTag;
	}
	
	final void requestSend(int sendState) {
		// Replaces any loading dialog with the sending message before the request, since
		// RetrySendCallback and SendHandler dismiss it.
		LoadingHelper.showLoadingMessage(activity, R.string.write_letter_and_send_loading_text);
		if (sendState != 0) {
			retryPending = true;
		}
		new MessageRequest2().sendMessage(new RetrySendCallback(this), userId, sendState, category, sourceTag, subType);
	}

	public void sendIfNotSent() {
		if(!sending)
			sendDailyMail();
	}
	
	public void sendWithType(int sendState) {
		requestSend(sendState);
	}
	
	/**
	 * 将请求回调的处理结果体现在界面上面
	 * 
	 */
	public void handleResponse(ApiRequest apiRequest) {
		sending = false;
		// Code 1 is success. -126 opens action 174000, and -122 toasts the server message as is.
		// Any other code toasts the server message, or the generic send error when that message is
		// empty.
		switch (apiRequest.code) {
		case -126:
			Intent intent = new Intent();
			intent.putExtra("msg", activity.getResources().getString(R.string.send_mail_golden_tip_text));
			ActionRouter.getInstance().route(activity, Integer.valueOf(174000), intent);
			break;

		// 发送成功
		case 1:
			// The user is recorded through MatchDaoImpl only when a callback was given; the
			// success toast shows either way.
			if (callback != null) {
				new MatchDaoImpl().addUser(userId);
				callback.onFinished();
			}
			ToastUtil.showToast(R.string.send_mail_success, true);
			break;
		
		case -122:
			ToastUtil.showToast(apiRequest.msg, false);
			break;
		
		default:
			if (Util.isEmpty(apiRequest.msg)) {
				ToastUtil.showToast(R.string.send_mail_error_message, false);
			}else{
				ToastUtil.showToast(apiRequest.msg, false);
			}
			break;
		}
	}

	/**
	 * @Title 发送信件
	 */
	@SuppressLint("SimpleDateFormat")
    public void sendDailyMail() {
		sending = true;

		Date date = new Date();
		// Compared as yyyy-MM-dd text, so only the calendar day matters: two sends on one day at
		// different hours both take requestSend(0).
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
		String last = PrefsUtil.getLoginUser().lastMailDate;
		lastSendDate = sf.format(date);
		if (last != null && last.equals(lastSendDate)) {
			requestSend(0);
		} else {
			LoadingHelper.showLoading(activity);
			new MessageRequest2().sendMessageWithLevel(new FirstSendCallback(this), userId, "1001", subType);
		}
	}

}
