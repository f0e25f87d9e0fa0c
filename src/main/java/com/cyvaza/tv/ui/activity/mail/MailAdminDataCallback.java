/*
 * Receives each page of admin mails for MailAdminActivity and updates the activity's shared fields
 * directly. It appends the new items to mails, recomputes totalPages, splits the items into pages
 * and rebuilds the fragments. It then gives the fragments to the pager adapter and refreshes it.
 * The loading flag is cleared after every reply. The loading indicator is dismissed for the first
 * request, and also whenever mails is still empty.
 */
package com.cyvaza.tv.ui.activity.mail;

import android.view.View;

import java.util.ArrayList;

import com.cyvaza.j_libs.http.ResultCallback;
import com.cyvaza.j_libs.net.bean.NetResult;
import com.cyvaza.tv.R;
import com.cyvaza.tv.utils.LoadingHelper;
import com.cyvaza.tv.utils.ToastUtil;

class MailAdminDataCallback implements ResultCallback {

    final MailAdminActivity activity;

    MailAdminDataCallback(MailAdminActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int statusCode) {
        // The flag is reset on failure as well as on success, so it never stays set after a reply.
        activity.loading = false;
        if (activity.requestPage == 1) {
            LoadingHelper.dismissLoading();
        }
        // Status 0 or 1 means there is no more data, and the toast appears only if some mails are
        // already shown. Any other status swaps the content for the pager container, but only when
        // nothing has been loaded.
        if (statusCode == 1 || statusCode == 0) {
            if (!activity.mails.isEmpty()) {
                ToastUtil.showToast(R.string.mail_admin_no_more, false);
            }
        } else if (activity.mails.isEmpty()) {
            activity.contentLayout.setVisibility(View.GONE);
            activity.pagerContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(Object data) {
        NetResult response = (NetResult) data;
        ArrayList adminItems = (ArrayList) response.data;
        if (adminItems != null && !adminItems.isEmpty()) {
            activity.contentLayout.setVisibility(View.VISIBLE);
            activity.pagerContainer.setVisibility(View.GONE);
            // Nine mails are shown per page
            if (adminItems.size() % 9 == 0) {
                // Ceiling division over this response only: 18 items give 2 pages, and 19 give
                // 19/9 + 1 = 3.
                activity.totalPages = adminItems.size() / 9;
            } else {
                activity.totalPages = adminItems.size() / 9 + 1;
            }
            activity.mails.addAll(adminItems);
            // Checked against the accumulated list, so the next arrow is hidden only while all
            // mails fit on one page.
            if (activity.mails.size() <= 9) {
                activity.nextArrow.setVisibility(View.INVISIBLE);
            }
            // splitPages receives only this response's items, not the whole mails list.
            activity.splitPages(adminItems);
            activity.createPageFragments();
            activity.pagerAdapter.setFragments(activity.fragments);
            activity.pagerAdapter.notifyDataSetChanged();
            activity.pager.setVisibility(View.VISIBLE);
            if (activity.requestPage == 1) {
                LoadingHelper.dismissLoading();
            }
        } else if ((adminItems == null || adminItems.isEmpty()) && activity.requestPage != 1) {
            // An empty later page (the parser leaves data null) makes the loaded page count the
            // shown count, which ends the prefetching.
            activity.shownPageCount = activity.loadedPageCount;
        }
        // Runs after either branch, so a first page with no items also dismisses loading and shows
        // the empty layout.
        if (activity.mails.isEmpty()) {
            LoadingHelper.dismissLoading();
            activity.contentLayout.setVisibility(View.GONE);
            activity.pagerContainer.setVisibility(View.VISIBLE);
        }
        activity.loading = false;
    }

}
