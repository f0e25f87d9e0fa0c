/*
 * Shows the logged-in user's avatar beside matched face photos in three cards sized from the
 * screen. When the login profile's hasPhoto is 0 it shows an empty-state layer instead. onCreate
 * picks placeholder avatars from the user's sex, builds the views and focus group, then fetches
 * matches through FaceFindRequest with a callback that holds this activity. currentIndex is the
 * shared cursor: nextItem advances it through searchRecords, while openProfile and sendMail act on
 * the record at that index. updateFocusVisual raises and scales whichever card focusedId names. A
 * minute-tick receiver is registered in onResume and removed in onDestroy.
 */
package com.cyvaza.tv.ui.activity.starface;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvaza.focus.control.FocusManager;
import com.cyvaza.focus.control.view.FocusGroup;
import com.cyvaza.focus.control.view.FocusItem;
import com.cyvaza.j_libs.http.ActionRouter;
import com.cyvaza.j_libs.http.ImageLoader;
import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.R;
import com.cyvaza.tv.T_Application;
import com.cyvaza.tv.data.beans.SearchRecord;
import com.cyvaza.tv.data.beans.profile.UserProfile;
import com.cyvaza.tv.net.FaceFindRequest;
import com.cyvaza.tv.ui.activity.T_BaseActivity;
import com.cyvaza.tv.utils.DateUtil;
import com.cyvaza.tv.utils.DialogUtil;
import com.cyvaza.tv.utils.LoadingHelper;
import com.cyvaza.tv.utils.MailSender;
import com.cyvaza.tv.utils.PrefsUtil;
import com.cyvaza.tv.utils.ScaleAnimations;
import com.cyvaza.tv.utils.ScreenUtils;

import java.util.ArrayList;

/**
 * 看看我们夫妻相结果展示页面
 */
public class FuqiLookResultActivity extends T_BaseActivity {

	private UserProfile userProfile;// 当前用户自己的用户信息
	ArrayList<SearchRecord> searchRecords;

	private int defaultAvatarRes;
	int alternateAvatarRes;

    TextView dateView;
    TextView timeView;

    RelativeLayout contentLayout;
    private RelativeLayout emptyLayout;

    private ImageView avatarView;

    ImageView photoView1;
    private ImageView photoView2;
    
    RelativeLayout centerCard;
    private RelativeLayout leftCard;
    private RelativeLayout rightCard;

    private TextView labelView1;
    private TextView labelView2;

    int focusedId = -1;

    boolean flagReady = true;

    /**
     * Scale applied by updateFocusVisual to the focused card, making it 15 percent larger.
     */
    float focusScale = 1.15F;

    /**
     * Index into searchRecords of the record on show; it starts at 0 and only nextItem changes it
     * here.
     */
    int currentIndex = 0;

    private MailSender mailSender;

	/** 日期更新监听器 */
	private final BroadcastReceiver timeReceiver = new FuqiLookTimeReceiver(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		userProfile = PrefsUtil.getLoginUser();
		// Sex "m" gives a male default and a female alternate, and "f" gives a female default and
		// a male alternate. Any other value gives female for both. The default is for the user's
		// own avatar; the alternate is for the matched photos.
		defaultAvatarRes = "m".equals(userProfile.sex) ? R.drawable.default_avatar_male : R.drawable.default_avatar_female;
		alternateAvatarRes = "f".equals(userProfile.sex) ? R.drawable.default_avatar_male : R.drawable.default_avatar_female;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fuqi_look);
		initViews();

		// The list exists before any request is sent; when hasPhoto is 0 no request is made and it
		// stays empty.
		searchRecords = new ArrayList<>();
		initFocus();
		
		// Face status (hasPhoto, userinfo 242 of the login) 0 shows only the empty layer, so
		// nothing is requested and searchRecords stays empty.
		if (PrefsUtil.getLoginUser().hasPhoto != 0) {
			loadData();
		}
	}
	
	private void initViews() {
        dateView = (TextView) findViewById(R.id.date_time);
        timeView = (TextView) findViewById(R.id.date);

        avatarView = (ImageView) findViewById(R.id.avatar);

        photoView1 = (ImageView) findViewById(R.id.faceImage1);
        photoView2 = (ImageView) findViewById(R.id.faceImage2);

        contentLayout = (RelativeLayout) findViewById(R.id.content_layout);
        emptyLayout = (RelativeLayout) findViewById(R.id.emptyLayout);
		
		centerCard = (RelativeLayout) findViewById(R.id.photo_card1);
		leftCard = (RelativeLayout) findViewById(R.id.photo_card2);
		rightCard = (RelativeLayout) findViewById(R.id.photo_card3);
		
		labelView1 = (TextView) findViewById(R.id.url_1);
		labelView2 = (TextView) findViewById(R.id.url_2);
		
		// 控制当前的显示展示为空的提示层还是实际的结果层
		if (PrefsUtil.getLoginUser().hasPhoto == 0) {
			contentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
			contentLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }

        // 根据屏幕尺寸调整布局大小
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(T_Application.screenWidth
                / 5 + ScreenUtils.dpToPx(50), T_Application.screenHeight * 2 / 3 - ScreenUtils.dpToPx(100));
        // On a 1920x1080 screen the avatar is 384 pixels plus 50 dp wide and 720 pixels minus 100
        // dp tall.
        avatarView.setLayoutParams(params1);

        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(T_Application.screenWidth
                / 5 + ScreenUtils.dpToPx(130), T_Application.screenHeight * 2 / 3 - ScreenUtils.dpToPx(15));
        params2.addRule(RelativeLayout.RIGHT_OF, R.id.avatar);
        // The negative top margin lifts the centre card 40 dp, and it sits 100 dp to the right of
        // the avatar.
        params2.setMargins(ScreenUtils.dpToPx(100), ScreenUtils.dpToPx(-40), 0, 0);
        centerCard.setLayoutParams(params2);

        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(T_Application.screenWidth
                / 5 + ScreenUtils.dpToPx(20), ScreenUtils.dpToPx(140));
        params3.addRule(RelativeLayout.BELOW, R.id.avatar);
        params3.addRule(RelativeLayout.ALIGN_BASELINE, R.id.avatar);
        params3.setMargins(ScreenUtils.dpToPx(10), ScreenUtils.dpToPx(-10), 0, 0);
        leftCard.setLayoutParams(params3);

        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(T_Application.screenWidth
                / 5 + ScreenUtils.dpToPx(20), ScreenUtils.dpToPx(140));
        params4.addRule(RelativeLayout.RIGHT_OF, R.id.avatar);
        params4.addRule(RelativeLayout.BELOW, R.id.photo_card1);
        params4.addRule(RelativeLayout.ALIGN_BASELINE, R.id.photo_card1);
        // The right card sits right of the avatar and below the centre card, pushed 160 dp right
        // and pulled 50 dp up by the negative margin.
        params4.setMargins(ScreenUtils.dpToPx(160), ScreenUtils.dpToPx(-50), 0, 0);
        rightCard.setLayoutParams(params4);
        
        // 填充数据
        dateView.setText(DateUtil.getCurrentDate());
		timeView.setText(DateUtil.getCurrentTime());

        // Placeholders are set first, so the views show something until a network image loads, or
        // for good when no URL exists.
        avatarView.setImageResource(defaultAvatarRes);
        photoView1.setImageResource(alternateAvatarRes);
        photoView2.setImageResource(alternateAvatarRes);// 明星脸设置默认图标
        
        // All cards start transparent; updateFocusVisual later gives the focused card a drawable
        // background.
        leftCard.setBackgroundColor(Color.TRANSPARENT);
		rightCard.setBackgroundColor(Color.TRANSPARENT);
		centerCard.setBackgroundColor(Color.TRANSPARENT);

		// 实际的头像图标设置
        if (userProfile != null) {
			// An empty URL or the literal text "null" leaves the default avatar in place.
			// Otherwise "_iphone" is removed from the URL before loading, so a name ending in
			// "_iphone.jpg" becomes one ending in ".jpg".
			if (!TextUtils.isEmpty(userProfile.avatarUrl) && !userProfile.avatarUrl.equals("null")) {
				ImageLoader.getInstance().displayImage(null, userProfile.avatarUrl.replace("_iphone", ""), avatarView, defaultAvatarRes, defaultAvatarRes);
				JLog.logDebug("AAA", "------avaterURL--------" + userProfile.avatarUrl.replace("_iphone", ""));
			}
		}
    }

    /**
     * Opens the profile of the record at currentIndex, asking for the opposite sex: "m" yields "f"
     * and any other value yields "m". The intent goes to route 106000 with source 8.
     */
    final void openProfile() {
        if (searchRecords.get(currentIndex) != null) {
            Intent intent = new Intent();
            String sex = "m".equals(userProfile.sex) ? "f" : "m";
            intent.putExtra("uid", searchRecords.get(currentIndex).userId);
            intent.putExtra("sex", sex);
            intent.putExtra("src", 8);
            ActionRouter.getInstance().route(this, 106000, intent);
        }
    }

    private void initFocus() {
    	focusedId = R.id.photo_card2;
    	// The left and right cards each list the centre card and each other as neighbours, and the
    	// centre card lists both side cards. Focus starts on the left card, photo_card2.
    	FocusGroup focusGroup = new FocusGroup("FuqiLookResultActivity", new FuqiLookFocusListener(this), new FocusItem(leftCard, R.id.photo_card1, -1, -1, R.id.photo_card3), new FocusItem(rightCard, R.id.photo_card1, -1, R.id.photo_card2, -1), new FocusItem(centerCard, -1, R.id.photo_card3, R.id.photo_card2, -1));
    	FocusManager.getInstance().register(focusGroup);
    }

	/**
	 * photo_card1 is the centre card, photo_card2 the left and photo_card3 the right. The centre
	 * card gets card_focus and the side cards get card_select. Each bringToFront is followed by
	 * requestLayout on the parent so the new drawing order is laid out before the card scales.
	 */
	private void updateFocusVisual() {
    	switch (focusedId) {
		case R.id.photo_card1:
			centerCard.bringToFront();
			contentLayout.requestLayout();
			ScaleAnimations.scaleTo(centerCard, focusScale);
			centerCard.setBackgroundResource(R.drawable.card_focus);
			break;
		case R.id.photo_card2:
			leftCard.bringToFront();
			contentLayout.requestLayout();
			ScaleAnimations.scaleTo(leftCard, focusScale);
			leftCard.setBackgroundResource(R.drawable.card_select);
			break;
		case R.id.photo_card3:
			rightCard.bringToFront();
			contentLayout.requestLayout();
			ScaleAnimations.scaleTo(rightCard, focusScale);
			rightCard.setBackgroundResource(R.drawable.card_select);
			break;
		}
    }

	/**
	 * The sender is kept in mailSender because onActivityResult reuses it. It targets the userId
	 * of the record at currentIndex.
	 */
	final void sendMail() {
		mailSender = new MailSender(this, searchRecords.get(currentIndex).userId, 8, 112000, "", new FuqiLookResetCallback(this));
		mailSender.sendIfNotSent();
	}

	final void nextItem() {
    	// 显示下一个头像
		currentIndex++;
		if (searchRecords != null && currentIndex < searchRecords.size()) {
			// Two photo views are stacked in the centre card and take turns: even indices load
			// into photoView1 and odd ones into photoView2. For example, index 1 goes to
			// photoView2 and index 2 back to photoView1. The target view is raised first; if its
			// record has no usable URL, it keeps whatever image it last had.
			if (currentIndex % 2 == 0) {
				photoView1.bringToFront();
				centerCard.requestLayout();
				if (!TextUtils.isEmpty(searchRecords.get(currentIndex).avatarUrl) && !searchRecords.get(currentIndex).avatarUrl.equals("null")) {
					ImageLoader.getInstance().displayImage(null, searchRecords.get(currentIndex).avatarUrl.replace("_iphone", ""), photoView1, alternateAvatarRes, alternateAvatarRes);
				}
			} else {
				photoView2.bringToFront();
				centerCard.requestLayout();
				if (!TextUtils.isEmpty(searchRecords.get(currentIndex).avatarUrl) && !searchRecords.get(currentIndex).avatarUrl.equals("null")) {
					ImageLoader.getInstance().displayImage(null, searchRecords.get(currentIndex).avatarUrl.replace("_iphone", ""), photoView2, alternateAvatarRes, alternateAvatarRes);
				}
			}
		}
    }

	private void loadData() {
		LoadingHelper.showLoading(this);
		FaceFindRequest findRequest = new FaceFindRequest();
		findRequest.findFacesByUid(new FuqiLookDataCallback(this));
	}

	/**
	 * Called from onResume, so returning to the page focuses the card in focusedId again and
	 * reapplies its raised, scaled look.
	 */
	public void restoreFocus() {
		FocusManager.getInstance().requestFocusById("FuqiLookResultActivity", focusedId);
		updateFocusVisual();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only request code 1100 is handled: result 1101 sends with type 0, 1102 with type 1, and
		// any other result sends nothing. This relies on mailSender having been set by sendMail.
		if (requestCode == 1100) {
			if (resultCode == 1101) {
				mailSender.sendWithType(0);
			} else if (resultCode == 1102) {
				mailSender.sendWithType(1);
			}
		}
	}

	/**
	 * 页面生命周期部分的绑定
	 */
	@Override
	protected void onDestroy() {
		// The focus group is removed first; the receiver registered in onResume is unregistered
		// after super.onDestroy.
		FocusManager.getInstance().unregister("FuqiLookResultActivity");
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
		// ACTION_TIME_TICK is broadcast every minute and only reaches receivers registered at run
		// time, as this one is.
		registerReceiver(timeReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
		restoreFocus();
		DialogUtil.showMessage("FuqiLookResultActivity");
	}
}
