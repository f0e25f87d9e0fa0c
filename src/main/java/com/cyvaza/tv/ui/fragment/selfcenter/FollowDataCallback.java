/*
 * Handles the result of the follow-list request for a MyFollowItemFragment. On success it replaces
 * the fragment's followUsers list with the returned photos and redraws the grid with that count.
 * On an empty or failed result it picks a toast based on whether the fragment already shows data.
 */
package com.cyvaza.tv.ui.fragment.selfcenter;

import com.cyvaza.j_libs.http.ResultCallback;
import com.cyvaza.tv.R;
import com.cyvaza.tv.response.PhotoListResponse;
import com.cyvaza.tv.utils.ToastUtil;

/**
 * 关注的接口数据回调处理
 */
class FollowDataCallback implements ResultCallback {

    final MyFollowItemFragment fragment;

    FollowDataCallback(MyFollowItemFragment myFollowItemFragment) {
        this.fragment = myFollowItemFragment;
    }

    @Override
    public void onError(int errorCode) {
        // 错误码为0或1且已有数据时提示网络不稳定
        if (errorCode == 0 || errorCode == 1) {
            if (!fragment.followUsers.isEmpty()) {
                ToastUtil.showToast(R.string.p_net_unstable, false);
            }
        } else if (fragment.followUsers.isEmpty()) {
            ToastUtil.showToast(R.string.p_request_failed, false);
        }
    }

    @Override
    public void onSuccess(Object object) {
        // Results of any other type are ignored without a toast.
        if (object instanceof PhotoListResponse) {
            PhotoListResponse response = (PhotoListResponse) object;
            if (response.photos == null || response.photos.isEmpty()) {
                // An empty page that still reports hasMore counts as a failed request. With
                // hasMore false and no data shown, the user is told they follow no one.
                if (response.hasMore) {
                    ToastUtil.showToast(R.string.p_request_failed, false);
                } else {
                    if (fragment.followUsers.isEmpty()) {
                        ToastUtil.showToast(R.string.p_no_follow_anyone, false);
                    }
                }
            } else {
                // Clearing before addAll replaces rather than appends, so a response of 5 photos
                // always ends in updateGrid(5), whatever was shown before.
                fragment.followUsers.clear();
                fragment.followUsers.addAll(response.photos);
                fragment.updateGrid(fragment.followUsers.size());
            }
        }
    }

}
