/*
 * Shows who viewed the user as pages of nine visitors in a key-driven fragment pager.
 * UserListCallback fills userItems and pageCount, buildPageData slices them into pageDatas, and
 * PageRefreshHandler attaches LookMePagerAdapter, which caches fragments in pageFragments. The
 * arrows call turnPage, which moves between pages and requests the list again past the last page.
 * A receiver for the system's per-minute time tick is registered in initViews and removed in
 * onDestroy.
 */
package com.cyvaza.tv.ui.activity.lookme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvaza.focus.control.FocusManager;
import com.cyvaza.focus.control.view.FocusGroup;
import com.cyvaza.focus.control.view.FocusItem;
import com.cyvaza.j_libs.http.ResultCallback;
import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.R;
import com.cyvaza.tv.T_Application;
import com.cyvaza.tv.data.beans.profile.SearchResultItem;
import com.cyvaza.tv.net.WhoLookMeRequest;
import com.cyvaza.tv.ui.activity.T_BaseActivity;
import com.cyvaza.tv.ui.fragment.lookme.WhoLookMeItemFragment;
import com.cyvaza.tv.ui.views.FragmentPager;
import com.cyvaza.tv.utils.DateUtil;
import com.cyvaza.tv.utils.DialogUtil;
import com.cyvaza.tv.utils.LoadingHelper;
import com.cyvaza.tv.utils.ScreenUtils;
import com.cyvaza.tv.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @ClassName: WhoLookMeActivity
 * @Description: 他人看我界面
 */
public class WhoLookMeActivity extends T_BaseActivity {

	ImageView prevButton;
	ImageView nextButton;
	TextView dateText;
	TextView timeText;
	LinearLayout emptyLayout;
	RelativeLayout contentLayout;

	private TextView titleText;

	/**
	 * Set to this in onCreate; LookMePagerAdapter uses it to instantiate fragments.
	 */
	Context context;

	private ImageView backgroundImage;

	ArrayList<SearchResultItem> userItems;

	FragmentPager pager;

	LookMePagerAdapter pagerAdapter;

	/**
	 * Pages of nine rows, rounded up, set by UserListCallback; 0 until the first reply.
	 */
	int pageCount;
	/** 所有页面的数据 */
	HashMap<Integer, ArrayList<SearchResultItem>> pageDatas;

	/**
	 * Id the focus manager returns to on resume. It starts as the pager in initFocus, and arrow
	 * presses replace it.
	 */
	public int focusedViewId = -1;
	/** 页面上缓存的fragment */
	HashMap<Integer, WhoLookMeItemFragment> pageFragments = new HashMap<Integer, WhoLookMeItemFragment>();

	/**
	 * Index of the selected page. PageChangeListener keeps it current, and PageRefreshHandler uses
	 * it to restore the position.
	 */
	int currentPage = 0;

	/** 是否正在加载数据 */
	boolean loading = false;

	/**
	 * @Title: handleClick
	 * @Description: 点击事件
	 */
	void handleClick(int id) {
		switch (id) {
		case R.id.btnPrePage:
			DialogUtil.dispatchEvent(1, "点击事件",R.string.t_event_whole_preview);
			this.turnPage(true);
			break;
		case R.id.btnNextPage:
			DialogUtil.dispatchEvent(1, "点击事件", R.string.t_event_whole_nextflip);
			this.turnPage(false);
			break;
		default:
			break;
		}
	}
	
	/**
	 * @Title: initViews
	 * @Description: 初始化界面
	 */
	private void initViews() {
		this.backgroundImage = ((ImageView) findViewById(R.id.whoLookMeBackgroundImg));
		this.titleText = ((TextView) findViewById(R.id.top_title_left_logo));
		this.dateText = ((TextView) findViewById(R.id.topPanelTodayDateTv));
		this.timeText = ((TextView) findViewById(R.id.topPanelTodayTimeTv));
		this.prevButton = ((ImageView) findViewById(R.id.btnPrePage));
		this.nextButton = ((ImageView) findViewById(R.id.btnNextPage));
		this.contentLayout = ((RelativeLayout) findViewById(R.id.contentLayout));
		this.emptyLayout = ((LinearLayout) findViewById(R.id.whoLookMeEmptyLayout));
		this.pager =  (FragmentPager) findViewById(R.id.posterPager);
		// Each arrow is a square one sixteenth of the screen width (120 px on a 1920 px screen),
		// centred vertically against its side with 20 dp margins.
		RelativeLayout.LayoutParams prevButtonParams = new RelativeLayout.LayoutParams(T_Application.screenWidth/16, T_Application.screenWidth/16);
		prevButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
		prevButtonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		prevButtonParams.setMargins(ScreenUtils.dpToPx(20.0F), ScreenUtils.dpToPx(20.0F),ScreenUtils.dpToPx(20.0F), ScreenUtils.dpToPx(20.0F));
		this.prevButton.setLayoutParams(prevButtonParams);
		RelativeLayout.LayoutParams nextButtonParams = new RelativeLayout.LayoutParams(T_Application.screenWidth/16, T_Application.screenWidth/16);
		nextButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
		nextButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		nextButtonParams.setMargins(ScreenUtils.dpToPx(20.0F), ScreenUtils.dpToPx(20.0F),ScreenUtils.dpToPx(20.0F), ScreenUtils.dpToPx(20.0F));
		this.nextButton.setLayoutParams(nextButtonParams);
		// Both arrows start hidden. UserListCallback shows the next arrow once there is more than
		// one page, and PageChangeListener manages both after that.
		this.prevButton.setVisibility(View.INVISIBLE);
		this.nextButton.setVisibility(View.INVISIBLE);
		this.userItems = new ArrayList<SearchResultItem>();
		this.pageDatas = new HashMap<Integer, ArrayList<SearchResultItem>>();
		this.pageFragments.clear();
		this.dateText.setText(DateUtil.getCurrentDate());
		this.timeText.setText(DateUtil.getCurrentTime());
		this.pager.setOnPageChangeListener(new PageChangeListener(this));
		// Registered here and unregistered in onDestroy; the two calls must stay paired.
		registerReceiver(timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
	}

	/**
	 * @Title: initFocus
	 * @Description: 键盘操作
	 */
	private void initFocus() {
		// No focus is requested here. onResume calls refreshCurrentPage, which asks the focus
		// manager for this id once the group is registered.
		this.focusedViewId = R.id.posterPager;
		// Every neighbour id is -1; LookMeFocusCallback.onKeyDown moves focus from an arrow into
		// the current page.
		FocusGroup lookMeGropu = new FocusGroup(WhoLookMeActivity.class.getSimpleName(), new LookMeFocusCallback(this),
				new FocusItem[] { new FocusItem(this.pager, -1, -1, -1, -1), new FocusItem(this.prevButton, -1, -1, -1, -1),
						new FocusItem(this.nextButton, -1, -1, -1, -1) });
		FocusManager.getInstance().register(lookMeGropu);
	}

	/**
	 * @Title: buildPageData
	 * @Description: 获取搜索的数据
	 */
	final void buildPageData() {
		// Cuts userItems into nine-row slices keyed by page index. When the size is not a multiple
		// of nine, the last page takes everything from (pageCount - 1) * 9 on. With 20 rows and 3
		// pages, pages 0 and 1 get rows 0-8 and 9-17, and page 2 gets rows 18 and 19. Keys are
		// overwritten, never removed.
		for (int i = 0; i < this.pageCount; i++) {
			if (userItems.size() % 9 != 0) {
				if (i == this.pageCount - 1) {
					int k = this.pageCount;
					ArrayList<SearchResultItem> page = new ArrayList<SearchResultItem>();
					for (int i1 = k * 9 - 9; i1 < userItems.size(); i1++) {
						SearchResultItem user = this.userItems.get(i1);
						page.add(user);
					}
					this.pageDatas.put(i, page);
				} else {
					ArrayList<SearchResultItem> page = new ArrayList<SearchResultItem>();
					int j = (i + 1) * 9;
					for (int m = j - 9; m < j; m++) {
						SearchResultItem user = this.userItems.get(m);
						page.add(user);
					}
					this.pageDatas.put(i, page);
				}
			} else {
				ArrayList<SearchResultItem> page = new ArrayList<SearchResultItem>();
				int i1 = (i + 1) * 9;
				for (int j = i1 - 9; j < i1; j++) {
					SearchResultItem user = this.userItems.get(j);
					page.add(user);
				}
				this.pageDatas.put(i, page);
			}
		}
		JLog.logDebug("WhoLookMeActivity", "fragmentDatas.size = " + this.pageDatas.size());
	}

	/**
	 * @ClassName: UserListCallback
	 * @Description: 加载更多页面数据
	 */
	private ResultCallback userListCallback = new UserListCallback(this);

	/**
	 * @Title: loadUsers
	 * @Description: 加载更多页面数据
	 */
	final void loadUsers() {
		// Requests the whole visitor list again with no page parameter. loading stays true until
		// UserListCallback clears it, and turnPage blocks forward moves meanwhile.
		LoadingHelper.showLoading(this);
		this.loading = true;
		new WhoLookMeRequest(userListCallback)
				.getWhoLookMe();
	}

	/**
	 * @Title: refreshCurrentPage
	 * @Description: 刷新
	 */
	public void refreshCurrentPage() {
		// Restores focus to the last recorded view. When that view is the pager, the current
		// page's fragment also restores its own inner focus.
		FocusManager.getInstance().requestFocusById(WhoLookMeActivity.class.getSimpleName(), this.focusedViewId);
		if (this.focusedViewId == R.id.posterPager) {
			WhoLookMeItemFragment currentFragment = this.pageFragments.get(this.currentPage);
			if (currentFragment != null) {
				currentFragment.restoreFocus();
			}
		}
	}

	/**
	 * @Title: turnPage
	 * @Description: 翻页
	 */
	public void turnPage(boolean flag) {
		// flag true means previous and false means next. A forward move while loading only shows a
		// toast; a backward move is still allowed.
		int currentItem = this.pager.getCurrentItem();
		if (loading && !flag) {
			ToastUtil.showToast(R.string.common_listLoading, false);
		} else {
			int count = this.pageCount;
			if (!flag) {
				Log.i("AAA","will right");
				int i = count - 1;
				// On the last page a forward move reloads the list instead: with 3 pages and item
				// 2 selected, loadUsers runs.
				if (currentItem < i) {
					int j = currentItem + 1;
					this.pager.setCurrentItem(j, true);
				} else {
					this.loadUsers();
				}
			} 
			// A backward move on page 0 does nothing.
			if (flag && currentItem > 0) {
				Log.i("AAA","will left");
				int j = currentItem - 1;
				this.pager.setCurrentItem(j, true);
			} 
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the adapter can use it from the start.
		this.context = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.t_activity_who_my);
		initViews();
		loadUsers();
		initFocus();
	}

	@Override
	protected void onDestroy() {
		// Removes the focus group under the same simple-name key used in initFocus.
		FocusManager.getInstance().unregister(WhoLookMeActivity.class.getSimpleName());
		super.onDestroy();
		unregisterReceiver(this.timeTickReceiver);
	}

	@Override
	protected void onPause() {
		super.onPause();
		DialogUtil.showLoading();
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshCurrentPage();
		DialogUtil.showMessage(WhoLookMeActivity.class.getSimpleName());
	}

	/**
	 * UserListCallback posts message 1 to this handler to attach the adapter.
	 */
	Handler refreshHandler = new PageRefreshHandler(this);

	private final BroadcastReceiver timeTickReceiver = new TimeTickReceiver(this);
}
