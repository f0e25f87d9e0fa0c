/*
 * Receives each page of meet records for MeetRecordActivity. A requestPage of 1 is the first load:
 * only that load dismisses the loading dialog and clears old records, and it swaps the title
 * layout for the content. Later pages append to records. After every non-empty page the pager is
 * rebuilt from the whole list: page count, arrow, pages, fragments and an adapter notify. The
 * loading flag is cleared on every outcome.
 */
package com.cyvaza.tv.ui.activity.meet;

import android.view.View;

import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.j_libs.http.ResultCallback;
import com.cyvaza.tv.R;
import com.cyvaza.tv.response.GroupListResponse;
import com.cyvaza.tv.utils.LoadingHelper;
import com.cyvaza.tv.utils.ToastUtil;

class MeetRecordDataCallback implements ResultCallback
{
    
    final MeetRecordActivity activity;
    
    MeetRecordDataCallback(MeetRecordActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onError(int errCode)
    {
        activity.loading = false;
        // A failed first load hides the content and shows the title layout as the empty state.
        if (activity.requestPage == 1)
        {
            LoadingHelper.dismissLoading();
            activity.contentLayout.setVisibility(View.GONE);
            activity.titleLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            // The failed page is asked for again on the next move past the last pager page.
            activity.requestPage--;
        }
        if (errCode == 1 || errCode == 0)
        {
            ToastUtil.showToast(R.string.toast_connection_timeout_exception, false);
        }
        else
        {
            ToastUtil.showToast(R.string.toast_load_data_error, false);
        }
    }
    
    @Override
    public void onSuccess(Object object)
    {
        // A null reply hides the content and shows the title layout whatever requestPage is, also
        // on a later page.
        if (object == null)
        {
            LoadingHelper.dismissLoading();
            activity.loading = false;
            activity.contentLayout.setVisibility(View.GONE);
            activity.titleLayout.setVisibility(View.VISIBLE);
        }
        else if (object instanceof GroupListResponse)
        {
            if (activity.requestPage == 1)
            {
                LoadingHelper.dismissLoading();
            }
            activity.loading = false;
            GroupListResponse response = (GroupListResponse)object;
            // datafinish 1: the server has no page after this one.
            activity.noMoreData = response.dataFinish == 1;
            if (response.groups != null && !response.groups.isEmpty())
            {
                // Only the first page clears the list; later pages are appended, so records holds
                // everything loaded so far.
                if (activity.requestPage == 1)
                {
                    activity.records.clear();
                }
                activity.records.addAll(response.groups);
                
                // 每页9项
                if (activity.records.size() % 9 == 0)
                {
                    activity.pageCount = activity.records.size() / 9;
                }
                else
                {
                    activity.pageCount = activity.records.size() / 9 + 1;
                }
                
                if (activity.pageCount > 1)
                {
                    activity.nextArrow.setVisibility(View.VISIBLE);
                }
                JLog.logDebug("AAA", "meetBeans=" + activity.records.size());
                JLog.logDebug("AAA", "fragmentItemNum=" + activity.pageCount);
                JLog.logDebug("AAA", "pageIndex=" + activity.requestPage);
                
                // setPageFragments must run before notifyDataSetChanged, because getCount returns
                // the count that setPageFragments caches from the map.
                activity.splitPages();
                activity.createFragments();
                activity.pagerAdapter.setPageFragments(activity.pageFragments);
                activity.pagerAdapter.notifyDataSetChanged();
                activity.contentLayout.setVisibility(View.VISIBLE);
                activity.titleLayout.setVisibility(View.GONE);
                JLog.logDebug("MeetRecordActivity", "size=" + activity.records.size());
                
            }
            else if (activity.requestPage == 1)
            {
                activity.contentLayout.setVisibility(View.GONE);
                activity.titleLayout.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            activity.loading = false;
            if (activity.requestPage == 1)
            {
                LoadingHelper.dismissLoading();
            }
        }
    }
}
