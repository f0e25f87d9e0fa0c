/*
 * Handles the server reply to the star-name list request for ChooseStarActivity, closing the
 * loading indicator on every outcome. On success it fills the activity's letterMap from the reply,
 * then builds a new ChooseStarPagerAdapter and attaches it to the fragment pager. Status codes 0
 * and 1 show the network error toast. Other codes, a non-1 reply code and an empty list show the
 * no-data toast.
 */
package com.cyvaza.tv.ui.activity.starface;

import com.cyvaza.j_libs.http.ResultCallback;
import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.R;
import com.cyvaza.tv.response.StringListResponse;
import com.cyvaza.tv.utils.LoadingHelper;
import com.cyvaza.tv.utils.ToastUtil;

/**
 * 选择明星的网络回调类
 */
class ChooseStarDataCallback implements ResultCallback {

	final ChooseStarActivity activity;

	ChooseStarDataCallback(ChooseStarActivity activity) {
		this.activity = activity;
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

	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(Object response) {

		LoadingHelper.dismissLoading();
		// A null response only closes the loading indicator and shows nothing.
		if (response != null) {
			StringListResponse dataResponse = (StringListResponse) response;
			// 获取数据成功
			if (dataResponse.code == 1) {
				JLog.logDebug("ChooseStarActivity", "====size=======" + (dataResponse.stringLists == null ? 0 : dataResponse.stringLists.size()));
				if (dataResponse.stringLists != null && dataResponse.stringLists.size() > 0) {
					for (int i = 0; i < dataResponse.stringLists.size(); i++) {
						// Key i is the page index, and ChooseStarPagerAdapter.getItem reads
						// letterMap by the same index, so list entry 0 feeds page 0.
						activity.letterMap.put(i, dataResponse.stringLists.get(i).starNames);
					}
					// The adapter is created only after letterMap is filled, because getItem
					// copies names out of it when a page is first built.
					activity.pagerAdapter = new ChooseStarPagerAdapter(activity);
					activity.fragmentPager.setAdapter(activity.pagerAdapter);
				}else{
					ToastUtil.showToast(R.string.server_no_data, false);
				}
			} else {
				ToastUtil.showToast(R.string.server_no_data, false);
			}
		}
	}

}
