/*
 * Receives the member list that starts a meet round in MeetActivity. A non-empty
 * MemberGroupResponse replaces activity.users and sets lastIndex to the list size. It then shows
 * the waiting layout, starts a countdown at 5 from index 0 and loads the first user's avatar into
 * evenFlipImage. An error or an empty list clears countingDown and shows a toast.
 */
package com.cyvaza.tv.ui.activity.meet;

import android.text.TextUtils;
import android.view.View;

import com.cyvaza.j_libs.http.ImageLoader;
import com.cyvaza.j_libs.http.ResultCallback;
import com.cyvaza.tv.R;
import com.cyvaza.tv.response.MemberGroupResponse;
import com.cyvaza.tv.utils.ToastUtil;

class MeetListCallback implements ResultCallback
{
    
    final MeetActivity activity;
    
    MeetListCallback(MeetActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onError(int errCode)
    {
        // Any failure clears countingDown; error codes 0 and 1 get the timeout toast and every
        // other code gets the load-error toast.
        activity.countingDown = false;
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
        // A reply of any other type, or null, is ignored and leaves countingDown as it was.
        if (object instanceof MemberGroupResponse)
        {
            MemberGroupResponse response = (MemberGroupResponse)object;
            if (response.memberGroups != null && !response.memberGroups.isEmpty())
            {
                // The list is cleared before adding, so a repeated reply replaces the users
                // instead of appending to them.
                activity.users.clear();
                activity.users.addAll(response.memberGroups);
                activity.lastIndex = activity.users.size();
                
                if (activity.lastIndex > 0)
                {
                    activity.waitingLayout.setVisibility(View.VISIBLE);
                    activity.expiredLayout.setVisibility(View.GONE);
                    activity.countingDown = true;
                    activity.countdownText.setVisibility(View.VISIBLE);
                    activity.countdown = 5;
                    
                    activity.currentIndex = 0;
                    activity.evenFlipImage.bringToFront();
                    activity.headerLayout.requestLayout();
                    // An empty avatarUrl or the literal text "null" skips the image load, leaving
                    // evenFlipImage with whatever it already showed.
                    if (TextUtils.isEmpty(activity.users.get(activity.currentIndex).avatarUrl)
                        || activity.users.get(activity.currentIndex).avatarUrl.equals("null"))
                    {
                    }
                    else
                    {
                        ImageLoader.getInstance().displayImage(null,
                            activity.users.get(activity.currentIndex).avatarUrl,
                            activity.evenFlipImage,
                            activity.partnerAvatarRes,
                            activity.partnerAvatarRes);
                    }
                }
                else
                {
                    activity.countingDown = false;
                }
            }
            else
            {
                activity.countingDown = false;
                
                ToastUtil.showToast(R.string.toast_load_data_error, false);
            }
        }
    }
    
}
