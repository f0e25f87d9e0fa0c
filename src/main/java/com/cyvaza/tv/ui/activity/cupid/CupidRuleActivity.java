/*
 * Shows a static page whose header text is the only item in a focus group registered as
 * "CupidRuleActivity", so RuleFocusListener receives back presses and closes the page. The content
 * box gets the same size as in CupidActivity. A time-tick receiver keeps the header date and time
 * current from onCreate until onDestroy.
 */
package com.cyvaza.tv.ui.activity.cupid;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvaza.focus.control.FocusManager;
import com.cyvaza.focus.control.view.FocusGroup;
import com.cyvaza.focus.control.view.FocusItem;
import com.cyvaza.tv.R;
import com.cyvaza.tv.T_Application;
import com.cyvaza.tv.ui.activity.T_BaseActivity;
import com.cyvaza.tv.utils.DateUtil;
import com.cyvaza.tv.utils.DialogUtil;
import com.cyvaza.tv.utils.ScreenUtils;

/**
 * 活动规则
 * 
 */
public class CupidRuleActivity extends T_BaseActivity {

	private TextView titleText;
	TextView timeText;
	TextView dateText;
	private RelativeLayout contentLayout;
	private RelativeLayout ruleLayout;  

	private void setupFocus() {

		// With this single item, focus stays on the header; refreshFocus asks for it by
		// R.id.header_text, so titleText must be that view.
		FocusGroup group = new FocusGroup("CupidRuleActivity",
				new RuleFocusListener(this), new FocusItem(titleText, -1, -1,
						-1, -1));
		FocusManager.getInstance().register(group);
		this.refreshFocus();
	}

	public void refreshFocus() {
		FocusManager.getInstance().requestFocusById(
				"CupidRuleActivity", R.id.header_text);
	}

	private final BroadcastReceiver timeTickReceiver = new CupidRuleTimeReceiver(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_cupid_rule);
		titleText = (TextView) this.findViewById(R.id.header_text);
		timeText = (TextView) this.findViewById(R.id.text_time);
		dateText = (TextView) this.findViewById(R.id.text_date);
	    contentLayout = (RelativeLayout) findViewById(R.id.content_layout);
		ruleLayout = (RelativeLayout) findViewById(R.id.rule_layout);
		
		  // Two thirds of the screen width plus 100 dp, by half the screen height, centred
		  // horizontally with a 20 dp top margin, matching CupidActivity.
		  RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                  (T_Application.screenWidth * 2 / 3)
                          + ScreenUtils.dpToPx(100f),
                  T_Application.screenHeight / 2);
          relativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
          relativeParams.setMargins(0, ScreenUtils.dpToPx(20f), 0, 0);
          contentLayout.setLayoutParams(relativeParams);
		// 标题
		timeText.setText(DateUtil.getCurrentDate());
		dateText.setText(DateUtil.getCurrentTime());
		registerReceiver(timeTickReceiver, new IntentFilter(
				Intent.ACTION_TIME_TICK));
		setupFocus();
	}
	
	@Override
	protected void onDestroy() {
		// The focus group is dropped before teardown so the manager no longer calls back into this
		// page; the receiver is unregistered after super.onDestroy.
		FocusManager.getInstance().unregister("CupidRuleActivity");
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

		DialogUtil.showMessage("CupidRuleActivity");
	}

}
