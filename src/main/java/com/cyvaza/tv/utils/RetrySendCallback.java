/*
 * Receives the reply to MailSender.requestSend. Errors clear the shared sending flag, close the
 * loading dialog and show a toast. Message 3 makes SendHandler close the dialog and resend with
 * state 0. Message 2 makes it close the dialog and show the result through handleResponse.
 */
package com.cyvaza.tv.utils;

import android.content.Intent;
import android.os.Message;

import com.cyvaza.j_libs.http.ActionRouter;
import com.cyvaza.j_libs.http.ImageLoader;
import com.cyvaza.j_libs.http.ResultCallback;
import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.j_libs.util.StringUtil;
import com.cyvaza.tv.R;
import com.cyvaza.tv.response.ApiRequest;

/**
 * Callback for the send request. Replies are routed by go: 999008 goes to what 3, 126000
 * opens action 174000 here, and everything else goes to what 2.
 */
class RetrySendCallback implements ResultCallback {

	final MailSender sender;
	
	RetrySendCallback(MailSender mailsender) {
		sender = mailsender;
	}

	@Override
	public void onError(int errorCode) {
		// Cleared before the toast so the user can start another send.
		MailSender.sending = false;
		LoadingHelper.dismissLoading();
		ImageLoader.getInstance();
		// Codes 0 and 1 give the connection toast; any other code gives the send-failure toast.
		switch (errorCode) {
		case 1:
			ToastUtil.showToast(R.string.error_connect_text , false);
			break;

		case 0:
			ToastUtil.showToast(R.string.error_connect_text , false);
			break;

		default:
			ToastUtil.showToast(R.string.send_mail_error_message , false);
			break;
		}
	}

	@Override
	public void onSuccess(Object obj) {
		
		ApiRequest resultMessage = (ApiRequest) obj;
		// A non-empty go must be numeric, or parseInt throws.
		if(!StringUtil.isEmpty(resultMessage.go)){
			// Comparison is on the parsed int, so a go of "00999008" matches as well as "999008".
			if(Integer.parseInt(resultMessage.go)==999008){
				JLog.logDebug("TTT", "RETURN_SEND_MATCH 不贴邮票发送二次拦截");
				Message msg = sender.handler.obtainMessage(3);
				msg.obj = obj;
				sender.handler.sendMessage(msg);
			}else if (Integer.parseInt(resultMessage.go)==126000){//跳转我的礼物
				JLog.logDebug("TTT", "我的礼物跳转 response.go=" + resultMessage.go);
				// This branch ends the send here, so it clears the flag and dialog itself instead
				// of leaving that to SendHandler.
				MailSender.sending = false;
				LoadingHelper.dismissLoading();
				Intent intent = new Intent();
				intent.putExtra("msg", sender.activity.getResources().getString(R.string.gift_need_to_received_text));
				ActionRouter.getInstance().route(sender.activity, Integer.valueOf(174000), intent);
			}else{
				Message msg = sender.handler.obtainMessage(2);
				msg.obj = obj;
				sender.handler.sendMessage(msg);
			}
		}else{
			// A null or empty go takes the same path as an unmatched go.
			JLog.logDebug("TTT", "RETURN_SEND_MATCH 不贴邮票发送");
			Message msg = sender.handler.obtainMessage(2);
			msg.obj = obj;
			sender.handler.sendMessage(msg);
		}
	}
	
}
