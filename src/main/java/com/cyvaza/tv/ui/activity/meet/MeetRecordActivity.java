/*
 * Shows the meet record history as pages of nine in a FragmentPager, loading server pages one at a
 * time. loadPage sends listMeet for requestPage, starting at 1, to a MeetRecordDataCallback.
 * splitPages must run before createFragments: the first cuts records into pagedRecords and the
 * second gives each MeetRecordItemFragment its slice. pageFragments is the same map handed to the
 * pager adapter. turnPage moves the pager, fetches the next server page when nearing or reaching
 * the last page, and sets the arrows.
 */
package com.cyvaza.tv.ui.activity.meet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.cyvaza.focus.control.FocusManager;
import com.cyvaza.focus.control.view.FocusGroup;
import com.cyvaza.focus.control.view.FocusItem;
import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.R;
import com.cyvaza.tv.T_Application;
import com.cyvaza.tv.data.beans.MatchUser;
import com.cyvaza.tv.net.MeetFindBackRequest;
import com.cyvaza.tv.ui.activity.T_BaseActivity;
import com.cyvaza.tv.ui.fragment.meet.MeetRecordItemFragment;
import com.cyvaza.tv.ui.views.FragmentPager;
import com.cyvaza.tv.utils.DateUtil;
import com.cyvaza.tv.utils.DialogUtil;
import com.cyvaza.tv.utils.LoadingHelper;
import com.cyvaza.tv.utils.ScreenUtils;
import com.cyvaza.tv.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 可见缘分记录界面
 *
 */
public class MeetRecordActivity extends T_BaseActivity {
	
	private ImageView backgroundImage;//背景图
	
	TextView timeText, dateText;
	
	/**
	 * Hidden in initViews until turnPage sets them from currentPage.
	 */
	ImageView prevArrow, nextArrow;
	
	RelativeLayout titleLayout, contentLayout;
	private FragmentPager pager;
	
	MeetRecordPagerAdapter pagerAdapter;
	
	private Context context;
	public int focusId = -1;
	
	/**总页数--每页9条数据**/
	int pageCount;
	/**数据内容**/
	private HashMap<Integer, ArrayList<MatchUser>> pagedRecords;
	/**
	 * Flat list of every record loaded so far; splitPages reads it by absolute index.
	 */
	ArrayList<MatchUser> records;
	/**加载中--或者无更多数据**/
	boolean loading = false, noMoreData = false;
	
	/**
	 * Keyed by page index; the same map is passed to the adapter.
	 */
	HashMap<Integer, MeetRecordItemFragment> pageFragments = new HashMap<Integer, MeetRecordItemFragment>();
	
	/**
	 * currentPage is the 0-based shown page and is not written by this class's methods;
	 * requestPage is the 1-based server page to ask for next.
	 */
	int currentPage = 0, requestPage = 1;
	
	private final BroadcastReceiver timeTickReceiver = new MeetRecordTimeReceiver(this);
	
	/**
	 * 判断当前按钮的点击事件
	 * @param id
	 */
	void onButtonClick(int id){
		switch (id) {
		case R.id.focus_meet_record_prev_page://左翻按钮
			DialogUtil.dispatchEvent(1, "点击事件", R.string.talkingdata_meet_prev_page);
			turnPage(true);
			break;
		case R.id.focus_meet_record_next_page://右翻按钮
			DialogUtil.dispatchEvent(1, "点击事件", R.string.talkingdata_meet_next_page);
			turnPage(false);
			break;
		
		}
	}
	private void initViews() {
		backgroundImage = (ImageView) findViewById(R.id.j_background_image);
		timeText = (TextView) findViewById(R.id.focus_meet_time);
		dateText = (TextView) findViewById(R.id.focus_meet_date);
		prevArrow = (ImageView) findViewById(R.id.focus_meet_record_prev_page);
		nextArrow = (ImageView) findViewById(R.id.focus_meet_record_next_page);
		titleLayout = (RelativeLayout) findViewById(R.id.focus_expired_layout);
		contentLayout = (RelativeLayout) findViewById(R.id.focus_meet_record_content_layout);
		pager = (FragmentPager) findViewById(R.id.focus_meet_record_fragment_pager);
		
		// Each arrow is a square screenWidth / 16 on a side (120px on a 1920-wide screen), centred
		// vertically at its edge with 20dp margins.
		LayoutParams prevParams = new LayoutParams(T_Application.screenWidth / 16, T_Application.screenWidth / 16);
		prevParams.addRule(RelativeLayout.CENTER_VERTICAL);
		prevParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		prevParams.setMargins(ScreenUtils.dpToPx(20), ScreenUtils.dpToPx(20), ScreenUtils.dpToPx(20), ScreenUtils.dpToPx(20));
		prevArrow.setLayoutParams(prevParams);
		
		LayoutParams nextParams = new LayoutParams(T_Application.screenWidth / 16, T_Application.screenWidth / 16);
		nextParams.addRule(RelativeLayout.CENTER_VERTICAL);
		nextParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		nextParams.setMargins(ScreenUtils.dpToPx(20), ScreenUtils.dpToPx(20), ScreenUtils.dpToPx(20), ScreenUtils.dpToPx(20));
		nextArrow.setLayoutParams(nextParams);
		
		timeText.setText(DateUtil.getCurrentDate());
		dateText.setText(DateUtil.getCurrentTime());
		registerReceiver(timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
		
		prevArrow.setVisibility(View.INVISIBLE);
		nextArrow.setVisibility(View.INVISIBLE);
		
		records = new ArrayList<MatchUser>();
		pagedRecords = new HashMap<Integer, ArrayList<MatchUser>>();
		// The map is a field shared with the adapter, so it is emptied rather than replaced.
		pageFragments.clear();
		pager.setOnPageChangeListener(new MeetRecordPageListener(this));
		pagerAdapter = new MeetRecordPagerAdapter(this, pageFragments);
		pager.setAdapter(pagerAdapter);
		pager.setCurrentItem(currentPage);
		
		initFocus();
	}
	/**
	 * 初始化焦点数据
	 */
	private void initFocus(){
		focusId = R.id.focus_meet_record_fragment_pager;
		// Every item gives -1 for all four neighbours.
		FocusGroup focusGroup = new FocusGroup(
				"MeetRecordActivity", new MeetRecordFocusListener(this),
				new FocusItem(pager, -1, -1, -1, -1),
				new FocusItem(prevArrow, -1, -1, -1, -1),
				new FocusItem(nextArrow, -1, -1, -1, -1)
		);
		
		FocusManager.getInstance().register(focusGroup);
	}
	/**
	 * 数据分页
	 */
	final void splitPages(){
		// pageCount must equal ceil(records.size() / 9), or records.get throws. With 20 records
		// and pageCount 3, 20 % 9 is 2, so pages 0 and 1 take 0–8 and 9–17 and the last takes
		// 18–19. With 18 records and pageCount 2, the first branch fills both pages with nine.
		for(int i = 0; i < pageCount; i++){
			//按9条数据分页
			if(records.size() % 9 == 0){
				ArrayList<MatchUser> entry = new ArrayList<MatchUser>();
				for(int j = (i+1) * 9 - 9; j < (i+1) * 9; j++){
					entry.add(records.get(j));
				}
				pagedRecords.put(i, entry);
			} else{
				if(i != (pageCount - 1)){
					ArrayList<MatchUser> entry = new ArrayList<MatchUser>();
					for(int j = (i+1) * 9 - 9; j < (i+1) * 9; j++){
						entry.add(records.get(j));
					}
					pagedRecords.put(i, entry);
				} else{
					ArrayList<MatchUser> entry = new ArrayList<MatchUser>();
					for(int j = pageCount * 9 - 9; j < records.size(); j++){
						entry.add(records.get(j));
					}
					pagedRecords.put(i, entry);
				}
			}
		}
		
		JLog.logDebug("MeetRecordActivity", "fragmentDatas.size = " + pagedRecords.size());
	}
	
	private void loadPage(){
		// Set before the request; turnPage refuses right turns while it is true.
		loading = true;
		if(requestPage == 1) LoadingHelper.showLoading(MeetRecordActivity.this);
		MeetFindBackRequest request = new MeetFindBackRequest();
		request.listMeet(new MeetRecordDataCallback(MeetRecordActivity.this), requestPage);
	}
	
	/**
	 * Only indices without a fragment get a new one; existing fragments get the current records
	 * and page count. pagedRecords must hold an entry for every index below pageCount.
	 */
	final void createFragments(){
		for(int i = 0; i < pageCount; i++){
			MeetRecordItemFragment fragment = pageFragments.get(i);
			if(fragment == null){
				 fragment = (MeetRecordItemFragment) Fragment.instantiate(context, MeetRecordItemFragment.class.getName());
				 fragment.pageIndex = i;
				 pageFragments.put(i, fragment);
			}
			// Page count and slice are refreshed on every fragment, new or old, so an older
			// fragment sees the latest values.
			fragment.pageCount = pageCount;
			fragment.records.clear();
			fragment.records.addAll(pagedRecords.get(i));
		}
	}
	
	
	/**
	 * 刷新当前界面焦点
	 */
	public void refreshFocus() {
		// When the pager holds focus, the shown page's fragment restores its own focus; nothing
		// happens if that page has no fragment yet.
		FocusManager.getInstance().requestFocusById("MeetRecordActivity", focusId);
		if(focusId == R.id.focus_meet_record_fragment_pager){
			MeetRecordItemFragment fragment = pageFragments.get(currentPage);
			if(fragment != null) fragment.restoreFocus();
		}
	}
	/**
	 * 跳转页面--是否向左跳转
	 * @param left
	 */
	public void turnPage(boolean left){
		// Left turns are allowed while a load is running; right turns get a toast.
		if(loading && (!left)){
			ToastUtil.showToast(R.string.talkingdata_meet_loading_record, false);
			return;
		}
		// Works from the pager's current item, not from currentPage.
		int index = pager.getCurrentItem();
		if(!left){//向右翻页
			JLog.logVerbose("AAA", "will right");
			if(index < (pageCount - 1)){//当前页不是最后一页
				index++;
				pager.setCurrentItem(index, true);
				// Prefetch check: with pageCount 3 and currentPage 1, 1 + 2 == 3, so the next
				// server page is requested unless noMoreData is set.
				if((currentPage + 2 == pageCount) && (!noMoreData)){//如果还有下一页，而且请求的数据不是最后一页的数据
					requestPage++;
					JLog.logVerbose("AAA", "=======get pageIndex data========" + requestPage);
					loadPage();
				}
			} else {
				// On the last loaded page, a right turn either reports no more records or asks for
				// the next server page.
				if(noMoreData) ToastUtil.showToast(R.string.talkingdata_meet_no_more_record, false);//如果后面没有新数据，提示没有下一页
				else if(!loading) {
					requestPage++;
					loadPage();
				}
			}
		}
		
		if(left){//向左翻页
			if(index > 0){//向左翻页 如果不是第0页
				JLog.logVerbose("AAA", "will left");
				index--;
				pager.setCurrentItem(index, true);
			}
		}
		
		// Arrow visibility follows currentPage: only next on page 0, only previous on the last
		// page, and both in between.
		if(currentPage == 0) {//在列表最顶部
			prevArrow.setVisibility(View.INVISIBLE);
			nextArrow.setVisibility(View.VISIBLE);
		}
		else if(currentPage == pageCount - 1){//在列表最底部
			prevArrow.setVisibility(View.VISIBLE);
			nextArrow.setVisibility(View.INVISIBLE);
		}
		else {//展示左右两个箭头
			prevArrow.setVisibility(View.VISIBLE);
			nextArrow.setVisibility(View.VISIBLE);
		}
		focusId = R.id.focus_meet_record_fragment_pager;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// context is set first; createFragments passes it to Fragment.instantiate.
		context = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_meet_record);
		initViews();
		records.clear();
		// Asks for server page 1, since requestPage starts at 1, and shows the loading dialog.
		loadPage();
	}
	
	@Override
	protected void onDestroy() {
		// Drops the focus group from initFocus and the receiver from initViews.
		FocusManager.getInstance().unregister("MeetRecordActivity");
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
		// Returns focus to the saved focusId, and to the shown page's fragment when that is the
		// pager.
		refreshFocus();
		DialogUtil.showMessage("MeetRecordActivity");
	}
	
}
