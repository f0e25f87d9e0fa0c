/*
 * Shows matches in pages of three. onCreate picks a default icon and action label from the
 * logged-in user's sex, then wires views, focus, and a clock refreshed by a time-tick receiver.
 * When AudioConfig.recording is set it loads nearby users through loadMatchList; otherwise it
 * loads feeds through loadLuckList. Either callback fills matchList, sets pageCount and installs a
 * LuckPagerAdapter that builds LuckItemFragment pages into the shared fragments map.
 * onActivityResult either forwards a send type to the MailSender listener or reloads matches.
 */
package com.cyvaza.tv.ui.activity.match;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;

import com.cyvaza.focus.control.FocusManager;
import com.cyvaza.focus.control.view.FocusGroup;
import com.cyvaza.focus.control.view.FocusItem;
import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.R;
import com.cyvaza.tv.common.AudioConfig;
import com.cyvaza.tv.data.beans.Banner;
import com.cyvaza.tv.data.beans.profile.UserProfile;
import com.cyvaza.tv.net.NearbyUsersRequest;
import com.cyvaza.tv.net.VipInfoRequest;
import com.cyvaza.tv.ui.activity.T_BaseActivity;
import com.cyvaza.tv.ui.fragment.match.LuckItemFragment;
import com.cyvaza.tv.ui.views.FragmentPager;
import com.cyvaza.tv.utils.DateUtil;
import com.cyvaza.tv.utils.DialogUtil;
import com.cyvaza.tv.utils.LoadingHelper;
import com.cyvaza.tv.utils.MailSender;
import com.cyvaza.tv.utils.PrefsUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class LuckActivity extends T_BaseActivity {

	private TextView actionText;
	private boolean isMaleUser;
	private int iconRes;
	Context context;
	public int focusId;
	TextView timeText;
	TextView dateText;
	private TextView focusView;
	LuckPagerAdapter pagerAdapter;
	FragmentPager pager;
	ArrayList<Banner> matchList;
	int matchType;
	private UserProfile userInfo;
	private int pageIndex;
	HashMap<Integer, LuckItemFragment> fragments;
	/**
	 * pageCount stays -1 until a load succeeds. The adapter returns it as its count, and onResume
	 * treats any value of zero or less as having no pages.
	 */
	public int pageCount;
	/**
	 * The receiver is created once in the constructor so the instance registered in initViews is
	 * the same one unregistered in onDestroy.
	 */
	private final BroadcastReceiver timeReceiver;
	private MailSender listener;
	boolean loading;
	boolean loadFailed;

	public LuckActivity() {
		focusId = -1;
		isMaleUser = false;
		matchList = new ArrayList();
		matchType = 0;
		pageIndex = 0;
		fragments = new HashMap();
		pageCount = -1;
		timeReceiver = new TimeReceiver(this);
	}

	private void initViews() {
		timeText = (TextView) findViewById(R.id.current_time);
		dateText = (TextView) findViewById(R.id.current_date);
		actionText = (TextView) findViewById(R.id.text_action);
		focusView = (TextView) findViewById(R.id.text_exit);
		pager = (FragmentPager) findViewById(R.id.fragment_pager);
		timeText.setText(DateUtil.getCurrentDate());
		dateText.setText(DateUtil.getCurrentTime());
		// isMaleUser has already been set in onCreate before initViews runs.
		if (isMaleUser) {
			actionText.setText(getString(R.string.letter_search_text));
		} else {
			actionText.setText(getString(R.string.letter_choosing_text));
		}
		// TIME_TICK is sent once a minute and reaches only receivers registered in code. This
		// registration is undone in onDestroy.
		registerReceiver(timeReceiver, new IntentFilter("android.intent.action.TIME_TICK"));
	}
	
	private void initFocus() {
		// This is the same id that requestFocus asks FocusManager to focus.
		focusId = 2131623978;
		// The group holds only the exit view, under the name "LuckActivity", which requestFocus
		// and onDestroy use to address it.
		FocusGroup focusGroup = new FocusGroup("LuckActivity", new LuckFocusListener(this),
				new FocusItem(focusView, -1, -1, -1, -1));
		FocusManager.getInstance().register(focusGroup);
	}
	
	final void loadMatchList() {
		// LuckMatchCallback dismisses this loading dialog on every outcome.
		LoadingHelper.showLoading(this);
		(new NearbyUsersRequest(new LuckMatchCallback(this))).getNearbyUsers(matchType);
	}

	public void requestFocus() {
		FocusManager.getInstance().requestFocusById("LuckActivity", 2131623978);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		JLog.logDebug("AAA", (new StringBuilder()).append("--luCK-requestCode--").append(
				requestCode).toString());
		JLog.logDebug("AAA", (new StringBuilder()).append("--luCK-requestCode--").append(
				requestCode).toString());
		switch (requestCode) {
		case 1100:
			// For request 1100, result 1101 sends type 0 and 1102 sends type 1 through whatever
			// listener setListener last stored.
			if (resultCode == 1101) {
				listener.sendWithType(0);
			} else if (resultCode == 1102) {
				listener.sendWithType(1);
			}
			break;

		// Request 1000 reloads the match list only when it returns result 1003.
		case 1000:
			switch (resultCode) {
			case 1003:
				loadMatchList();
				break;
			}
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		context = this;
		userInfo = PrefsUtil.getLoginUser();
		// Without a logged-in user, isMaleUser keeps its constructor value of false. Sex "f"
		// counts as female, and any other value as male.
		if (userInfo == null) {
			iconRes = 2130837561;
		} else if (userInfo != null && userInfo.sex.equals("f")) {
			isMaleUser = false;
			iconRes = R.drawable.default_female;
		} else {
			isMaleUser = true;
			iconRes = R.drawable.default_male;
		}
		// The user fields are set before the layout is built, because initViews reads isMaleUser.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_luck);
		initViews();
		initFocus();
		requestFocus();
		pager.setOnPageChangeListener(new LuckPageChangeListener(this));
		if (AudioConfig.recording) {
			loadMatchList();
		} else {
			loadLuckList();
		}
	}
	
	@Override
	protected void onDestroy() {
		// The focus group is unregistered by the same name it was registered under in initFocus.
		FocusManager.getInstance().unregister("LuckActivity");
		super.onDestroy();
		unregisterReceiver(timeReceiver);
	}

	public void setListener(MailSender mailsender) {
		listener = mailsender;
	}

	public void loadLuckList() {
		(new VipInfoRequest(new LuckListCallback(this))).queryVipInfo();
	}

	// false pages forward, true pages back
	public void moveToPage(boolean next) {
		// Needs pagerAdapter, which exists only after a load callback has created it. Example:
		// with 3 pages on page 2, a forward call cannot advance, so in recording mode it requests
		// more matches instead.
		int currentItem = pager.getCurrentItem();
		int totalItem = pagerAdapter.getCount();
		if (!next) {
			if (currentItem < totalItem - 1) {
				currentItem++;
				pager.setCurrentItem(currentItem, true);
				LuckItemFragment luckitemfragment = fragments.get(currentItem);
				if (luckitemfragment != null) {
					// A forward move puts focus on the first item of the new page.
					luckitemfragment.focusFirst();
				}
			} else if (AudioConfig.recording) {
				loadMatchList();
			}
		}

		// For a forward call next is false, so this backward block is skipped.
		if ((next) && (currentItem > 0)) {
			currentItem--;
			pager.setCurrentItem(currentItem, true);
			LuckItemFragment luckitemfragment1 = fragments.get(currentItem);
			if (luckitemfragment1 != null) {
				// A backward move puts focus on the third item of the earlier page.
				luckitemfragment1.focusThird();
			}
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		DialogUtil.showLoading();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// While no pages exist, focus goes back to the exit view.
		if (pageCount <= 0) {
			requestFocus();
		}
		// The fragment for the current page may not be in the map yet, hence the null check.
		LuckItemFragment luckitemfragment = fragments.get(pager
				.getCurrentItem());
		if (luckitemfragment != null) {
			luckitemfragment.scheduleFocus();
		}
		DialogUtil.showMessage("LuckActivity");
	}

}
