/*
 * Notified by MailSender when a send reply carries success code 1.
 */
package com.cyvaza.tv.utils;

public interface SendCallback {
	public void onFinished();
}
