/*
 * Handles the server's reply to the action the user took on the candidate shown in MeetActivity.
 * Every outcome dismisses the loading dialog and sets activity.visible to true. A reply with code
 * 1 marks that candidate as responded and, if visible was still false, moves the countdown on to
 * the next candidate.
 */
package com.cyvaza.tv.ui.activity.meet;

import android.view.View;

import com.cyvaza.j_libs.http.ResultCallback;
import com.cyvaza.tv.R;
import com.cyvaza.tv.response.EmptyResponse;
import com.cyvaza.tv.utils.LoadingHelper;
import com.cyvaza.tv.utils.ToastUtil;

class MeetActionCallback implements ResultCallback
{
    
    final MeetActivity activity;
    
    /** The user answered, fixed when the request is made: the countdown may move on before the answer arrives. */
    final int index;
    
    /**
     * Must be built when the request is sent, because it reads currentIndex at that moment.
     */
    MeetActionCallback(MeetActivity activity)
    {
        this.activity = activity;
        this.index = activity.currentIndex;
    }
    
    @Override
    public void onError(int errCode)
    {
        LoadingHelper.dismissLoading();
        if (errCode == 1 || errCode == 0)
        {
            ToastUtil.showToast(R.string.toast_connection_timeout_exception, false);
        }
        else
        {
            ToastUtil.showToast(R.string.toast_load_data_error, false);
        }
        activity.visible = true;
    }
    
    @Override
    public void onSuccess(Object object)
    {
        LoadingHelper.dismissLoading();
        // A null reply only restores visible and marks no one.
        if (object == null)
        {
            activity.visible = true;
        }
        else
        {
            EmptyResponse emptyResponse = (EmptyResponse)object;
            if (emptyResponse.code == 1)
            {
                // Uses the captured index, not currentIndex, so the flag lands on the user this
                // reply belongs to.
                activity.users.get(index).responded = true;
                
                // Advancing hides the countdown, restarts it at 5 and increments currentIndex
                // before flipAvatar is called.
                if (!activity.visible)
                {
                    ToastUtil.showToast(R.string.toast_meet_meet_success, true);
                    activity.countdownText.setVisibility(View.GONE);
                    activity.countdown = 5;
                    activity.currentIndex++;
                    activity.flipAvatar();
                }
            }
            else
            {
                ToastUtil.showToast(R.string.toast_load_data_error, false);
            }
            
            activity.visible = true;
        }
    }
    
}
