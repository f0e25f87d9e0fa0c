/*
 * Shows the photo URLs passed in the launching intent as a pager of three-photo pages, with a
 * photo counter and a clock. onCreate reads the extras, inflates the layout and registers the
 * focus group and the time-tick receiver. It then attaches PhotoPagerAdapter and
 * PhotoPageListener. The adapter, the page listener and the focus callback all read this
 * activity's package-visible fields (photoList, fragments, forward, context, pageCount). onDestroy
 * unregisters the focus group and the receiver.
 */
package com.cyvaza.tv.ui.activity.profile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;

import com.cyvaza.focus.control.FocusManager;
import com.cyvaza.focus.control.view.FocusGroup;
import com.cyvaza.tv.R;
import com.cyvaza.tv.ui.activity.T_BaseActivity;
import com.cyvaza.tv.ui.fragment.profile.PhotoFragment;
import com.cyvaza.tv.ui.views.FragmentPager;
import com.cyvaza.tv.utils.DateUtil;
import com.cyvaza.tv.utils.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class PhotoActivity extends T_BaseActivity {
	Context context;

	private TextView pageCounterView;
	private FragmentPager photoPager;

	private int pagerId = -1;
	/**
	 * Caches page fragments by page index. The adapter fills it, and turnPage and destroyItem read
	 * it.
	 */
	HashMap<Integer, PhotoFragment> fragments = new HashMap<Integer, PhotoFragment>();
	ArrayList<String> photoList = null;
	/**
	 * Stays -1 when photoList is null or empty, because onCreate only sets it for a non-empty
	 * list.
	 */
	public int pageCount = -1;
	private int currentIndex = -1;
	private PhotoPagerAdapter pagerAdapter;
	/**
	 * Direction of the last turnPage. PhotoPageListener reads it to decide whether the counter
	 * shows the first or the last photo number of the new page.
	 */
	boolean forward = false;

	private String nickName;
	private String sex;
	
	TextView timeText;
	TextView dateText;

	private final BroadcastReceiver timeTickReceiver = new TimeTickReceiver(this);

	/**
	 * Sets pagerId so that bindFocusPage, called next in onCreate, can request focus on the pager.
	 * The group name "PhotoActivity" must match the one used in bindFocusPage and onDestroy.
	 */
	private void initFocusControl() {
		pagerId = R.id.photo_pager;
		FocusGroup photoFocusGroup = new FocusGroup("PhotoActivity", new PhotoFocusListener(this));

		FocusManager.getInstance().register(photoFocusGroup);
	}

	public void bindViews() {
		this.timeText = (TextView) this.findViewById(R.id.time);
		this.dateText = (TextView) this.findViewById(R.id.date);
		this.pageCounterView = (TextView) findViewById(R.id.page_counter);
		this.photoPager = (FragmentPager) findViewById(R.id.photo_pager);
	}

	/**
	 * index is a 1-based photo number. For example, index 4 with 7 photos shows "4/7".
	 */
	public void updatePageIndicator(int index) {
		currentIndex = index;
		pageCounterView.setText(currentIndex + "/" + photoList.size());
	}

	/**
	 * Moves one page unless the pager is already on the first or last page. Only one branch can
	 * run, because the forward branch requires !backward. A forward turn focuses the new page's
	 * first photo and a backward turn its third. forward is set before setCurrentItem so the page
	 * listener sees the right direction.
	 */
	public void turnPage(boolean backward) {
		int currentItem = photoPager.getCurrentItem();
		int count = pagerAdapter.getCount();
		if (!backward && currentItem < count - 1) {
			forward = true;
			currentItem++;
			photoPager.setCurrentItem(currentItem, true);
			PhotoFragment photFragment = fragments.get(currentItem);
			if (photFragment != null) {
				photFragment.focusFirstPhoto();
			}
		}
		if (backward && currentItem > 0) {
			forward = false;
			currentItem--;
			photoPager.setCurrentItem(currentItem, true);
			PhotoFragment photFragment = fragments.get(currentItem);
			if (photFragment != null) {
				photFragment.focusThirdPhoto();
			}
		}
	}

	public void bindFocusPage() {
		FocusManager.getInstance().requestFocusById("PhotoActivity", pagerId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		context = this;

		// The code below calls photoList.size() without a null check, so the intent must carry a
		// "photoList" extra.
		photoList = (ArrayList<String>) this.getIntent().getSerializableExtra("photoList");
		nickName = this.getIntent().getStringExtra("nick_name");
		sex=this.getIntent().getStringExtra("sex");
		currentIndex = 0;
		nickName = this.getIntent().getStringExtra("nick_name");

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo);
		bindViews();
		timeText.setText(DateUtil.getCurrentDate());
		dateText.setText(DateUtil.getCurrentTime());
		// ACTION_TIME_TICK arrives once a minute. The receiver stays registered until onDestroy.
		registerReceiver(timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
		
		initFocusControl();
		bindFocusPage();

		// three photos per page
		if (photoList != null && photoList.size() > 0) {
			// Rounds size/3 up. For example, 7 photos give 2 + 1 = 3 pages and 6 photos give 2.
			if (photoList.size() % 3 == 0) {
				pageCount = photoList.size() / 3;
			} else {
				pageCount = photoList.size() / 3 + 1;
			}
		}

		// Starts at "1/N" because currentIndex was set to 0 above.
		pageCounterView.setText((currentIndex + 1) + "/" + photoList.size());
		pagerAdapter = new PhotoPagerAdapter(this);
		photoPager.setAdapter(pagerAdapter);
		photoPager.setOnPageChangeListener(new PhotoPageListener(this));

		// getItem(0) creates page 0's fragment and caches it in fragments. When the pager later
		// asks for page 0, it gets this same instance, which already has focus scheduled.
		PhotoFragment photFragment = (PhotoFragment) pagerAdapter.getItem(0);
		photFragment.scheduleFocus();
	}

	@Override
	protected void onDestroy() {
		FocusManager.getInstance().unregister("PhotoActivity");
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
		DialogUtil.showMessage("PhotoActivity");
	}
}
