/*
 * Receives each page of received mails for MailReceiveActivity from a GroupResponse. New beans are
 * appended to mailItems and totalPages is recomputed. The beans are then split into pages, and the
 * rebuilt fragments go to the pager adapter. An empty later page sets lastPageCount to pageCount,
 * and the footer replaces the content whenever nothing has been loaded. The loading flag is
 * cleared after every reply.
 */
package com.cyvaza.tv.ui.activity.mail;

import android.view.View;

import java.util.ArrayList;

import com.cyvaza.j_libs.http.ResultCallback;
import com.cyvaza.tv.R;
import com.cyvaza.tv.response.GroupResponse;
import com.cyvaza.tv.data.beans.MailBean;
import com.cyvaza.tv.utils.LoadingHelper;
import com.cyvaza.tv.utils.ToastUtil;

class MailReceiveDataCallback implements ResultCallback {

    final MailReceiveActivity activity;

    MailReceiveDataCallback(MailReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int statusCode) {
        // The flag is reset on failure as well as on success, so it never stays set after a reply.
        activity.loading = false;
        if (activity.requestPage == 1) {
            LoadingHelper.dismissLoading();
        }
        // Status 0 or 1 shows the no-more toast only when mails are already shown. Any other
        // status shows the footer, but only when the list is empty.
        if (statusCode == 1 || statusCode == 0) {
            if (!activity.mailItems.isEmpty()) {
                ToastUtil.showToast(R.string.mail_admin_no_more, false);
            }
        } else if (activity.mailItems.isEmpty()) {
            // no content
            activity.contentLayout.setVisibility(View.GONE);
            activity.footerLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(Object data) {
        GroupResponse response = (GroupResponse) data;
        ArrayList<MailBean> beans = response.mails;
        if (beans != null && !beans.isEmpty()) {
            activity.contentLayout.setVisibility(View.VISIBLE);
            activity.footerLayout.setVisibility(View.GONE);
            // Nine mails are shown per page
            if (beans.size() % 9 == 0) {
                // Ceiling division over this response alone: 9 beans give 1 page, and 10 give 10/9
                // + 1 = 2.
                activity.totalPages = beans.size() / 9;
            } else {
                activity.totalPages = beans.size() / 9 + 1;
            }
            activity.mailItems.addAll(beans);
            // Counted on the accumulated list, so a first reply of 9 beans hides the right arrow.
            if (activity.mailItems.size() <= 9) {
                activity.rightArrow.setVisibility(View.INVISIBLE);
            }
            // splitPages receives only the new beans, not all of mailItems.
            activity.splitPages(beans);
            activity.createFragments();
            activity.pagerAdapter.setFragments(activity.pageFragments);
            activity.pagerAdapter.notifyDataSetChanged();
            activity.mailPager.setVisibility(View.VISIBLE);
            if (activity.requestPage == 1) {
                LoadingHelper.dismissLoading();
            }
        } else if (beans != null && beans.isEmpty() && activity.requestPage != 1) {
            // no more content for next page
            activity.lastPageCount = activity.pageCount;
        }
        // Runs after either branch, so an empty first page still dismisses loading and shows the
        // footer.
        if (activity.mailItems.isEmpty()) {
            // no content at all
            LoadingHelper.dismissLoading();
            activity.contentLayout.setVisibility(View.GONE);
            activity.footerLayout.setVisibility(View.VISIBLE);
        }
        activity.loading = false;
    }

}
