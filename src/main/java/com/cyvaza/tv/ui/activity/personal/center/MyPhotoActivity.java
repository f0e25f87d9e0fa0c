/*
 * Screen showing a user's photos three per page in a FragmentPager, with a "current/total"
 * indicator and a clock header. onCreate takes the photo URLs and nickname from the intent. If
 * URLs were passed, showPhotos builds the pager at once; otherwise loadPhotos queries them for the
 * logged-in user. scrollPage moves one page and focuses the edge photo of the new page;
 * fragmentMap and scrolledRight are package-visible to the helper classes here.
 */
package com.cyvaza.tv.ui.activity.personal.center;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import com.cyvaza.focus.control.FocusManager;
import com.cyvaza.focus.control.view.FocusGroup;
import com.cyvaza.tv.R;
import com.cyvaza.tv.data.beans.profile.UserProfile;
import com.cyvaza.tv.net.UserInfoRequest;
import com.cyvaza.tv.ui.activity.T_BaseActivity;
import com.cyvaza.tv.ui.fragment.profile.MyPhotoFragment;
import com.cyvaza.tv.ui.views.FragmentPager;
import com.cyvaza.tv.utils.DateUtil;
import com.cyvaza.tv.utils.DialogUtil;
import com.cyvaza.tv.utils.PrefsUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class MyPhotoActivity extends T_BaseActivity {
    TextView timeText;
    TextView dateText;
    Context context;
    private TextView pageIndicator;
    private FragmentPager photoPager;
    private PhotoPagerAdapter photoAdapter;
    
    private int currentIndex;
    private UserProfile currentUser;
    private String nickName;
    
    private int focusId = -1;
    
    /**
     * Photo-page fragments keyed by page position; scrollPage looks the new page up here to move
     * focus.
     */
    HashMap<Integer, MyPhotoFragment> fragmentMap = new HashMap<Integer, MyPhotoFragment>();
    
    /**
     * Set from the "photoList" intent extra; showPhotos reads its size, so it must be non-null
     * when that runs.
     */
    ArrayList<String> photoUrls = null;
    
    /**
     * Stays -1 until showPhotos finds at least one URL.
     */
    public int pageCount = -1;
    /**
     * True after a forward scroll and false after a backward one.
     */
    boolean scrolledRight = false;
    
    
    
    

    private final BroadcastReceiver timeTickReceiver = new PhotoTimeTickReceiver(this);
    
    Handler handler = new PhotoListHandler(this);
    

    private void initViews() {
        timeText = (TextView) findViewById(R.id.layer_time);
        dateText = (TextView) findViewById(R.id.layer_date);
        pageIndicator = (TextView) findViewById(R.id.photo_pager_indicator);
        photoPager = (FragmentPager) findViewById(R.id.photo_swipe_pager);

        timeText.setText(DateUtil.getCurrentDate());
        dateText.setText(DateUtil.getCurrentTime());
        
        registerReceiver(timeTickReceiver, new IntentFilter(
                Intent.ACTION_TIME_TICK));
    }
    
    final void showPhotos() {
    	
    	// Three photos per page
    	if (photoUrls!=null && photoUrls.size()>0) {
			
    		// Rounds up: 6 photos make 2 pages, while 7 make 7 / 3 + 1 = 3.
    		if (photoUrls.size() % 3 == 0) {
    			pageCount = photoUrls.size() / 3;
    		} else {
    			pageCount = photoUrls.size() / 3 + 1;
    		}
    	}

    	// The indicator counts photos, not pages: index 0 with 7 photos reads "1/7".
    	pageIndicator.setText(new StringBuilder().append(currentIndex+1).append("/").append(photoUrls.size()).toString());
    	photoAdapter = new PhotoPagerAdapter(this);
        photoPager.setAdapter(photoAdapter);
        
        // The page listener is attached after the adapter, and then the first page's fragment is
        // asked to schedule its focus.
        photoPager.setOnPageChangeListener(new PhotoPageChangeListener(this));
        
        ((MyPhotoFragment) photoAdapter.getItem(0)).scheduleFocus();
    }

    private void registerFocus() {
    	focusId = R.id.photo_swipe_pager;

        // The group holds only the listener, under the name that refreshFocus and onDestroy use.
        FocusGroup group = new FocusGroup(
                "MyPhotoActivity",
                new PhotoFocusListener(this));
        FocusManager.getInstance().register(group);
    }

    /**
     * Needs currentUser, which onCreate sets first; the callback receives the photo result.
     */
    private void loadPhotos() {
    	new UserInfoRequest()
		.queryUserPhotos(new PhotoLoadCallback(this), currentUser.userId);
    }
    
    public void refreshFocus() {
        FocusManager.getInstance().requestFocusById("MyPhotoActivity", focusId);
    }
    
    public void setIndex(int index) {
    	currentIndex = index;
    	// Shows the index exactly as given over the photo count, e.g. setIndex(4) with 7 photos
    	// reads "4/7".
    	pageIndicator.setText(new StringBuilder().append(currentIndex).append("/").append(photoUrls.size()).toString());
    }
    
    
    public void scrollPage(boolean isLeft) {
        int current = photoPager.getCurrentItem();
        // --max turns the page count into the last index, e.g. with 3 pages forward moves start
        // only from pages 0 and 1.
        int max = photoAdapter.getCount();
        if (!isLeft) {
            if (current < --max) {
                this.scrolledRight = true;
                current += 1;
                photoPager.setCurrentItem(current, true);
                // Moving forward focuses the new page's first photo and moving back focuses its
                // third, so focus lands beside the photo just left. A page missing from
                // fragmentMap gets no focus call.
                MyPhotoFragment fragment = fragmentMap.get(current);
                if (fragment != null) {
                	fragment.focusFirstPhoto();
                }
            }
        }
        if (isLeft) {
            if (current > 0) {
                this.scrolledRight = false;
                current -= 1;
                photoPager.setCurrentItem(current, true);
                MyPhotoFragment fragment = fragmentMap.get(current);
                if (fragment != null) {
                	fragment.focusThirdPhoto();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = this;
        // Extras are read before super.onCreate; an empty or missing list later triggers
        // loadPhotos instead.
        photoUrls = (ArrayList<String>) getIntent().getSerializableExtra("photoList");
        nickName = getIntent().getStringExtra("nick_name");
        
        currentIndex = 0;
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.my_photo_container);
        
        currentUser = PrefsUtil.getLoginUser();
        
        // Without a nickname extra, the logged-in user's nickname is used.
        if (TextUtils.isEmpty(nickName)) {
        	nickName = currentUser.nickname;
        }
        
        // Views must exist before showPhotos, which writes to the indicator and the pager.
        initViews();
        registerFocus();
        
        if (photoUrls!=null && photoUrls.size()>0) {
        	showPhotos();
        } else {
        	loadPhotos();
        }
        
    }

    @Override
    protected void onDestroy() {
        // Drops the focus group, then the time-tick receiver registered in initViews.
        FocusManager.getInstance().unregister("MyPhotoActivity");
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
        refreshFocus();
        DialogUtil.showMessage("MyPhotoActivity");
    }
}
