/*
 * Shows two overlapping focusable tiles: the left one sends a request through FateSendRequest, and
 * the right one routes to action 161000. A success reply, delivered through CupidHandler, saves a
 * start time per user in SettingPrefs and starts a one-day countdown that replaces the left tile;
 * each tick is handler message 2 and the end is message 3. Focus moves between the tiles through a
 * FocusGroup registered as "CupidActivity", whose listener forwards presses to handleClick. A
 * time-tick receiver keeps the header date and time current.
 */
package com.cyvaza.tv.ui.activity.cupid;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvaza.focus.control.FocusManager;
import com.cyvaza.focus.control.view.FocusGroup;
import com.cyvaza.focus.control.view.FocusItem;
import com.cyvaza.j_libs.http.ActionRouter;
import com.cyvaza.tv.R;
import com.cyvaza.tv.T_Application;
import com.cyvaza.tv.net.FateSendRequest;
import com.cyvaza.tv.ui.activity.T_BaseActivity;
import com.cyvaza.tv.utils.DialogUtil;
import com.cyvaza.tv.utils.DateUtil;
import com.cyvaza.tv.utils.LoadingHelper;
import com.cyvaza.tv.utils.PrefsUtil;
import com.cyvaza.tv.utils.ScaleAnimations;
import com.cyvaza.tv.utils.ScreenUtils;
import com.cyvaza.tv.utils.SettingPrefs;
import com.cyvaza.tv.data.beans.profile.UserProfile;

/**
 * 小丘比竞猜首页
 * 
 */
public class CupidActivity extends T_BaseActivity {

	// current user info
	UserProfile currentUser;
	// 焦点id
	int focusedId = -1;
	/**
	 * Scale given to the focused tile, and reversed by CupidFocusListener when focus leaves it.
	 */
	float focusScale = 1.15f;
	protected boolean pendingRefresh = false;

	// title bar
	TextView timeText;
	TextView dateText;
	// container
	private RelativeLayout contentLayout;
	private ImageView decorImage1;
	private ImageView decorImage2;
	private ImageView decorImage3;
	private ImageView decorImage4;
	// buttons container
	RelativeLayout containerLayout;
	RelativeLayout firstLayout;

	RelativeLayout secondLayout;

	private Button leftButton;

	private Button rightButton;

	TextView countdownText;

	/**
	 * Carries countdown ticks and request replies; onDestroy clears its queue so no tick runs
	 * after the activity is gone.
	 */
	Handler handler = new CupidHandler(this);


	/**
	 * A startTime of 0 is treated as no join; endTime is always set to startTime plus 86400000 ms,
	 * one day.
	 */
	protected long startTime;
	protected long endTime;
	/**
	 * Set by message 2 and cleared by message 3; while true, the left tile only logs its click.
	 */
	protected boolean countdownRunning = false;

	/**
	 * 点击事件
	 */
	final void handleClick(int id) {
		// Both tiles log the click through DialogUtil with a fixed numeric id before acting.
		switch (id) {
		case R.id.upid_cont_left_rl:
			DialogUtil.dispatchEvent(1, "点击事件", 2131427724);
			if (!countdownRunning) {
				openRule();
			}
			break;
		case R.id.upid_cont_right_rl:
			DialogUtil.dispatchEvent(1, "点击事件", 2131427725);
			ActionRouter.getInstance().route(this,
					Integer.valueOf(161000), null);
			break;
		default:
			break;
		}
	}

	private void initViews() {
		timeText =  (TextView) findViewById(R.id.text_time);
		dateText =  (TextView) findViewById(R.id.text_date);
		contentLayout = (RelativeLayout) findViewById(R.id.content_layout);
		decorImage1 = (ImageView) findViewById(R.id.image_cupid1);
		decorImage2 = (ImageView) findViewById(R.id.image_cupid2);
		decorImage3 =  (ImageView) findViewById(R.id.image_cupid3);
		decorImage4 =  (ImageView) findViewById(R.id.image_cupid4);
		// buttons container
		containerLayout = (RelativeLayout) findViewById(R.id.container_layout);
		firstLayout =  (RelativeLayout) findViewById(R.id.upid_cont_left_rl);
		secondLayout =  (RelativeLayout) findViewById(R.id.upid_cont_right_rl);
		leftButton =  (Button) findViewById(R.id.cupid_left);
		rightButton =  (Button) findViewById(R.id.cupid_right);
		countdownText =  (TextView) findViewById(R.id.text_countdown);

		firstLayout.setBackgroundColor(Color.TRANSPARENT);
		secondLayout.setBackgroundColor(Color.TRANSPARENT);

		// The left tile is 340x140 dp and the right tile 220x140 dp, placed to its right with a
		// -40 dp margin, so the two overlap by 40 dp and bringToFront decides which edge shows.
		RelativeLayout.LayoutParams firstParams = new RelativeLayout.LayoutParams(
				ScreenUtils.dpToPx(340f), ScreenUtils.dpToPx(140f));
		firstLayout.setLayoutParams(firstParams);

		RelativeLayout.LayoutParams secondParams = new RelativeLayout.LayoutParams(
				ScreenUtils.dpToPx(220f), ScreenUtils.dpToPx(140f));
		secondParams.addRule(RelativeLayout.RIGHT_OF,R.id.upid_cont_left_rl);
		secondParams.setMargins(ScreenUtils.dpToPx(-40f), 0, 0, 0);
		secondLayout.setLayoutParams(secondParams);

		// Two thirds of the screen width plus 100 dp, by half the screen height; e.g. a 1920x1080
		// screen where 1 dp is 1 px gives 1280+100 = 1380 by 540.
		RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
				(T_Application.screenWidth * 2 / 3)
						+ ScreenUtils.dpToPx(100f),
				T_Application.screenHeight / 2);
		relativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		relativeParams.setMargins(0, ScreenUtils.dpToPx(20f), 0, 0);
		contentLayout.setLayoutParams(relativeParams);
	}

	final void updateCountdown() {
		long now = System
				.currentTimeMillis();
		long timeDiff = endTime
				- now;
		// Example: 3,723,500 ms left gives leftSeconds 3723, so hours 1, minutes 2, seconds 3; the
		// % 86400 drops whole days.
		long leftSeconds = timeDiff / 1000;
		long hours = leftSeconds % 86400 / 3600;
		long minutes = leftSeconds % 86400 % 3600 / 60;
		long seconds = leftSeconds % 86400 % 3600 % 60;
		countdownText.setText(String.format(getString(R.string.countdown_text),
                hours, minutes, seconds));

		// Each tick hides the left tile again, so it stays hidden for as long as the countdown
		// runs.
		countdownText.setVisibility(View.VISIBLE);
		firstLayout.setVisibility(View.INVISIBLE);

		// 3: countdown finished, 2: next tick
		if (leftSeconds <= 0) {
			handler.sendEmptyMessage(3);
		} else {
			handler.sendEmptyMessageDelayed(2,
					1000);
		}
	}

	/**
	 * A startTime of 0 counts as no start. The countdown runs only if now lies from start up to
	 * (not including) end; otherwise the left tile shows.
	 */
	final void syncCountdownState() {
		long now = System.currentTimeMillis();
		if (startTime == 0 || !(startTime <= now && now < endTime)) {
			countdownText.setVisibility(View.INVISIBLE);
			firstLayout.setVisibility(View.VISIBLE);
		} else {
			// Inside the window only a tick is scheduled here; the text and tile visibility change
			// when it runs a second later.
			handler.sendEmptyMessageDelayed(2, 1000);
		}
	}

	/**
	 * 焦点处理
	 */
	private void setupFocus() {
		// Prefers the left tile when visible, else the right; if neither is visible it still falls
		// back to the left id.
		if (firstLayout.getVisibility() == View.VISIBLE) {
			focusedId = R.id.upid_cont_left_rl;
		} else if (secondLayout.getVisibility() == View.VISIBLE) {
			focusedId = R.id.upid_cont_right_rl;
		} else {
			focusedId = R.id.upid_cont_left_rl;
		}
		// Each of the two items names the other's id, which is how focus moves between the tiles.
		FocusGroup group = new FocusGroup("CupidActivity",
				new CupidFocusListener(this), new FocusItem(firstLayout, -1,
						-1, -1, R.id.upid_cont_right_rl), new FocusItem(
						secondLayout, -1, -1, R.id.upid_cont_left_rl, -1));
		FocusManager.getInstance().register(group);
		// Registration has to come first, since refreshFocus asks for focus by this group name.
		refreshFocus();
	}

	private void highlightFocused() {
		// Only a visible tile is raised, relaid out, scaled and given the focus background; a
		// hidden focused tile changes nothing.
		switch (focusedId) {
		case R.id.upid_cont_left_rl:
			if (firstLayout.getVisibility() == View.VISIBLE) {
				firstLayout.bringToFront();
				containerLayout.requestLayout();
				ScaleAnimations.scaleTo(firstLayout, focusScale);
				firstLayout.setBackgroundResource(R.drawable.cupid_bb_bg);
			}
			break;
		case R.id.upid_cont_right_rl:
			if (secondLayout.getVisibility() == View.VISIBLE) {
				secondLayout.bringToFront();
				containerLayout.requestLayout();
				ScaleAnimations.scaleTo(secondLayout, focusScale);
				secondLayout.setBackgroundResource(R.drawable.cupid_bb_bg);
			}
			break;
		default:
			break;
		}
	}

	private void openRule() {
		LoadingHelper.showLoading(this);
		// CupidRequestCallback dismisses the loading indicator shown above on either outcome.
		new FateSendRequest().sendFate(new CupidRequestCallback(this));
	}

	public void refreshFocus() {
		FocusManager.getInstance().requestFocusById(
				"CupidActivity", focusedId);
		highlightFocused();
	}

	private final BroadcastReceiver timeTickReceiver = new CupidTimeReceiver(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// currentUser must be non-null here, since its userId keys the stored start time below.
		currentUser = PrefsUtil.getLoginUser();
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_cupid);
		initViews();

		// The right tile shows from the start; the left tile's visibility is settled by
		// syncCountdownState.
		secondLayout.setVisibility(View.VISIBLE);

		startTime = SettingPrefs.getLastCupidDate(currentUser.userId);
		endTime = startTime + 86400000;
		syncCountdownState();

		// 标题
		timeText.setText(DateUtil.getCurrentDate());
		dateText.setText(DateUtil.getCurrentTime());
		// ACTION_TIME_TICK arrives once a minute; the receiver is unregistered in onDestroy.
		registerReceiver(timeTickReceiver, new IntentFilter(
				Intent.ACTION_TIME_TICK));
		// Runs after syncCountdownState so the initial focus follows whichever tile is visible.
		setupFocus();
	}

	@Override
	protected void onDestroy() {
		FocusManager.getInstance().unregister("CupidActivity");
		handler.removeCallbacksAndMessages(null);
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
		// Restores focus to the last focused id on return, without redoing the highlight.
		FocusManager.getInstance().requestFocusById(
				"CupidActivity", focusedId);
		DialogUtil.showMessage("CupidActivity");
	}

}
