/*
 * Shows two side-by-side entry cards sized from the screen dimensions, under a date and time
 * header that gets a minute-tick receiver for the activity's life. A focus group lets the remote
 * move between the two cards, and onItemSelected sends the chosen card to one of two routes.
 * restoreFocus runs on every resume and returns focus to focusedId, which initViews sets to the
 * left card.
 */
package com.cyvaza.tv.ui.activity.starface;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvaza.focus.control.FocusManager;
import com.cyvaza.focus.control.view.FocusGroup;
import com.cyvaza.focus.control.view.FocusItem;
import com.cyvaza.j_libs.http.ActionRouter;
import com.cyvaza.tv.R;
import com.cyvaza.tv.T_Application;
import com.cyvaza.tv.ui.activity.T_BaseActivity;
import com.cyvaza.tv.utils.DateUtil;
import com.cyvaza.tv.utils.DialogUtil;
import com.cyvaza.tv.utils.ScreenUtils;

/**
 * 
 * 我和明星脸页面
 */
public class StarFaceActivity extends T_BaseActivity {

	TextView dateView;
    TextView timeView;
    private RelativeLayout leftLayout;
    private RelativeLayout rightLayout;

	// focus id
	int focusedId = -1;

	/** 日期更新监听器 */
	private final BroadcastReceiver timeReceiver = new StarFaceTimeReceiver(this);

	/**
	 * The left card routes to 113000 and the right to 112000, both with no intent; any other id
	 * does nothing.
	 */
	final void onItemSelected(int viewId) {
        switch (viewId) {
            case R.id.left_layout:
                ActionRouter.getInstance().route(this, 113000, null);
                break;

            case R.id.right_layout:
                ActionRouter.getInstance().route(this, 112000, null);
                break;
        }
    }
	
	private void initViews() {

        dateView = (TextView) findViewById(R.id.date_time);
        timeView = (TextView) findViewById(R.id.date);
        leftLayout = (RelativeLayout) findViewById(R.id.left_layout);
        rightLayout = (RelativeLayout) findViewById(R.id.right_layout);

        dateView.setText(DateUtil.getCurrentDate());
        timeView.setText(DateUtil.getCurrentTime());
        
        // Registered during onCreate and unregistered in onDestroy, so ticks arrive for the
        // activity's whole life.
        registerReceiver(timeReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));

        leftLayout.setBackgroundColor(Color.TRANSPARENT);
        rightLayout.setBackgroundColor(Color.TRANSPARENT);

        // initFocus runs at the end of this method, after both layouts are found, because its
        // focus items wrap them.
        focusedId = R.id.left_layout;

        // 根据屏幕尺寸调整布局位置
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(T_Application.screenWidth
                / 3 + ScreenUtils.dpToPx(50), T_Application.screenHeight / 3 + ScreenUtils.dpToPx(100));
        // On a 1920x1080 screen each card is 640 pixels plus 50 dp wide and 360 pixels plus 100 dp
        // tall.
        leftLayout.setLayoutParams(params1);

        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(T_Application.screenWidth
                / 3 + ScreenUtils.dpToPx(50), T_Application.screenHeight / 3 + ScreenUtils.dpToPx(100));
        params2.addRule(RelativeLayout.RIGHT_OF, R.id.left_layout);
        params2.setMargins(ScreenUtils.dpToPx(100), 0, 0, 0);
        rightLayout.setLayoutParams(params2);

        initFocus();
	}

	private void initFocus() {
		// The left item names right_layout as a neighbour and the right item names left_layout, so
		// focus moves only between the two cards.
		FocusGroup focusGroup = new FocusGroup("StarFaceActivity", new StarFaceFocusListener(this), new FocusItem(leftLayout, -1, -1, -1, R.id.right_layout), new FocusItem(rightLayout, -1, -1, R.id.left_layout, -1));
		FocusManager.getInstance().register(focusGroup);
	}

	public void restoreFocus() {
        FocusManager.getInstance().requestFocusById("StarFaceActivity", focusedId);
        // Only the left card gets the card_focus background here; when focusedId is the right
        // card, focus is requested but no background is set.
        if (focusedId == R.id.left_layout) {
			leftLayout.setBackgroundResource(R.drawable.card_focus);
		}
	}

	/**
	 *  页面生命周期部分的绑定
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_star_face);
		initViews();
	}

	@Override
	protected void onDestroy() {
		FocusManager.getInstance().unregister("StarFaceActivity");
		super.onDestroy();
		unregisterReceiver(timeReceiver);
	}

	@Override
	protected void onPause() {
		super.onPause();
		DialogUtil.showLoading();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
        restoreFocus();
		DialogUtil.showMessage("StarFaceActivity");
	}
}
