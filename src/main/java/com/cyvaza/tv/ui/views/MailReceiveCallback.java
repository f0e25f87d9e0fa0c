/*
 * Handles the reply to an avatar request for a MailReceiveView. On success with code 1 and a
 * detail, it loads the returned avatar URL into the view's avatar image. Errors close the shared
 * loading dialog and show a toast.
 */
package com.cyvaza.tv.ui.views;

import com.cyvaza.j_libs.http.ImageLoader;
import com.cyvaza.j_libs.http.ResultCallback;
import com.cyvaza.tv.R;
import com.cyvaza.tv.response.PictureResponse;
import com.cyvaza.tv.utils.LoadingHelper;
import com.cyvaza.tv.utils.ToastUtil;

/**
 * @ClassName: MailReceiveCallback
 * @Description: 收信界面数据回调
 */
class MailReceiveCallback implements ResultCallback{

	/**
	 * The view whose imageRequest and avatarView fields the success path reads and writes.
	 */
	final MailReceiveView mailView;

	MailReceiveCallback(MailReceiveView mailreceiveview)
    {
        mailView = mailreceiveview;
    }

	/**
	 * 错误代码回调，0和1提示连接错误，其余提示信件内容无法获取
	 */
	@Override
	public void onError(int i) {
		LoadingHelper.dismissLoading();
		// Codes 0 and 1 both give the connection-error toast; any other code, negatives included,
		// gives the content-unavailable toast.
		switch (i) {
		case 1:
			ToastUtil.showToast(R.string.error_connect_text , false);
			break;
		case 0:
			ToastUtil.showToast(R.string.error_connect_text , false);
			break;
	   default:
			ToastUtil.showToast(R.string.mail_content_unacquirable , false);
		    break;
		}
	}

	@Override
	public void onSuccess(Object obj) {
		// A reply of any other type is ignored, with no toast.
		if (obj instanceof PictureResponse) {
			PictureResponse response = (PictureResponse) obj;	
			if ((response.code == 1) && (response.detail != null))
	        {
				String s = response.detail.avatarUrl;
				// The previous container is passed in and the returned one stored, so each call
				// hands ImageLoader the request made by the last one.
				mailView.imageRequest = ImageLoader.getInstance().displayImage(mailView.imageRequest, s, mailView.avatarView, R.drawable.icon_def, R.drawable.icon_def);
	        } else {
	        	ToastUtil.showToast(R.string.mail_content_unacquirable , false);
	        }
		}
	}
	
}
