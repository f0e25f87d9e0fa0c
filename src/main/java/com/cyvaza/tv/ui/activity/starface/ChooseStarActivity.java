/*
 * Builds a star-picking window, two thirds of the screen in size, with a row of letter tabs above
 * a pager of name lists. onCreate sets up the views, starts the superstar query behind a loading
 * indicator, and registers a focus group so remote-control focus can move between the letter row
 * and the pager. The activity passes itself to its page listener, focus listener and data
 * callback. requestFocus and scrollToLetter read the shared fields focusedId and letterPosition to
 * restore focus and the selected letter. The focus group is registered under the activity's name
 * and removed in onDestroy.
 */
package com.cyvaza.tv.ui.activity.starface;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvaza.focus.control.FocusManager;
import com.cyvaza.focus.control.view.FocusGroup;
import com.cyvaza.focus.control.view.FocusItem;
import com.cyvaza.focus.control.view.J_ScrollableHorizontalScrollLayout;
import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.R;
import com.cyvaza.tv.T_Application;
import com.cyvaza.tv.net.SuperstarRequest;
import com.cyvaza.tv.ui.activity.T_BaseActivity;
import com.cyvaza.tv.ui.fragment.starface.StarNameItemFragment;
import com.cyvaza.tv.ui.views.FragmentPager;
import com.cyvaza.tv.utils.DialogUtil;
import com.cyvaza.tv.utils.LoadingHelper;
import com.cyvaza.tv.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 选择明星页面
 */
public class ChooseStarActivity extends T_BaseActivity {

	// focus id
	public int focusedId = -1;

	private RelativeLayout rootLayout;

	private J_ScrollableHorizontalScrollLayout letterLayout;

	FragmentPager fragmentPager;

	Context context;
	ChooseStarPagerAdapter pagerAdapter;

	HashMap<Integer, ArrayList<String>> letterMap;

	private int itemWidth;

	/**
	 * Tabs are added in this array's order, so the tab at index i shows letters[i] and
	 * letterPosition can index the row directly.
	 */
	final String[] letters = new String[] {"A", "B", "C", "D", "E", "F", "G", "H", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "W", "X", "Y", "Z"};
	HashMap<Integer, StarNameItemFragment> fragments = new HashMap<>();

	/**
	 * Stays -1 until initViews resets it to 0; scrollToLetter selects the tab at this index.
	 */
	int letterPosition = -1;

	private void initViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
		letterLayout = (J_ScrollableHorizontalScrollLayout) findViewById(R.id.letter_view_pager);
		fragmentPager = (FragmentPager) findViewById(R.id.name_list_pager);
		
		fragments.clear();
		letterMap = new HashMap<Integer, ArrayList<String>>();
		// Integer division runs first: on a 1920-pixel-wide screen 1920 * 2 / 69 gives 55, and the
		// 2.5 dp offset is then subtracted.
		itemWidth = T_Application.screenWidth * 2 / 69 - ScreenUtils.dpToPx(2.5f);
		letterPosition = 0;
		
		for (int i = 0; i < letters.length; i++) {
			TextView textView = new TextView(getBaseContext());
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT);
			layoutParams.weight = 1;
			layoutParams.topMargin = 5;
			layoutParams.bottomMargin = 5;
			textView.setLayoutParams(layoutParams);
			textView.setText(letters[i]);
			textView.setTextSize(24f);
			textView.setTextColor(getResources().getColorStateList(R.color.letter_text));
			textView.setGravity(Gravity.CENTER);
			textView.setClickable(true);
			textView.setFocusable(true);
			textView.setBackgroundResource(R.drawable.selector_dialog_button);
			letterLayout.addItem(textView);
		}
		
		// Both calls come after the loop, so every tab has been added before the first is selected
		// and the row is populated.
		letterLayout.selectFirst();
		letterLayout.populate();
		
		fragmentPager.setOnPageChangeListener(new ChooseStarPageListener(this));
	}

	private void initFocus() {
		focusedId = R.id.name_list_pager;
		// Each focus item names the other's view id as a neighbour, so focus passes between the
		// letter row and the pager; focus starts on the pager.
		FocusGroup focusGroup = new FocusGroup("ChooseStarActivity", new ChooseStarFocusListener(this), new FocusItem(letterLayout, -1, R.id.name_list_pager, -1, -1), new FocusItem(fragmentPager, R.id.letter_view_pager, -1, -1, -1));
		FocusManager.getInstance().register(focusGroup);
	}
	
	private void loadData() {
		LoadingHelper.showLoading(this);
		SuperstarRequest superstarRequest = new SuperstarRequest();
		superstarRequest.queryFaceSuperstars(new ChooseStarDataCallback(this), 1, "");
	}

	public void scrollToLetter() {
		requestFocus();

		if (letterLayout != null) {
			JLog.logVerbose("FFF", "letterPosition=" + letterPosition);
			letterLayout.selectItem(letterPosition);
		}
	}

	public void requestFocus() {
		FocusManager.getInstance().requestFocusById("ChooseStarActivity", focusedId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		context = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_star);

		WindowManager.LayoutParams wl = getWindow().getAttributes();
		// On a 1920x1080 screen the window is 1280 pixels wide and 720 pixels plus 100 dp tall.
		wl.height = T_Application.screenHeight * 2 / 3 + ScreenUtils.dpToPx(100);
		wl.width = T_Application.screenWidth * 2 / 3;
		getWindow().setAttributes(wl);
		
		this.setFinishOnTouchOutside(false);

		// initViews must run before initFocus, because the focus items wrap letterLayout and
		// fragmentPager, which stay null until findViewById assigns them. requestFocus comes last
		// so the group it names is already registered.
		initViews();
		loadData();
		initFocus();
		requestFocus();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		FocusManager.getInstance().unregister("ChooseStarActivity");
	}
	@Override
	protected void onPause() {
		super.onPause();
		DialogUtil.showLoading();
	}

	@Override
	protected void onResume() {
		super.onResume();
		DialogUtil.showMessage("ChooseStarActivity");
	}
}
