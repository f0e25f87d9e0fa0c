/*
 * Callback for the sendMessageWithLevel request that MailSender.sendDailyMail makes when no mail
 * was sent today. A success is posted to the sender's SendHandler as message 1. An error clears
 * the shared sending flag, closes the loading dialog and shows a toast.
 */
package com.cyvaza.tv.utils;

import android.os.Message;

import com.cyvaza.j_libs.http.ImageLoader;
import com.cyvaza.j_libs.http.ResultCallback;
import com.cyvaza.tv.R;

class FirstSendCallback implements ResultCallback {

	final MailSender sender;

	FirstSendCallback(MailSender mailsender) {
		sender = mailsender;
	}

	@Override
	public void onError(int errorCode) {
		// Cleared first so a later sendIfNotSent call can start a new send.
		MailSender.sending = false;
		LoadingHelper.dismissLoading();
		ImageLoader.getInstance();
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
		// The reply rides in obj, which may be null; SendHandler checks for that.
		Message msg = sender.handler.obtainMessage(1);
		msg.obj = obj;
		sender.handler.sendMessage(msg);
	}

}
