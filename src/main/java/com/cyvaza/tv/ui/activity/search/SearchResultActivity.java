/*
 * Shows keyword or tag search results as a pager of nine-item pages, fetched through
 * GeoSearchRequest one page number at a time, with left and right arrows driven by the shared
 * FocusManager. In loadData, the rid and jump extras choose between two fixed queries and a
 * tag-or-keyword query, and every request reports to the single dataCallback. splitIntoPages cuts
 * a batch into pages keyed after those already stored, and createFragments builds fragments for
 * the new pages in the map the adapter shares. turnPage and SearchResultPageListener keep
 * currentPage and the arrows in step, and reaching the second-to-last page requests the next page
 * number.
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
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvaza.focus.control.FocusManager;
import com.cyvaza.focus.control.view.FocusGroup;
import com.cyvaza.focus.control.view.FocusItem;
import com.cyvaza.j_libs.http.ResultCallback;
import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.R;
import com.cyvaza.tv.T_Application;
import com.cyvaza.tv.data.beans.profile.SearchResultItem;
import com.cyvaza.tv.net.GeoSearchRequest;
import com.cyvaza.tv.ui.activity.T_BaseActivity;
import com.cyvaza.tv.ui.fragment.search.SearchResultFragment;
import com.cyvaza.tv.ui.views.FragmentPager;
import com.cyvaza.tv.utils.DialogUtil;
import com.cyvaza.tv.utils.DateUtil;
import com.cyvaza.tv.utils.LoadingHelper;
import com.cyvaza.tv.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 关键字搜索结果页面
 */
public class SearchResultActivity extends T_BaseActivity {

    private LinearLayout topBar;
    private TextView keywordView;
    TextView dateView;
    TextView timeView;

    LinearLayout containerLayout;
    LinearLayout sideLayout;
    ImageView leftArrow;
    ImageView rightArrow;
    FragmentPager pager;

    ArrayList<SearchResultItem> pendingItems;
    /** 焦点所在控件，用于返回时恢复 */
    public int focusId = -1;

    private Context activityContext;
    private String keyword;
    /**
     * Re-read from the intent on every resume; loadData compares it, together with jumpType, to
     * pick the query.
     */
    String rid;

    /**
     * Comes from the "jump" extra and is -1 when that extra is absent.
     */
    int jumpType;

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
     * Number of nine-item pages the next splitIntoPages call cuts. It must be no more than the
     * batch size divided by 9 and rounded up; 20 items allow at most 3.
     */
    int expectedPages;
    /** 分页数据 */
    private HashMap<Integer, ArrayList<SearchResultItem>> pageItems;
    SearchResultPagerAdapter adapter;
    /**
     * Maps each page index to its fragment and is shared with the adapter; the listeners look up
     * the current page here and skip a missing entry.
     */
    HashMap<Integer, SearchResultFragment> fragments =
            new HashMap<Integer, SearchResultFragment>();

    private Handler handler = new SearchResultHandler(this);

    /**
     * One callback instance serves every request that loadData makes, for every page number.
     */
    private ResultCallback dataCallback = new SearchResultCallback(this);

    /** 按每页 9 条拆分数据 */
    void splitIntoPages(ArrayList<SearchResultItem> items) {
        // Page i holds items i*9 to i*9+8, except when the batch size is not a multiple of 9, in
        // which case the last page takes everything left. Example: 13 items with expectedPages 2
        // give items 0-8 and 9-12. Keys continue from the current pageCount, so each call appends
        // its pages.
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
            // Grows by one for each stored page; totalPages copies it, so the two agree once the
            // loop ends.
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

        // Fresh containers are made on each onCreate; pageItems must exist before splitIntoPages
        // writes into it.
        allItems = new ArrayList<SearchResultItem>();
        pageItems = new HashMap<Integer, ArrayList<SearchResultItem>>();
        fragments.clear();
        // The pager opens on page 0, which has no page before it, so the left arrow starts hidden.
        leftArrow.setVisibility(View.INVISIBLE);

        // The listener is attached before the adapter, and currentPage is still 0, so the first
        // page is selected.
        pager.setOnPageChangeListener(new SearchResultPageListener(this));
        adapter = new SearchResultPagerAdapter(this, fragments);
        pager.setAdapter(adapter);
        pager.setCurrentItem(currentPage);

        startClock();

        pendingItems = new ArrayList<SearchResultItem>();
    }

    /**
     * The time views are set at once because ACTION_TIME_TICK arrives only on each minute change;
     * onDestroy must unregister the receiver registered here.
     */
    private void startClock() {
        // 开始显示时间
        timeView.setText(DateUtil.getCurrentDate());
        dateView.setText(DateUtil.getCurrentTime());
        // 注册广播接收器
        registerReceiver(clockReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
    }

    private void layoutViews() {
        // Uses the full screen width and the height above the footer; this must run after
        // bindViews has set the fields.
        int width = T_Application.screenWidth;
        int height = T_Application.screenHeight - (int) getResources().getDimension(
                R.dimen.footer_height);

        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(width, height);
        containerLayout.setLayoutParams(linearParams);

        // Each arrow is a square one eighth of the screen width; on a 1280 px wide screen that is
        // 160 px.
        linearParams = new LinearLayout.LayoutParams(T_Application.screenWidth * 2 / 16,
                T_Application.screenWidth * 2 / 16);
        leftArrow.setLayoutParams(linearParams);
        linearParams = new LinearLayout.LayoutParams(T_Application.screenWidth * 2 / 16,
                T_Application.screenWidth * 2 / 16);
        rightArrow.setLayoutParams(linearParams);

        // With zero width and weight 1, the pager fills the width left between the arrows, and
        // margins of minus width/24 on each side make it overlap them.
        LinearLayout.LayoutParams relativeParams = new LinearLayout.LayoutParams(0, height, 1);
        relativeParams.setMargins(-T_Application.screenWidth * 1 / 24, 0, -T_Application.screenWidth * 1 / 24, 0);
        relativeParams.gravity = Gravity.CENTER_VERTICAL;
        pager.setLayoutParams(relativeParams);
    }

    private void registerFocus() {
        // Focus starts on the pager. The group key must match the one used by saveFocus and
        // onDestroy.
        focusId = R.id.pager;
        FocusGroup group = new FocusGroup("SearchResultActivity",
                new SearchResultFocusListener(this), new FocusItem(pager, -1, -1, -1, -1),
                new FocusItem(leftArrow, -1, -1, -1, -1),
                new FocusItem(rightArrow, -1, -1, -1, -1));
        FocusManager.getInstance().register(group);
    }

    /** 广播接收器 */
    private final BroadcastReceiver clockReceiver = new SearchResultClockReceiver(this);

    /** 加载数据 */
    final void loadData() {
        // Blocks paging right in turnPage and a repeat request in onResume while a request runs.
        // Only page 1 shows the loading indicator.
        loading = true;
        if (pageNo == 1) {
            LoadingHelper.showLoading(this);
        }
        GeoSearchRequest request = new GeoSearchRequest(dataCallback);
        // Two fixed rid values, each only together with jumpType 1, select their own paged query.
        // Any other combination, including those rids with a different jump value, searches by rid
        // and keyword together.
        if ("30".equals(rid) && jumpType == 1) {
            JLog.logVerbose("Coder", "最新注册");
            request.queryGeoSearch(pageNo);
        } else if ("29".equals(rid)
                && jumpType == 1) {
            JLog.logVerbose("Coder", "双相匹配");
            request.queryDoubleMatch(pageNo);
        } else {
            JLog.logVerbose("Coder", "按标签ID或关键字isLoading=" + loading);
            request.queryImpressionKeyword(rid, keyword, pageNo);
        }
    }

    /** 加载下一页 */
    private void loadNextPage() {
        // Raising pageNo first makes the request fetch the next page, and because pageNo is then
        // above 1, no loading indicator is shown.
        pageNo++;
        loadData();
    }

    /** 创建页面 */
    final void createFragments() {
        // Builds fragments only for indexes that lack one, so existing pages are kept. pageItems
        // must hold every index below pageCount.
        for (int i = 0; i < pageCount; i++) {
            SearchResultFragment fragment = fragments.get(i);
            if (fragment == null) {
                fragment = (SearchResultFragment) Fragment.instantiate(activityContext,
                        SearchResultFragment.class.getName());
                // The fragment is given its own page index.
                fragment.index = i;
                fragment.users.clear();
                fragment.users.addAll(pageItems.get(i));
                fragments.put(i, fragment);
            }
        }
    }

    /** 让 focusId 所指控件获得焦点 */
    public void saveFocus() {
        // Asks FocusManager to focus the control in this group whose id is focusId.
        FocusManager.getInstance().requestFocusById("SearchResultActivity",
                focusId);
    }

    /**
     * 向左向右翻页
     * 
     * @param flag true 向左，false 向右
     */
    public void turnPage(boolean flag) {
        int toIndex = pager.getCurrentItem();
        // Paging right waits for the running load, because pages to the right may not exist yet;
        // paging left is still allowed.
        if (loading && !flag) {
            // 加载中提示
            ToastUtil.showToast(R.string.loading, false);
            return;
        }
        if (!flag && toIndex < pageCount - 1) {
            toIndex++;
            pager.setCurrentItem(toIndex, true);
            currentPage = toIndex;
            // Example: with 4 pages, moving from page 1 to page 2 gives 2 + 2 == 4, so the next
            // page number is requested while one unseen page remains.
            if (currentPage + 2 == pageCount) { // 到倒数第二页时加载下一页
                loadNextPage();
            }
        } else if (flag && toIndex > 0) {
            toIndex--;
            pager.setCurrentItem(toIndex, true);
            currentPage = toIndex;
        }

        // The arrows follow currentPage, and the first-page test takes priority over the last-page
        // test.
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
        // Focus is recorded on the pager after either arrow is pressed, so saveFocus later returns
        // there.
        focusId = R.id.pager;
    }

    @Override
    protected void onCreate(Bundle icicle) {
        // Used as the context for Fragment.instantiate in createFragments.
        activityContext = this;
        super.onCreate(icicle);
        setContentView(R.layout.activity_search_result);

        // The order matters: layoutViews and registerFocus need the views that bindViews looks up.
        bindViews();
        layoutViews();
        registerFocus();
    }

    @Override
    public void onDestroy() {
        // Removes the clock receiver registered in startClock and the focus group registered in
        // registerFocus.
        super.onDestroy();
        unregisterReceiver(clockReceiver);
        FocusManager.getInstance().unregister("SearchResultActivity");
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

        // Without a keyword or a tag id there is nothing to query, so a message is shown and the
        // screen closes.
        if (TextUtils.isEmpty(keyword) && TextUtils.isEmpty(rid)) {
            ToastUtil.showToast("请选择关键字或标签", false);
            onBackPressed();
        } else if (pageCount == 0 && !loading) {
            loadData();
        }

        // Focus returns to the recorded control. If that control is the pager, the current page's
        // fragment restores its own focus when it exists.
        saveFocus();
        if (focusId == R.id.pager) {
            SearchResultFragment fragment = fragments.get(currentPage);
            if (fragment != null) {
                fragment.restoreFocus();
            }
        }

        DialogUtil.showMessage("SearchResultActivity");
    }
}
