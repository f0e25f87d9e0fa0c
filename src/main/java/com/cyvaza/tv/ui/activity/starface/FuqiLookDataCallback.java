/*
 * Handles the search-record reply for FuqiLookResultActivity and closes the loading indicator
 * either way. Error codes 0 and 1 show the network toast, and other codes show the no-data toast.
 * A RecordListResponse with records replaces activity.searchRecords. The record at
 * activity.currentIndex then has its avatar loaded into photoView1, with alternateAvatarRes as
 * both placeholder and error image. A response of any other type is ignored, and an empty or null
 * record list shows the data_empty toast.
 */
package com.cyvaza.tv.ui.activity.starface;

import android.text.TextUtils;

import com.cyvaza.j_libs.http.ImageLoader;
import com.cyvaza.j_libs.http.ResultCallback;
import com.cyvaza.tv.R;
import com.cyvaza.tv.data.beans.SearchRecord;
import com.cyvaza.tv.response.RecordListResponse;
import com.cyvaza.tv.utils.LoadingHelper;
import com.cyvaza.tv.utils.ToastUtil;

class FuqiLookDataCallback implements ResultCallback {

	final FuqiLookResultActivity activity;

	FuqiLookDataCallback(FuqiLookResultActivity fuqiLookResultActivity) {
		activity = fuqiLookResultActivity;
	}

	@Override
	public void onError(int statusCode) {
		LoadingHelper.dismissLoading();

        // 网络错误
        if (statusCode == 1 || statusCode == 0)
        	ToastUtil.showToast(R.string.network_error,false);
            // 服务器返回错误
        else
        	ToastUtil.showToast(R.string.server_no_data,false);

	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object response) {
		LoadingHelper.dismissLoading();
        if (response instanceof RecordListResponse) {// 成功
            RecordListResponse dataAvatarListResponse = (RecordListResponse) response;
            if (dataAvatarListResponse.records != null && !dataAvatarListResponse.records.isEmpty()) {
                // Clear then addAll replaces the old records instead of appending to them.
                activity.searchRecords.clear();
                activity.searchRecords.addAll(dataAvatarListResponse.records);

                if (activity.searchRecords != null && activity.searchRecords.size() > 0) {
                    // photoView1 is raised above its sibling cards, and centerCard is laid out
                    // again so the new drawing order takes effect.
                    activity.photoView1.bringToFront();
                    activity.centerCard.requestLayout();
                    // currentIndex is not reset here, so it must be below the new list's size. An
                    // empty URL or the literal text "null" loads nothing and leaves photoView1 as
                    // it was.
                    if(!TextUtils.isEmpty(((SearchRecord) activity.searchRecords.get(activity.currentIndex)).avatarUrl) && !((SearchRecord) activity.searchRecords.get(activity.currentIndex)).avatarUrl.equals("null") ){
                    	// "_iphone" is removed from the URL, so ".../a_iphone.jpg" becomes
                    	// ".../a.jpg".
                    	ImageLoader.getInstance().displayImage(null, ((SearchRecord) activity.searchRecords.get(activity.currentIndex)).avatarUrl.replace("_iphone", "")
                                , activity.photoView1, activity.alternateAvatarRes, activity.alternateAvatarRes);
                    }
                }
            } else {
            	ToastUtil.showToast(R.string.data_empty,false);
            }
        }

	}

}
