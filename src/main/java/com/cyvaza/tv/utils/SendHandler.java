/*
 * Handles send replies on the thread that created the owning MailSender, keyed by what: 1 from
 * FirstSendCallback, 2 and 3 from RetrySendCallback. Where a send ends, it clears the shared
 * sending flag. It then resends through requestSend, opens action 176000 with the reply text, or
 * hands the reply to MailSender.handleResponse.
 */
package com.cyvaza.tv.utils;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.cyvaza.j_libs.http.ActionRouter;
import com.cyvaza.tv.response.ApiRequest;

class SendHandler extends Handler {

	final MailSender sender;

	SendHandler(MailSender mailsender) {
		super();
		sender = mailsender;
	}

	@Override
	public void handleMessage(Message msg) {
		ApiRequest ApiRequest = null;
		switch (msg.what) {
		case 1:
			LoadingHelper.dismissLoading();
			// A null reply ends the send with no toast.
			if (msg.obj == null){
				MailSender.sending = false;
				return;
			}
			ApiRequest = (ApiRequest) msg.obj;
			switch (ApiRequest.code) {
			// Code 0 goes on to a normal send in state 0, with the sending flag still set.
			case 0:
				sender.requestSend(0);
				break;

			case 1:
			case 2:
				// Stored on the sender, then passed as the content extra to action 176000, started
				// for result with request code 1100.
				sender.resultContent = ApiRequest.msg;
				sender.resultType = ApiRequest.code;
				// 设置标志量
				MailSender.sending = false;
				Intent intent = new Intent();
				intent.putExtra("content", sender.resultContent);
				// The leftText and rightText extras are added only when at least two links2
				// exist.
				if (ApiRequest.links2 != null && ApiRequest.links2.length > 1) {
					intent.putExtra("leftText", ApiRequest.links2[0]);
					intent.putExtra("rightText", ApiRequest.links2[1]);
				}
				ActionRouter.getInstance().startActionForResult(sender.activity, 1100, Integer.valueOf(176000), intent);
				break;

			default:
				sender.handleResponse(ApiRequest);
				break;
			}
			break;
			
		case 2:
			MailSender.sending = false;
			LoadingHelper.dismissLoading();
			if (msg.obj != null) {
				ApiRequest = (ApiRequest) msg.obj;
				// retryPending is cleared only on success; any other code leaves it set.
				if (ApiRequest.code == 1 && sender.retryPending) {
					sender.retryPending = false;
				}
				sender.handleResponse(ApiRequest);
			}
			break;
			
		case 3:
			MailSender.sending = false;
			LoadingHelper.dismissLoading();
			// The flag is cleared and the dialog closed just before requestSend shows a new dialog
			// and resends with state 0.
			sender.requestSend(0);
			break;
		
		default:
			break;
		}
	}

}
