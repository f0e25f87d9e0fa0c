/*
 * Screen that lists followed people in a paged ViewPager, with previous and next arrow images and
 * a clock header. onCreate builds the views, starts an AttentionRequest for list page 1 behind a
 * loading indicator, and registers a focus group over the pager and both arrows.
 * MyFollowPageChangeListener updates currentPage and the arrows as pages change, while scrollPage
 * and handleClick move the pager one page at a time. fragmentMap, currentPage and pageCount are
 * the state these pieces share.
 */
package com.cyvaza.tv.ui.activity.personal.center;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvaza.focus.control.FocusManager;
import com.cyvaza.focus.control.view.FocusGroup;
import com.cyvaza.focus.control.view.FocusItem;
import com.cyvaza.tv.R;
import com.cyvaza.tv.T_Application;
import com.cyvaza.tv.data.beans.profile.SearchResultItem;
import com.cyvaza.tv.net.AttentionRequest;
import com.cyvaza.tv.ui.activity.T_BaseActivity;
import com.cyvaza.tv.ui.fragment.selfcenter.MyFollowItemFragment;
import com.cyvaza.tv.utils.DateUtil;
import com.cyvaza.tv.utils.DialogUtil;
import com.cyvaza.tv.utils.LoadingHelper;
import com.cyvaza.tv.utils.ScreenUtils;
import com.cyvaza.tv.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class MyFollowPeopleActivity extends T_BaseActivity {
    /**
     * Package-visible so MyFollowPageChangeListener can toggle it; hidden until a page is
     * selected.
     */
    ImageView nextArrow;
    ImageView prevArrow;
    private ImageView brandLogo;
    private TextView titleText;
    TextView timeText;
    TextView dateText;
    Context context;
    ViewPager contentPager;
    FollowPagerAdapter adapter;
    /**
     * View id that refreshFocus asks FocusManager to focus; registerFocus sets it to the pager.
     */
    public int focusId = -1;
    ArrayList<SearchResultItem> followList = new ArrayList<SearchResultItem>();
    /**
     * Page fragments keyed by page position, read when a page is selected or focus is refreshed;
     * cleared in initViews.
     */
    HashMap<Integer, MyFollowItemFragment> fragmentMap = new HashMap<Integer, MyFollowItemFragment>();
    RelativeLayout bottomBar;
    RelativeLayout contentLayout;
    /**
     * Index of the selected page, kept in step by MyFollowPageChangeListener.
     */
    int currentPage;
    /**
     * Number of pages; scrollPage moves forward only below pageCount - 1, and the last page hides
     * the next arrow.
     */
    int pageCount;
    
    /**
     * Raised by loadData; while it is set, forward scrolling is refused with a toast and backward
     * still works.
     */
    boolean isLoading;
    

    /**
     * Registered in initViews for ACTION_TIME_TICK and unregistered in onDestroy, so each creation
     * pairs with one destruction.
     */
    private final BroadcastReceiver timeTickReceiver = new FollowTimeTickReceiver(this);
    
    public MyFollowPeopleActivity() {
    	currentPage = 0;
    	isLoading = false;
    }

    /**
     * Prev scrolls back and next scrolls forward, each after dispatching its click event; other
     * ids are ignored.
     */
    void handleClick(int id) {
        
		switch (id) {
        case R.id.my_follow_prev:
            DialogUtil.dispatchEvent(
                    1, "点击事件",
                    R.string.S_MY_FOLLOW_PREV);
            scrollPage(true);
            break;
        case R.id.my_follow_next:

            DialogUtil.dispatchEvent(
                    1, "点击事件",
                    R.string.S_MY_FOLLOW_NEXT);
            scrollPage(false);
            break;
        default:
            break;
        }
    }

    private void initViews() {
        brandLogo = (ImageView) findViewById(R.id.layer_brand);
        titleText = (TextView) findViewById(R.id.layer_title_text);

        timeText = (TextView) findViewById(R.id.layer_time);
        dateText = (TextView) findViewById(R.id.layer_date);
        
        
        bottomBar = (RelativeLayout) findViewById(R.id.bottom_bar);
        prevArrow = (ImageView) findViewById(R.id.my_follow_prev);
        nextArrow = (ImageView) findViewById(R.id.my_follow_next);
        contentPager = (ViewPager) findViewById(R.id.my_follow_pager);
        
        contentLayout = (RelativeLayout) findViewById(R.id.layer_content);
        
        // Arrows are square, a sixteenth of the screen width each, e.g. 1920 px wide gives 120 x
        // 120 px. They are centred vertically at the left and right edges with 20 dp margins.
        RelativeLayout.LayoutParams prevLayout = new RelativeLayout.LayoutParams(
                T_Application.screenWidth/16, 
                T_Application.screenWidth/16);
        prevLayout.addRule(RelativeLayout.CENTER_VERTICAL);
        prevLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        prevLayout.setMargins(ScreenUtils.dpToPx(20.0F), ScreenUtils.dpToPx(20.0F), ScreenUtils.dpToPx(20.0F), ScreenUtils.dpToPx(20.0F));
        
        prevArrow.setLayoutParams(prevLayout);
        
        RelativeLayout.LayoutParams nextLayout = new RelativeLayout.LayoutParams(
                T_Application.screenWidth/16, 
                T_Application.screenWidth/16);
        nextLayout.addRule(RelativeLayout.CENTER_VERTICAL);
        nextLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        nextLayout.setMargins(ScreenUtils.dpToPx(20.0F), ScreenUtils.dpToPx(20.0F), ScreenUtils.dpToPx(20.0F), ScreenUtils.dpToPx(20.0F));
        
        nextArrow.setLayoutParams(nextLayout);
        
        // Both arrows start hidden and first appear when the page listener handles a selection.
        prevArrow.setVisibility(View.INVISIBLE);
        nextArrow.setVisibility(View.INVISIBLE);

        fragmentMap.clear();

        timeText.setText(DateUtil.getCurrentDate());
        dateText.setText(DateUtil.getCurrentTime());
        
        registerReceiver(timeTickReceiver, new IntentFilter(
                Intent.ACTION_TIME_TICK));
        
        contentPager.setOnPageChangeListener(new MyFollowPageChangeListener(this));
    }

    private void registerFocus() {
        focusId = R.id.my_follow_pager;

        // The pager and both arrows form one group with no neighbour ids (-1), registered under
        // the name that refreshFocus and onDestroy use.
        FocusGroup group = new FocusGroup(
                "MyFollowPeopleActivity",
                new FollowPeopleFocusListener(this),
                new FocusItem(contentPager, -1,
                        -1, -1,
                        -1),
                new FocusItem(prevArrow, -1,
                        -1, -1,
                        -1), new FocusItem(nextArrow,
                        -1, -1,
                        -1, -1));
        FocusManager.getInstance().register(group);
    }

    private void loadData() {
    	
        // The loading indicator shows and isLoading is raised before the request for page 1
        // starts.
        LoadingHelper.showLoading(this);
        isLoading = true;
        AttentionRequest attentionreq = new AttentionRequest(new FollowPeopleLoadCallback(this));
        attentionreq.getAttentionList(1);
    }
    
    public void refreshFocus() {
        FocusManager.getInstance().requestFocusById(
                "MyFollowPeopleActivity", focusId);
        // FocusManager only focuses the pager view; the current page's fragment then restores the
        // focus inside it, if an adapter and that fragment exist.
        if (focusId == R.id.my_follow_pager && adapter != null) {
            MyFollowItemFragment myFollowItemFragment = (MyFollowItemFragment) fragmentMap
                    .get(currentPage);
            if (myFollowItemFragment != null) {
                myFollowItemFragment.restoreFocus();
            }
        }
    }
    
    public void scrollPage(boolean isLeft) {
        int current = contentPager.getCurrentItem();
        // Only forward moves are blocked while loading.
        if(isLoading && !isLeft) {
        	ToastUtil.showToast(R.string.err_load_more_data, false);
        	return;
        }
        
        int max = pageCount;
        if (!isLeft) {
            // Stops at the last page, e.g. with pageCount 3 and current 2 nothing happens;
            // backward stops at page 0, and true animates the move.
            if (current < (max - 1)) {
            	Log.i("AAA", "will right");
                current += 1;
                contentPager.setCurrentItem(current, true);
            }
        }
        if (isLeft) {
            if (current > 0) {
            	Log.i("AAA", "will left");
                current -= 1;
                contentPager.setCurrentItem(current, true);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run before loadData and registerFocus, which use the views it finds.
        context = this;
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.my_follow_layout);

        initViews();
        loadData();
        registerFocus();
    }

    @Override
    public void onDestroy() {
        // Drops the focus group by name and the time-tick receiver registered in initViews.
        super.onDestroy();
        FocusManager.getInstance().unregister(
                "MyFollowPeopleActivity");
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
        refreshFocus();
        DialogUtil.showMessage("MyFollowPeopleActivity");
    }
}
