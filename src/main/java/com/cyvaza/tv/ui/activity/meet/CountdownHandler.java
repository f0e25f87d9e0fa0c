/*
 * Handles CountdownThread's once-a-second messages on the main thread and changes MeetActivity's
 * fields directly. What=5 shows 5, 4, 3, 2, 1 for each user. It then moves to the next user
 * through flipAvatar or, after lastIndex, saves the over-time and shows the expired layout. What=6
 * calls loadMatch once isOverHours reports two hours past the saved time; otherwise it shows the
 * expired layout with text built from the wait's end time.
 */
package com.cyvaza.tv.ui.activity.meet;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cyvaza.tv.utils.DateUtil;
import com.cyvaza.tv.utils.PrefsUtil;

import java.util.Calendar;

class CountdownHandler extends Handler{

	final MeetActivity activity;
	CountdownHandler(MeetActivity act){
		super();
		this.activity = act;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		switch(msg.what){
		case 5://倒计时
			activity.countdownText.setText(activity.countdown + "");
			if(activity.countdown > 1){
				activity.countdownText.setVisibility(View.VISIBLE);
				// When the count reaches 1 here, on the tick that showed 2, an unanswered user
				// gets one automatic relation 2 request before 1 is shown.
				activity.countdown --;
				//调取返回可见缘分接口
				if(activity.countdown == 1){//第4秒
					if((activity.currentIndex < activity.lastIndex) && (!activity.users.get(activity.currentIndex).responded)){//客户端最后一个数据请求不做这些操作
						activity.requestMeet(activity.users.get(activity.currentIndex).userId, 2); 
					}
				}
			} else {
				activity.countdown = 5;
				
				if(activity.currentIndex < activity.lastIndex){
					activity.currentIndex++;
					
					activity.flipAvatar();
				} else {
					// Clearing countingDown makes CountdownThread switch to posting what=6.
					activity.countingDown = false;
					PrefsUtil.setMeetOverTime(activity.currentUser.userId);
					activity.countdownText.setVisibility(View.GONE);
					activity.waitingLayout.setVisibility(View.GONE);
					activity.expiredLayout.setVisibility(View.VISIBLE);
				}
			}
			break;
		case 6://读条
			boolean isMore = DateUtil.isOverHours(Calendar.getInstance().getTimeInMillis(), PrefsUtil.getMeetOverTime(activity.currentUser.userId), 2);
			if(isMore) activity.loadMatch();
			else{
				activity.countdownText.setVisibility(View.GONE);
				activity.waitingLayout.setVisibility(View.GONE);
				activity.expiredLayout.setVisibility(View.VISIBLE);
				activity.expiredText.setText(DateUtil.formatElapsed(PrefsUtil.getMeetOverTime(activity.currentUser.userId) + activity.intervalMillis, Calendar.getInstance().getTimeInMillis()));
			}
			break;
		}
	}
}
