/*
 * Handles the server reply to a request that receives one mail from the unread list. Both outcomes
 * dismiss the loading indicator first. Then the code either opens the mail detail and marks its
 * row read, routes to 174000 when the result code is -8, or shows a toast. The fragment, mail and
 * row position are fixed at construction, so position must still index the same view in the
 * fragment's mailViews when the reply arrives.
 */
package com.cyvaza.tv.ui.fragment.mail;

import android.content.Intent;

import com.cyvaza.j_libs.http.ActionRouter;
import com.cyvaza.j_libs.http.ResultCallback;
import com.cyvaza.j_libs.net.bean.NetResult;
import com.cyvaza.tv.R;
import com.cyvaza.tv.data.beans.MailBean;
import com.cyvaza.tv.data.beans.TaskInfo;
import com.cyvaza.tv.ui.views.MailReceiveView;
import com.cyvaza.tv.utils.LoadingHelper;
import com.cyvaza.tv.utils.ToastUtil;
import com.cyvaza.tv.utils.Util;

class MailReceiveCallback2 implements ResultCallback
{
	final MailUnReadFragment fragment;
	private final MailBean mailBean;
	private final int position;
	
	MailReceiveCallback2(MailUnReadFragment fragment, MailBean mailBean, int position) {
		this.fragment = fragment;
		this.mailBean = mailBean;
		this.position = position;
	}
	
	@Override
	public void onError(int errorCode)
	{
		LoadingHelper.dismissLoading();
		// Error codes 0 and 1 get the network error toast; every other code gets the receive
		// failure toast.
		if (errorCode == 1 || errorCode == 0)
			ToastUtil.showToast(R.string.networkerror, false);
		else
			ToastUtil.showToast(R.string.receive_failed, false);
	}

	@Override
	public void onSuccess(Object response)
	{
		NetResult result = (NetResult) response;
		LoadingHelper.dismissLoading();
		// Code 1 with no data falls through to the failure toast, the same as any code other than
		// 1 or -8.
		if (result.code == 1 && result.data != null)
		{
			TaskInfo taskInfo = (TaskInfo) result.data;
			Util.openMailDetail(fragment.getActivity(), mailBean.fromUid, "inbox", taskInfo);

			((MailReceiveView) fragment.mailViews.get(position)).markRead(mailBean.fromUid);
		}
		else if (result.code == -8)
		{
			Intent intent = new Intent();
			intent.putExtra("msg", fragment.getResources().getString(R.string.pay_dialog_a));
			ActionRouter.getInstance().route(fragment.getActivity(), Integer.valueOf(174000), intent);
		}
		else
			ToastUtil.showToast(R.string.receive_failed, false);
	}
	
};
