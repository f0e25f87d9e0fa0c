/*
 * Handles the result of a mail list request for MailSendActivity by reading and writing the
 * activity's fields directly. On success it appends the returned mails to mailItems and sets
 * totalPages at nine mails per page. It then rebuilds the page fragments and hands them to the
 * pager adapter. An error, or a result that leaves mailItems empty, swaps the content layout for
 * the footer. Because it changes views, it has to run on the activity's main thread.
 */
package com.cyvaza.tv.ui.activity.mail;

import android.view.View;

import com.cyvaza.j_libs.http.ResultCallback;
import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.R;
import com.cyvaza.tv.data.beans.MailBean;
import com.cyvaza.tv.response.GroupResponse;
import com.cyvaza.tv.utils.LoadingHelper;
import com.cyvaza.tv.utils.ToastUtil;

import java.util.ArrayList;

class MailSendCallback implements ResultCallback{

	final MailSendActivity activity;
	
	MailSendCallback(MailSendActivity mailSendActivity) {
		activity = mailSendActivity;
	}

	@Override
	public void onError(int statusCode) {
		// The in-flight flag is cleared first, whatever the status, so another request can start.
		activity.loading = false;
		// The loading dialog is dismissed here only for the first page request.
		if (activity.requestPage == 1) {
			LoadingHelper.dismissLoading();
		}
		// Status 0 or 1 gets a timeout toast, but only when mails are already shown. Any other
		// status shows the footer, and only if nothing has been loaded yet.
		if (statusCode != 1 && statusCode != 0) {
			if (activity.mailItems.isEmpty()) {
				activity.contentLayout.setVisibility(View.GONE);
				activity.footerLayout.setVisibility(View.VISIBLE);
			}
		} else if (!activity.mailItems.isEmpty()) {
			ToastUtil.showToast(R.string.server_connect_timeout, false);
		}
	}

	@Override
	public void onSuccess(Object obj) {
		GroupResponse resp = (GroupResponse) obj;
		ArrayList<MailBean> list = resp.mails;
		if (list != null && !list.isEmpty()) {
			activity.contentLayout.setVisibility(View.VISIBLE);
			activity.footerLayout.setVisibility(View.GONE);
			
			// nine mails per page
			if (list.size() % 9 == 0) {
				activity.totalPages = list.size() / 9;
			} else {
				activity.totalPages = list.size() / 9 + 1;
			}
			activity.mailItems.addAll(list);
			// With nine or fewer mails in total there is no next page, so the right arrow is
			// hidden.
			if (activity.mailItems.size() <= 9) {
				activity.rightArrow.setVisibility(View.INVISIBLE);
			}
			
			// splitPages gets only this batch, not the accumulated mailItems.
			activity.splitPages(list);
			activity.createFragments();
			activity.pagerAdapter.setFragments(activity.pageFragments);
			activity.pagerAdapter.notifyDataSetChanged();
			activity.mailPager.setVisibility(View.VISIBLE);
			
			if (activity.requestPage == 1) {
				LoadingHelper.dismissLoading();
			}
			JLog.logDebug("MailSendActivity","------------------size--------------" + activity.mailItems.size());
		}
		else if (list != null && list.isEmpty() && activity.requestPage != 1) {
			activity.lastPageCount = activity.pageCount;
		}
		
		// This runs after both branches, so a null list or an empty first page also ends here and
		// shows the footer.
		if (activity.mailItems.isEmpty()) {
			LoadingHelper.dismissLoading();
			activity.contentLayout.setVisibility(View.GONE);
			activity.footerLayout.setVisibility(View.VISIBLE);
		}
		activity.loading = false;
	}

}
