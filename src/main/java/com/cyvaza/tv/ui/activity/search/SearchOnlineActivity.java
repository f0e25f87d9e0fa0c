/*
 * Shows online users on a TV screen as a pager of nine-item pages, with left and right arrow
 * controls navigated through the shared FocusManager. onCreate binds views, sizes them from the
 * screen dimensions and registers a focus group. onResume then starts the first request unless
 * pages already exist or a request is running, and SearchOnlineCallback receives the result.
 * splitIntoPages cuts a batch into nine-item pages keyed after those already stored,
 * createFragments builds a fragment for each new page, and SearchOnlineHandler's message 1 hands
 * the fragment map to the adapter. turnPage and SearchOnlinePageListener keep currentPage and the
 * arrow visibility in step, and reaching the second-to-last page fetches more.
 */
package com.cyvaza.tv.ui.activity.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvaza.focus.control.FocusManager;
import com.cyvaza.focus.control.view.FocusGroup;
import com.cyvaza.focus.control.view.FocusItem;
import com.cyvaza.tv.R;
import com.cyvaza.tv.T_Application;
import com.cyvaza.tv.data.beans.profile.SearchResultItem;
import com.cyvaza.tv.net.OnlineUserRequest;
import com.cyvaza.tv.ui.activity.T_BaseActivity;
import com.cyvaza.tv.ui.fragment.search.SearchOnlineFragment;
import com.cyvaza.tv.ui.views.FragmentPager;
import com.cyvaza.tv.utils.DialogUtil;
import com.cyvaza.tv.utils.DateUtil;
import com.cyvaza.tv.utils.LoadingHelper;
import com.cyvaza.tv.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchOnlineActivity extends T_BaseActivity {

    private LinearLayout topBar;

    private TextView keywordView;
    TextView dateView;
    TextView timeView;

    LinearLayout containerLayout;
    LinearLayout sideLayout;
    ImageView leftArrow;
    ImageView rightArrow;
    FragmentPager pager;

    /** 焦点所在控件，用于返回时恢复 */
    public int focusId = -1;

    private Context activityContext;

    private String keyword;
    /**
     * Taken from the "jump" extra on each resume, and -1 when the intent has no such extra.
     */
    private int jumpType;

    private String rid;

    /** 是否正在加载中 */
    boolean loading = false;

    /** fragment数量 */
    int pageCount = 0;
    /** 总页数 -1表示未知 */
    public int totalPages = -1;
    /** 当前页 */
    int currentPage;
    /** 当前请求的是第几页 */
    int pageNo = 1;

    /** 数据总量 */
    ArrayList<SearchResultItem> allItems;
    /**
     * Number of nine-item pages the next splitIntoPages call cuts. It must not exceed the batch
     * size divided by 9 and rounded up, or the reads run past the end of the list; for example, 20
     * items allow at most 3.
     */
    int expectedPages;
    /** 分页数据 */
    private HashMap<Integer, ArrayList<SearchResultItem>> pageItems;

    SearchOnlinePagerAdapter adapter;
    /**
     * Maps each page index to its fragment and is shared with the adapter and with the focus and
     * page listeners. Each of them looks up fragments.get(currentPage) and does nothing when the
     * entry is missing.
     */
    HashMap<Integer, SearchOnlineFragment> fragments =
            new HashMap<Integer, SearchOnlineFragment>();

    /**
     * Message 1 gives the adapter the fragment map and refreshes it, and messages 2 to 4 change
     * arrow visibility.
     */
    private Handler handler = new SearchOnlineHandler(this);

    /** 按每页 9 条拆分数据 */
    void splitIntoPages(ArrayList<SearchResultItem> items) {
        // Each page i takes items i*9 to i*9+8. Only when the batch size is not a multiple of 9
        // does the last page take the remainder instead. Example: 20 items with expectedPages 3
        // give pages of items 0-8, 9-17 and 18-19. Items are indexed from 0 while the keys start
        // at the current pageCount, so each call appends its pages after those already stored.
        for (int i = 0; i < expectedPages; i++) {
            if (items.size() % 9 == 0) {
                ArrayList<SearchResultItem> sub = new ArrayList<SearchResultItem>();
                int end = (i + 1) * 9;
                for (int j = end - 9; j < end; j++) {
                    sub.add(items.get(j));
                }
                pageItems.put(pageCount, sub);
            } else if (i != expectedPages - 1) {
                ArrayList<SearchResultItem> sub = new ArrayList<SearchResultItem>();
                int end = (i + 1) * 9;
                for (int j = end - 9; j < end; j++) {
                    sub.add(items.get(j));
                }
                pageItems.put(pageCount, sub);
            } else {
                ArrayList<SearchResultItem> sub = new ArrayList<SearchResultItem>();
                for (int j = expectedPages * 9 - 9; j < items
                        .size(); j++) {
                    sub.add(items.get(j));
                }
                pageItems.put(pageCount, sub);
            }
            // pageCount grows once for each stored page, so totalPages ends each call equal to the
            // number of pages built so far.
            pageCount++;
            totalPages = pageCount;
        }
    }

    private void bindViews() {
        topBar = (LinearLayout) findViewById(R.id.topBar);
        keywordView = (TextView) findViewById(R.id.keywordView);
        dateView = (TextView) findViewById(R.id.dateView);
        timeView = (TextView) findViewById(R.id.timeView);

        containerLayout = (LinearLayout) findViewById(R.id.containerLayout);
        sideLayout = (LinearLayout) findViewById(R.id.sideLayout);
        leftArrow = (ImageView) findViewById(R.id.leftArrow);
        rightArrow = (ImageView) findViewById(R.id.rightArrow);

        pager = (FragmentPager) findViewById(R.id.pager);

        // Fresh containers are made on each onCreate. pageItems must exist before the first
        // splitIntoPages call, which writes into it without a null check.
        allItems = new ArrayList<SearchResultItem>();
        pageItems = new HashMap<Integer, ArrayList<SearchResultItem>>();
        fragments.clear();
        // Page 0 is shown first and has no page before it, so the left arrow starts hidden.
        leftArrow.setVisibility(View.INVISIBLE);

        // The page listener keeps currentPage and the arrows in step with swipes. currentPage is
        // still 0 here, so the pager opens on the first page.
        pager.setOnPageChangeListener(new SearchOnlinePageListener(this));
        adapter = new SearchOnlinePagerAdapter(this, fragments);
        pager.setAdapter(adapter);
        pager.setCurrentItem(currentPage);

        startClock();
    }

    /**
     * Both views are filled at once because ACTION_TIME_TICK arrives only when the minute changes.
     * The receiver registered here must be unregistered in onDestroy.
     */
    private void startClock() {
        // 开始显示时间
        timeView.setText(DateUtil.getCurrentDate());
        dateView.setText(DateUtil.getCurrentTime());
        // 注册广播接收器
        registerReceiver(clockReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
    }

    private void layoutViews() {
        // The container takes the full screen width and the screen height minus the footer. This
        // must run after bindViews, which sets the fields used here.
        int width = T_Application.screenWidth;
        int height = T_Application.screenHeight - (int) getResources().getDimension(
                R.dimen.footer_height);

        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(width, height);
        containerLayout.setLayoutParams(linearParams);

        // Each arrow is a square one eighth of the screen width; for example, 240 px on a 1920 px
        // wide screen.
        linearParams = new LinearLayout.LayoutParams(T_Application.screenWidth * 2 / 16,
                T_Application.screenWidth * 2 / 16);
        leftArrow.setLayoutParams(linearParams);
        linearParams = new LinearLayout.LayoutParams(T_Application.screenWidth * 2 / 16,
                T_Application.screenWidth * 2 / 16);
        rightArrow.setLayoutParams(linearParams);

        // Zero width with weight 1 lets the pager take whatever width the arrows leave. The
        // negative side margins of width/24, which is 80 px at 1920 px, pull it over the arrows'
        // inner edges.
        LinearLayout.LayoutParams relativeParams = new LinearLayout.LayoutParams(0, height, 1);
        relativeParams.setMargins(-T_Application.screenWidth * 1 / 24, 0, -T_Application.screenWidth * 1 / 24, 0);
        relativeParams.gravity = Gravity.CENTER_VERTICAL;
        pager.setLayoutParams(relativeParams);
    }

    private void registerFocus() {
        // Focus starts on the pager. The group name is the key that saveFocus and onDestroy also
        // pass to FocusManager, so all three must use the same string.
        focusId = R.id.pager;
        FocusGroup group = new FocusGroup("SearchOnlineActivity",
                new SearchOnlineFocusListener(this), new FocusItem(pager, -1, -1, -1, -1),
                new FocusItem(leftArrow, -1, -1, -1, -1),
                new FocusItem(rightArrow, -1, -1, -1, -1));
        FocusManager.getInstance().register(group);
    }

    /** 广播接收器 */
    private final BroadcastReceiver clockReceiver = new SearchOnlineClockReceiver(this);

    /** 加载数据 */
    private void loadData() {
        // Set before the request so that turnPage refuses to page right and onResume skips a
        // second request while this one runs. Only the first page shows the loading indicator;
        // later pages load without it.
        loading = true;
        if (pageNo == 1) {
            LoadingHelper.showLoading(this);
        }
        OnlineUserRequest request = new OnlineUserRequest(new SearchOnlineCallback(this));
        request.getOnlineUsers();
    }

    /** 加载下一页 */
    private void loadNextPage() {
        // pageNo is raised before loadData, so the request starts with the next page number and
        // shows no loading indicator.
        pageNo++;
        loadData();
    }

    /** 创建页面 */
    final void createFragments() {
        // Only indexes that have no fragment yet get one, so calling this after each new batch
        // adds fragments for the new pages and keeps the existing ones. Every index below
        // pageCount needs an entry in pageItems, which splitIntoPages provides.
        for (int i = 0; i < pageCount; i++) {
            SearchOnlineFragment fragment = fragments.get(i);
            if (fragment == null) {
                fragment = (SearchOnlineFragment) Fragment.instantiate(activityContext,
                        SearchOnlineFragment.class.getName());
                fragment.lastFocusId = i;
                fragment.items.clear();
                fragment.items.addAll(pageItems.get(i));
                fragments.put(i, fragment);
            }
        }
    }

    /** 让 focusId 所指控件获得焦点 */
    public void saveFocus() {
        // Asks FocusManager to focus the control in this activity's group whose id is focusId.
        // focusId is set by registerFocus, by turnPage and by the focus listener.
        FocusManager.getInstance().requestFocusById("SearchOnlineActivity",
                focusId);
    }

    /**
     * 向左向右翻页
     * 
     * @param flag true 向左，false 向右
     */
    public void turnPage(boolean flag) {
        int toIndex = pager.getCurrentItem();
        // Only paging right is blocked during a load, because pages to the right may not be built
        // yet; paging left works on pages that already exist.
        if (loading && !flag) {
            // 加载中提示
            ToastUtil.showToast(R.string.loading, false);
            return;
        }
        if (!flag && toIndex < pageCount - 1) {
            Log.i("AAA", "will right");
            toIndex++;
            pager.setCurrentItem(toIndex, true);
            currentPage = toIndex;
            // Example: with 5 pages, moving from page 2 to page 3 gives 3 + 2 == 5, so the next
            // batch is fetched while one unseen page remains.
            if (currentPage + 2 == pageCount) { // 到倒数第二页时加载下一页
                loadNextPage();
            }
        } else if (flag && toIndex > 0) {
            Log.i("AAA", "will left");
            toIndex--;
            pager.setCurrentItem(toIndex, true);
            currentPage = toIndex;
        }

        // Arrow visibility follows currentPage, and the first-page test is checked before the
        // last-page test.
        if (currentPage == 0) {
            leftArrow.setVisibility(View.INVISIBLE);
            rightArrow.setVisibility(View.VISIBLE);
        } else if (currentPage == pageCount - 1) {
            leftArrow.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.INVISIBLE);
        } else {
            leftArrow.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.VISIBLE);
        }
        // Whichever arrow was pressed, focus is recorded as on the pager, so the next saveFocus
        // returns there.
        focusId = R.id.pager;

    }

    @Override
    protected void onCreate(Bundle icicle) {
        // createFragments passes this as the context to Fragment.instantiate.
        activityContext = this;
        super.onCreate(icicle);
        setContentView(R.layout.activity_search_result);

        // The order matters: layoutViews and registerFocus use the views that bindViews looks up.
        bindViews();
        layoutViews();
        registerFocus();
    }

    @Override
    public void onDestroy() {
        // Undoes onCreate by removing the clock receiver from startClock and the focus group from
        // registerFocus.
        super.onDestroy();
        // 卸载广播接收器
        unregisterReceiver(clockReceiver);
        FocusManager.getInstance().unregister("SearchOnlineActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        DialogUtil.showLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Extras are read on every resume; data is requested only while no page has been loaded
        // and no request is running, so a return from a profile does not append the pages again.
        Intent intent = getIntent();
        keyword = intent.getStringExtra("keyword");
        rid = intent.getStringExtra("rid");
        jumpType = intent.getIntExtra("jump", -1);
        if (intent.hasExtra("keyword")) {
            keywordView.setText(intent.getStringExtra("keyword"));
        } else {
            keywordView.setText(getResources().getString(R.string.online_user));
        }
        // With neither a keyword nor a tag id there is nothing to search, so the user is told and
        // the screen closes.
        if (TextUtils.isEmpty(keyword) && TextUtils.isEmpty(rid)) {
            ToastUtil.showToast("请选择关键字或标签", false);
            onBackPressed();
        } else if (pageCount == 0 && !loading) {
            loadData();
        }

        // Focus returns to the control that held it. When that control is the pager, the visible
        // page's fragment restores its own focus if the fragment exists.
        saveFocus();
        if (focusId == R.id.pager) {
            SearchOnlineFragment fragment = fragments.get(currentPage);
            if (fragment != null) {
                fragment.restoreFocus();
            }
        }

        DialogUtil.showMessage("SearchOnlineActivity");
    }
}
