/*
 * Steps the logged-in user through matched users, one flipping partner avatar at a time beside
 * their own, with yes, no and later cards driven by TV focus. onCreate picks placeholder avatars
 * and builds the views. It then loads matches or, within two hours of the saved over-time, shows
 * the expired layout, and starts CountdownThread. That thread, CountdownHandler and
 * FlipAnimationListener share the package-private fields users, currentIndex, lastIndex,
 * countdown, visible and countingDown. visible gates the ticks and is cleared after onStop and
 * while a yes or no request is pending.
 */
package com.cyvaza.tv.ui.activity.meet;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.cyvaza.focus.control.FocusManager;
import com.cyvaza.focus.control.view.FocusGroup;
import com.cyvaza.focus.control.view.FocusItem;
import com.cyvaza.j_libs.http.ActionRouter;
import com.cyvaza.j_libs.http.ImageLoader;
import com.cyvaza.tv.R;
import com.cyvaza.tv.common.StringResources;
import com.cyvaza.tv.T_Application;
import com.cyvaza.tv.data.beans.MatchUser;
import com.cyvaza.tv.data.beans.profile.UserProfile;
import com.cyvaza.tv.net.MeetFindBackRequest;
import com.cyvaza.tv.ui.activity.T_BaseActivity;
import com.cyvaza.tv.utils.DateUtil;
import com.cyvaza.tv.utils.DialogUtil;
import com.cyvaza.tv.utils.LoadingHelper;
import com.cyvaza.tv.utils.PrefsUtil;
import com.cyvaza.tv.utils.ScaleAnimations;
import com.cyvaza.tv.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class MeetActivity extends T_BaseActivity {
	
	TextView timeText, dateText;
	RelativeLayout waitingLayout, headerLayout;
	private RelativeLayout secondAvatarLayout;
	private ImageView firstAvatar;
	private Animation flipAnimation;
	ImageView evenFlipImage;
	ImageView oddFlipImage;
	TextView countdownText;
	private RelativeLayout yesCard, noCard, laterCard;
	RelativeLayout buttonRow;
	private TextView yesLabel , noLabel, laterLabel;
	
	RelativeLayout expiredLayout;
	TextView expiredText;
	
	ArrayList<MatchUser> users;
	/**当前登录用户**/
	UserProfile currentUser;
	
	/**
	 * View id of the focused card; initFocus starts it on the yes card and refreshFocus re-applies
	 * it.
	 */
	int focusId = -1;
	float scaleFactor = 1.15f;
	/**
	 * All start at -1. CountdownHandler resets countdown to 5 after each user, and yes, no, the
	 * automatic request and advancing all act only while currentIndex < lastIndex.
	 */
	int lastIndex = -1, currentIndex = -1, countdown = -1;
	
	/**
	 * Volatile because CountdownThread reads these while the main thread writes them.
	 */
	volatile boolean visible = false,
			countingDown = false;
	
	/**
	 * 2 * 60 * 60 * 1000 = 7,200,000 ms, added to the saved over-time to get when the wait ends.
	 */
	long intervalMillis = 2 * 60 * 60 * 1000;//延迟两个小时
	
	int partnerAvatarRes;//j_person_male/j_person_female
	private int selfAvatarRes;
	/**
	 * Registered in initViews for the once-a-minute ACTION_TIME_TICK broadcast and unregistered in
	 * onDestroy.
	 */
	private final BroadcastReceiver timeTickReceiver = new MeetActivityTimeReceiver(this);
	/**倒计时线程**/
	private Thread countdownThread = new CountdownThread(this);
	/**信息prcessHandler**/
	Handler countdownHandler = new CountdownHandler(this);
	
	/**
	 * Acts on the id of the clicked card. Yes and no need a user still before lastIndex; later
	 * needs only a non-empty list.
	 */
	final void onButtonClick(int id){
		switch(id){
		case R.id.focus_meet_avatar_even_layout://看资料
			DialogUtil.dispatchEvent(1, "点击事件", R.string.talkingdata_meet_profile);
			// Opening a profile only needs currentIndex to be a valid list position.
			if((users == null) || (currentIndex < 0) || (currentIndex >= users.size())) return;
			openProfile(currentIndex);
			break;
		case R.id.focus_meet_yes_card:
			DialogUtil.dispatchEvent(1, "点击事件", R.string.talkingdata_meet_say_hello);
			//打个招呼
			if((users == null) || (users.size() == 0)) return;
			// Nothing is sent once currentIndex has reached lastIndex, for example when both are
			// 3.
			if(lastIndex <= currentIndex) return;
			LoadingHelper.showLoading(this);
			// Stops CountdownThread posting ticks, so the countdown holds while the request is
			// pending.
			visible = false;
			// Relation 1 is sent here; relation 2 is sent by the no card and by CountdownHandler
			// on the fourth tick.
			requestMeet(users.get(currentIndex).userId, 1); 
			break;
		case R.id.focus_meet_no_card://不认识
			DialogUtil.dispatchEvent(1, "点击事件", R.string.talkingdata_meet_no);
			if((users == null) || (users.size() == 0)) return;
			if(lastIndex <= currentIndex) return;
			LoadingHelper.showLoading(this);
			visible = false;
			requestMeet(users.get(currentIndex).userId, 2);
			break;
		case R.id.focus_meet_later_card://稍后再看
			DialogUtil.dispatchEvent(1, "点击事件", R.string.talkingdata_meet_later);
			if((users == null) || (users.size() == 0)) return;
			ActionRouter.getInstance().route(this, 115000, null);
			break;
		}
	}
	/**
	 * 请求返回可见缘分
	 * @param userId
	 * @param relation
	 */
	final void requestMeet(long userId, int relation){
		// Each call builds a new request; the reply goes to a MeetActionCallback bound to this
		// activity.
		MeetFindBackRequest request = new MeetFindBackRequest();
		request.controlMeet(new MeetActionCallback(this), userId, relation);
	}
	/**
	 * 初始化视图
	 */
	private void initViews() {
		timeText = (TextView) findViewById(R.id.focus_meet_time);
		dateText = (TextView) findViewById(R.id.focus_meet_date);
		waitingLayout = (RelativeLayout) findViewById(R.id.focus_waiting_layout);
		headerLayout = (RelativeLayout) findViewById(R.id.focus_meet_header_layout);
		
		secondAvatarLayout = (RelativeLayout) findViewById(R.id.focus_meet_avatar_even_layout);
		
		firstAvatar = (ImageView) findViewById(R.id.focus_meet_avatar_odd);
		evenFlipImage = (ImageView) findViewById(R.id.focus_meet_avatar_even);
		oddFlipImage = (ImageView) findViewById(R.id.focus_meet_avatar_odd_flip);
		
		
		countdownText = (TextView) findViewById(R.id.focus_meet_countdown);
		buttonRow = (RelativeLayout) findViewById(R.id.focus_meet_button_row);
		yesCard = (RelativeLayout) findViewById(R.id.focus_meet_yes_card);
		noCard = (RelativeLayout) findViewById(R.id.focus_meet_no_card);
		laterCard = (RelativeLayout) findViewById(R.id.focus_meet_later_card);
		buttonRow = (RelativeLayout) findViewById(R.id.focus_meet_button_row);
		yesLabel=(TextView) findViewById(R.id.focus_meet_yes_label);
		noLabel=(TextView) findViewById(R.id.focus_meet_no_label);
		laterLabel=(TextView) findViewById(R.id.focus_meet_later_label);
		expiredLayout = (RelativeLayout) findViewById(R.id.focus_expired_layout);
		expiredText = (TextView) findViewById(R.id.focus_expired_text);
		
		// Every avatar view is screenWidth / 5 + 50dp wide and screenHeight * 2 / 3 - 100dp high,
		// so on 1920x1080 it is 384px + 50dp by 720px - 100dp.
		LayoutParams firstAvatarParams = new LayoutParams(
				T_Application.screenWidth / 5 + ScreenUtils.dpToPx(50), T_Application.screenHeight * 2 / 3 - ScreenUtils.dpToPx(100)
		);
		firstAvatar.setLayoutParams(firstAvatarParams);
		
		LayoutParams evenAvatarLayoutParams = new LayoutParams(
				T_Application.screenWidth / 5 + ScreenUtils.dpToPx(50), T_Application.screenHeight * 2 / 3 - ScreenUtils.dpToPx(100)
		);
		evenAvatarLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.focus_meet_avatar_odd);
		evenAvatarLayoutParams.setMargins(ScreenUtils.dpToPx(50), 0, 0, 0);
		secondAvatarLayout.setLayoutParams(evenAvatarLayoutParams);
		
		LayoutParams evenFlipParams = new LayoutParams(
				T_Application.screenWidth / 5 + ScreenUtils.dpToPx(50), T_Application.screenHeight * 2 / 3 - ScreenUtils.dpToPx(100)
		);
		evenFlipImage.setLayoutParams(evenFlipParams);
		
		LayoutParams oddFlipParams = new LayoutParams(
				T_Application.screenWidth / 5 + ScreenUtils.dpToPx(50), T_Application.screenHeight * 2 / 3 - ScreenUtils.dpToPx(100)
		);
		oddFlipImage.setLayoutParams(oddFlipParams);
		
		LayoutParams buttonRowParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
		);
		buttonRowParams.addRule(RelativeLayout.BELOW, R.id.focus_meet_header_layout);
		buttonRowParams.setMargins(0, ScreenUtils.dpToPx(40), 0, 0);
		buttonRow.setLayoutParams(buttonRowParams);
		buttonRow.setGravity(Gravity.CENTER);
		
		LayoutParams yesParams = new LayoutParams(
				ScreenUtils.dpToPx(240), ScreenUtils.dpToPx(140)
		);
		yesCard.setLayoutParams(yesParams);
		
		LayoutParams noParams = new LayoutParams(ScreenUtils.dpToPx(240), ScreenUtils.dpToPx(140));
		noParams.addRule(RelativeLayout.RIGHT_OF, R.id.focus_meet_yes_card);
		// A -40dp left margin overlaps the cards, which is why highlightFocus brings the focused
		// one to the front.
		noParams.setMargins(ScreenUtils.dpToPx(-40),0,0,0);
		noCard.setLayoutParams(noParams);
		
		LayoutParams laterParams = new LayoutParams(ScreenUtils.dpToPx(220), ScreenUtils.dpToPx(140));
		laterParams.addRule(RelativeLayout.RIGHT_OF, R.id.focus_meet_no_card);
		laterParams.setMargins(ScreenUtils.dpToPx(-40),0,0,0);
		laterCard.setLayoutParams(laterParams);
		
		
		firstAvatar.setImageResource(selfAvatarRes);
		evenFlipImage.setImageResource(partnerAvatarRes);
		oddFlipImage.setImageResource(partnerAvatarRes);
		
		yesCard.setBackgroundColor(Color.TRANSPARENT);
		noCard.setBackgroundColor(Color.TRANSPARENT);
		laterCard.setBackgroundColor(Color.TRANSPARENT);
		
		if((currentUser != null) && (!TextUtils.isEmpty(currentUser.avatarUrl))){
			if(!currentUser.avatarUrl.equals("null")){
				ImageLoader.getInstance().displayImage(null, currentUser.avatarUrl, firstAvatar, selfAvatarRes, selfAvatarRes);
			}
		}
		
		timeText.setText(DateUtil.getCurrentDate());
		dateText.setText(DateUtil.getCurrentTime());
		registerReceiver(timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
		
		initFocus();
	}
	
	private void openProfile(int index){
		Intent intent = new Intent();
		String sex = "m";
		// The list holds the sex as its label; any other value is sent as "f".
		if(StringResources.getGenderLabel("m").equals(users.get(index).sex)) sex = "m";
		else sex = "f";
		// The profile screen gets uid, sex as "m" or "f" and src 1 through route 106000.
		intent.putExtra("uid", users.get(index).userId);
		intent.putExtra("sex", sex);
		intent.putExtra("src", 1);
		ActionRouter.getInstance().route(this, 106000, intent);
	}
	
	/**
	 * 初始化Focus
	 */
	private void initFocus() {
		focusId = R.id.focus_meet_yes_card;
		// Each item names four neighbour ids, with -1 for none. The cards point first to the
		// avatar layout and third and fourth to the cards beside them; the avatar layout points
		// second to the yes card.
		FocusGroup focusGroup = new FocusGroup(
				"MeetActivity", 
				new MeetFocusListener(this), 
				new FocusItem(yesCard, R.id.focus_meet_avatar_even_layout, -1, -1, R.id.focus_meet_no_card),
				new FocusItem(noCard, R.id.focus_meet_avatar_even_layout, -1, R.id.focus_meet_yes_card, R.id.focus_meet_later_card),
				new FocusItem(laterCard, R.id.focus_meet_avatar_even_layout, -1, R.id.focus_meet_no_card, -1),
				new FocusItem(secondAvatarLayout, -1, R.id.focus_meet_yes_card, -1, -1)
		);
		
		FocusManager.getInstance().register(focusGroup);
	}

	
	/**
	 * Highlights only the card in focusId; the avatar layout case leaves everything as is.
	 */
	private void highlightFocus(){
		switch(focusId){
		case R.id.focus_meet_yes_card://现在就打招呼
			// The cards overlap, so the focused one is raised and its parent is laid out again to
			// apply the new order before the card is scaled by scaleFactor.
			yesCard.bringToFront();
			buttonRow.requestLayout();
			
			ScaleAnimations.scaleTo(yesCard, scaleFactor);
			
			yesCard.setBackgroundResource(R.drawable.j_meet_focus_yes_card);
			break;
		case R.id.focus_meet_no_card://不认识
			noCard.bringToFront();
			buttonRow.requestLayout();
			
			ScaleAnimations.scaleTo(noCard, scaleFactor);
			
			noCard.setBackgroundResource(R.drawable.j_meet_focus_yes_card);
			break;
		case R.id.focus_meet_later_card://稍后再说
			laterCard.bringToFront();
			buttonRow.requestLayout();
			
			ScaleAnimations.scaleTo(laterCard, scaleFactor);
			
			laterCard.setBackgroundResource(R.drawable.j_meet_focus_yes_card);
			
			break;
		case R.id.focus_meet_avatar_even_layout:
			break;
		}
	}
	
	final void flipAvatar(){
		// Returns without animating when the list is missing or currentIndex is past its end.
		if((users == null) || (currentIndex >= users.size())) return;
		// Even indexes animate oddFlipImage and odd ones evenFlipImage, while
		// FlipAnimationListener loads the other view; for index 3, evenFlipImage animates and
		// oddFlipImage shows user 3.
		if(currentIndex % 2 == 0){
			oddFlipImage.startAnimation(flipAnimation);
		}
		else{
			evenFlipImage.startAnimation(flipAnimation);
		}
	}
	
	final void loadMatch(){
		// Asks for the match list with a MeetListCallback bound to this activity; called from
		// onCreate and from CountdownHandler once the wait is over.
		MeetFindBackRequest request = new MeetFindBackRequest();
		request.findMeet(new MeetListCallback(this));
	}

	/**
	 * 刷新当前界面焦点
	 */
	public void refreshFocus() {
		// Re-applies focusId in the "MeetActivity" group, then redraws its highlight; onResume
		// calls this.
		FocusManager.getInstance().requestFocusById("MeetActivity", focusId);
		highlightFocus();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The login user and both placeholders are set before initViews, which uses them. The
		// user's own placeholder is male only for "m" and the partner's only for "f", so any other
		// sex gives female for both.
		currentUser = PrefsUtil.getLoginUser();
		selfAvatarRes = "m".equals(currentUser.sex) ? R.drawable.j_person_male : R.drawable.j_person_female;
		partnerAvatarRes = "f".equals(currentUser.sex) ? R.drawable.j_person_male : R.drawable.j_person_female;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_meet);
		
		initViews();
		
		users = new ArrayList<MatchUser>();
		flipAnimation = AnimationUtils.loadAnimation(MeetActivity.this, R.anim.j_anim_flip);
		flipAnimation.setAnimationListener(new FlipAnimationListener(this));
		
		waitingLayout.setVisibility(View.GONE);
		expiredLayout.setVisibility(View.GONE);
		//获取是否超过了2小时
		boolean isMore = DateUtil.isOverHours(Calendar.getInstance().getTimeInMillis(), PrefsUtil.getMeetOverTime(currentUser.userId), 2);
		if(isMore) loadMatch();
		else{
			// With countingDown false, the thread posts what=6 each second to re-check the wait.
			countingDown = false;
			
			waitingLayout.setVisibility(View.GONE);
			expiredLayout.setVisibility(View.VISIBLE);
			expiredText.setText(DateUtil.formatElapsed(PrefsUtil.getMeetOverTime(currentUser.userId) + intervalMillis, Calendar.getInstance().getTimeInMillis()));
		}
		// Started last, so the views, list and animation it reaches through the handler already
		// exist.
		countdownThread.start();
	}

	@Override
	protected void onDestroy() {
		// Drops the focus group registered in initFocus and the receiver registered in initViews;
		// CountdownThread ends on its own once isDestroyed is true.
		FocusManager.getInstance().unregister("MeetActivity");
		super.onDestroy();
		unregisterReceiver(timeTickReceiver);
	}
	@Override
	protected void onPause() {
		super.onPause();
		DialogUtil.showLoading();
	}
	@Override
	protected void onResume() {
		super.onResume();
		visible = true;
		refreshFocus();
		DialogUtil.showMessage("MeetActivity");
	}
	@Override
	protected void onStop() {
		super.onStop();
		// Stops the ticks while the screen is hidden; onPause leaves visible set.
		visible = false;
	}
}
