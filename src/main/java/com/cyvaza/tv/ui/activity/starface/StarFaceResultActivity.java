/*
 * Shows users matched to a chosen star's face. onCreate reads the login user and the star_name
 * extra, then lays out a left panel with two cards and a result panel with a two-row grid of six
 * avatars. It registers a focus group and requests matches from FaceFindRequest, with
 * MatchResultCallback receiving the reply. Results are handled in groups of pageSize.
 * loadAvatarImages fills the six avatars for one page. selectAvatar maps a pressed avatar to an
 * index into results and opens that user's profile. submitStarIds sends a batch message to the
 * group at currentRow. A receiver for the minute time-tick broadcast stays registered from
 * initViews until onDestroy.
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
import com.cyvaza.tv.R;
import com.cyvaza.tv.T_Application;
import com.cyvaza.tv.data.beans.SearchRecord;
import com.cyvaza.tv.data.beans.profile.UserProfile;
import com.cyvaza.tv.net.FaceFindRequest;
import com.cyvaza.tv.net.MessageRequest2;
import com.cyvaza.tv.ui.activity.T_BaseActivity;
import com.cyvaza.tv.utils.DateUtil;
import com.cyvaza.tv.utils.DialogUtil;
import com.cyvaza.tv.utils.LoadingHelper;
import com.cyvaza.tv.utils.PrefsUtil;
import com.cyvaza.tv.utils.ScaleAnimations;
import com.cyvaza.tv.utils.ScreenUtils;

import java.util.ArrayList;

/**
 * 明星脸匹配结果界面
 */
public class StarFaceResultActivity extends T_BaseActivity {

	TextView dateText, weekText;  // 日期和时间
	RelativeLayout  leftPanel, resultPanel, bottomPanel; // 三个面板
	private RelativeLayout contentLayout; // 主内容的根layout
	private View divider;
	private TextView starNameText,hintText;
	private RelativeLayout firstCard, secondCard;
	TextView firstLabel; // 第1個图的标签
	private TextView secondLabel;                                                        // 第2個的標簽
	private ImageView avatarView1, avatarView2, avatarView3, avatarView4, avatarView5, avatarView6;// 6个头像

	// 业务逻辑相关变量
	private UserProfile currentUser; // 登录用户的资料
	/**
	 * Chosen in onCreate from the user's sex. It is also the placeholder and error image for every
	 * avatar load.
	 */
	private int placeholderRes;//展示默认头像

	// 列表数据
	ArrayList<SearchRecord> results; // 匹配到的用户列表

	// 界面焦点
	int focusedId = -1;    // 记住当前focused组件的id

	boolean autoLoad = true;
	/**
	 * Scale applied to the focused view, so 1.15 draws it 15% larger.
	 */
	float focusScale = 1.15f;

	// 分页相关变量
	int pageSize = 6;                   // 每页6个
	int pageNumber = 0;                 // 页码

	// 业务相关
	int currentRow = -1;
	private String starName = "";//明星姓名
	/**
	 * The ids of the group on screen; MatchResultCallback sizes it to the results, at most pageSize.
	 */
	long[] starIds = new long[pageSize];

	/**
	 * 点击头像，打开对应用户的资料卡
	 *
	 * @param id 头像的id
	 */
	final void selectAvatar(int id) {
		// i is the last slot of group currentRow, and each avatar subtracts its distance from slot
		// 6. With currentRow 1, i is 11, so avatar1 opens index 6 and avatar6 opens index 11.
		int i = (currentRow + 1) * pageSize - 1;
		switch (id) {
		case R.id.iv_avatar1:
			i -= 5;
			openUserProfile(i);
			break;
		case R.id.iv_avatar2:
			i -= 4;
			openUserProfile(i);
			break;
		case R.id.iv_avatar3:
			i -= 3;
			openUserProfile(i);
			break;
		case R.id.iv_avatar4:
			i -= 2;
			openUserProfile(i);
			break;
		case R.id.iv_avatar5:
			i -= 1;
			openUserProfile(i);
			break;
		case R.id.iv_avatar6:
			openUserProfile(i);
			break;
		default:
			break;
		}

	}

	/** 时间更新广播接收器 */
	private final BroadcastReceiver timeTickReceiver = new TimeTickReceiver(this);

	/*  界面相关  */

	/** 初始化各个组件 */
	private void initViews() {
		dateText = (TextView) findViewById(R.id.tv_subTitle);
		weekText = (TextView) findViewById(R.id.tv_currentTime);
		contentLayout = (RelativeLayout) findViewById(R.id.rl_content);
		leftPanel = (RelativeLayout) findViewById(R.id.rl_left);
		resultPanel = (RelativeLayout) findViewById(R.id.rl_result);
		bottomPanel = (RelativeLayout) findViewById(R.id.rl_bottom);
		divider = findViewById(R.id.divider1);
		starNameText = (TextView) findViewById(R.id.tv_name);
		hintText = (TextView) findViewById(R.id.tv_hint);
		avatarView1 = (ImageView) findViewById(R.id.iv_avatar1);
		avatarView2 = (ImageView) findViewById(R.id.iv_avatar2);
		avatarView3 = (ImageView) findViewById(R.id.iv_avatar3);
		avatarView4 = (ImageView) findViewById(R.id.iv_avatar4);
		avatarView5 = (ImageView) findViewById(R.id.iv_avatar5);
		avatarView6 = (ImageView) findViewById(R.id.iv_avatar6);
		firstCard = (RelativeLayout) findViewById(R.id.rl_first);
		secondCard = (RelativeLayout) findViewById(R.id.rl_second);
		firstLabel = (TextView) findViewById(R.id.tv_first);
		secondLabel = (TextView) findViewById(R.id.tv_second);

		resultPanel.setVisibility(View.INVISIBLE);
		/** 设置提示*/
		if ("f".equals(currentUser.sex)) {
			hintText.setText(String.format(getString(R.string.star_face_hint), getString(R.string.starface_boy)));
		} else {
			hintText.setText(String.format(getString(R.string.star_face_hint), getString(R.string.starface_girl)));
		}
		/**   设置偶像中间为的初始显示背景*/
		firstCard.setBackgroundColor(Color.TRANSPARENT);
		secondCard.setBackgroundColor(Color.TRANSPARENT);
		// 设置默认图片
		avatarView1.setImageResource(placeholderRes);
		avatarView2.setImageResource(placeholderRes);
		avatarView3.setImageResource(placeholderRes);
		avatarView4.setImageResource(placeholderRes);
		avatarView5.setImageResource(placeholderRes);
		avatarView6.setImageResource(placeholderRes);
		// 重新布局
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(T_Application.screenWidth / 4
				+ ScreenUtils.dpToPx(80), T_Application.screenHeight);
		layoutParams.setMargins(ScreenUtils.dpToPx(20), 0, 0, 0);
		leftPanel.setLayoutParams(layoutParams);

		// A 1dp divider sits right of the left panel, and the result panel is placed right of the
		// divider.
		RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(ScreenUtils.dpToPx(1),
				RelativeLayout.LayoutParams.MATCH_PARENT);
		dividerParams.addRule(RelativeLayout.RIGHT_OF, R.id.rl_left);
		divider.setLayoutParams(dividerParams);

		// The result panel is two thirds of the width minus 80dp (1280px minus 80dp at 1920 wide)
		// and has 20dp of right margin.
		RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(T_Application.screenWidth * 2 / 3
				- ScreenUtils.dpToPx(80), T_Application.screenHeight);
		layoutParams2.addRule(RelativeLayout.RIGHT_OF, R.id.divider1);
		layoutParams2.setMargins(ScreenUtils.dpToPx(2), 0, ScreenUtils.dpToPx(20), 0);
		resultPanel.setLayoutParams(layoutParams2);
		resultPanel.setPadding(ScreenUtils.dpToPx(1), ScreenUtils.dpToPx(15), ScreenUtils.dpToPx(1),
				ScreenUtils.dpToPx(15));

		RelativeLayout.LayoutParams firstParams = new RelativeLayout.LayoutParams(T_Application.screenWidth / 5
				+ ScreenUtils.dpToPx(20), ScreenUtils.dpToPx(140));
		firstParams.addRule(RelativeLayout.BELOW, R.id.tv_hint);
		firstParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		firstParams.setMargins(0, ScreenUtils.dpToPx(10), 0, 0);
		firstCard.setLayoutParams(firstParams);

		RelativeLayout.LayoutParams secondParams = new RelativeLayout.LayoutParams(T_Application.screenWidth / 5
				+ ScreenUtils.dpToPx(20), ScreenUtils.dpToPx(140));
		secondParams.addRule(RelativeLayout.BELOW, R.id.rl_first);
		secondParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// The negative top margin pulls the second card 40dp up, so it overlaps the first card.
		secondParams.setMargins(0, ScreenUtils.dpToPx(-40), 0, 0);
		secondCard.setLayoutParams(secondParams);

		// Each avatar is a seventh of the screen width and a third of its height. Avatars 1 to 3
		// form the top row through RIGHT_OF, and avatars 4 to 6 sit below them.
		RelativeLayout.LayoutParams avatarParams = new RelativeLayout.LayoutParams(T_Application.screenWidth / 7,
				T_Application.screenHeight*1/3);
		avatarParams.setMargins(ScreenUtils.dpToPx(40), ScreenUtils.dpToPx(40), 0, 0);
		avatarView1.setLayoutParams(avatarParams);

		RelativeLayout.LayoutParams avatarParams2 = new RelativeLayout.LayoutParams(T_Application.screenWidth / 7,
				T_Application.screenHeight*1/3);
		avatarParams2.addRule(RelativeLayout.RIGHT_OF, R.id.iv_avatar1);
		avatarParams2
				.setMargins(ScreenUtils.dpToPx(40), ScreenUtils.dpToPx(40), ScreenUtils.dpToPx(40), 0);
		avatarView2.setLayoutParams(avatarParams2);

		RelativeLayout.LayoutParams avatarParams3 = new RelativeLayout.LayoutParams(T_Application.screenWidth / 7,
				T_Application.screenHeight*1/3);
		avatarParams3.addRule(RelativeLayout.RIGHT_OF, R.id.iv_avatar2);
		avatarParams3.setMargins(0, ScreenUtils.dpToPx(40), 0, 0);
		avatarView3.setLayoutParams(avatarParams3);

		RelativeLayout.LayoutParams avatarParams4 = new RelativeLayout.LayoutParams(T_Application.screenWidth / 7,
				T_Application.screenHeight*1/3);
		avatarParams4.addRule(RelativeLayout.BELOW, R.id.iv_avatar1);
		avatarParams4.setMargins(ScreenUtils.dpToPx(40), ScreenUtils.dpToPx(40), ScreenUtils.dpToPx(40), 0);
		avatarView4.setLayoutParams(avatarParams4);

		RelativeLayout.LayoutParams avatarParams5 = new RelativeLayout.LayoutParams(T_Application.screenWidth / 7,
				T_Application.screenHeight*1/3);
		avatarParams5.addRule(RelativeLayout.BELOW, R.id.iv_avatar2);
		avatarParams5.addRule(RelativeLayout.RIGHT_OF, R.id.iv_avatar4);
		avatarParams5.setMargins(0, ScreenUtils.dpToPx(40), ScreenUtils.dpToPx(40), 0);
		avatarView5.setLayoutParams(avatarParams5);

		RelativeLayout.LayoutParams avatarParams6 = new RelativeLayout.LayoutParams(T_Application.screenWidth / 7,
				T_Application.screenHeight*1/3);
		avatarParams6.addRule(RelativeLayout.BELOW, R.id.iv_avatar3);
		avatarParams6.addRule(RelativeLayout.RIGHT_OF, R.id.iv_avatar5);
		avatarParams6.setMargins(0, ScreenUtils.dpToPx(40), 0, 0);
		avatarView6.setLayoutParams(avatarParams6);

		// results starts as an empty list, so loadAvatarImages and openUserProfile see size 0
		// rather than null before the reply arrives.
		results = new ArrayList<SearchRecord>();
		dateText.setText(DateUtil.getCurrentDate());              //设置现在的時間
		weekText.setText(DateUtil.getCurrentTime());
		starNameText.setText(starName);
		// 注册事件广播接收
		registerReceiver(timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));

	}

	/** 点击头像，跳到这个人的资料卡界面 */
	private void openUserProfile(int lineNumber) {
		// A slot past the end of results (a group of fewer than six) or a null entry opens nothing.
		if (lineNumber < results.size() && results.get(lineNumber) != null) {
			Intent intent = new Intent();
			String sex;
			// The profile is opened for the opposite sex: "m" maps to "f", and anything else maps
			// to "m".
			if ("m".equals(currentUser.sex)) {
				sex = "f";
			} else {
				sex = "m";
			}
			intent.putExtra("uid", results.get(lineNumber).userId);// 查看这个人的资料卡界面
			intent.putExtra("sex", sex);
			intent.putExtra("src", 8);
			// The intent carries uid, sex and src, and ActionRouter routes it under code 106000.
			ActionRouter.getInstance().route(this, 106000, intent);
		}
	}

	/*  焦点相关  */

	/** 初始化界面焦点 */
	private void setupFocusGroup() {
		// The first card is the starting focus, and refreshFocus uses this id on resume.
		focusedId = R.id.rl_first;     //设置偶像中间为默认显示焦点
		// Read against the layout, the four ids after each view are its neighbours above, below,
		// left and right, with -1 where there is none. The group name must match the one used by
		// requestFocusById and unregister.
		final FocusGroup focusGroup = new FocusGroup("StarFaceResultActivity",new StarFaceResultFocusListener(this),
				new FocusItem(firstCard, -1, R.id.rl_second, -1, R.id.iv_avatar1),
				new FocusItem(secondCard, R.id.rl_first, -1, -1, R.id.iv_avatar1),
				new FocusItem(avatarView1, -1, R.id.iv_avatar4, R.id.rl_first, R.id.iv_avatar2),
				new FocusItem(avatarView2, -1, R.id.iv_avatar5, R.id.iv_avatar1, R.id.iv_avatar3),
				new FocusItem(avatarView3, -1, R.id.iv_avatar6, R.id.iv_avatar2, -1),
				new FocusItem(avatarView4, R.id.iv_avatar1, -1, R.id.rl_second, R.id.iv_avatar5),
				new FocusItem(avatarView5, R.id.iv_avatar2, -1, R.id.iv_avatar4, R.id.iv_avatar6),
				new FocusItem(avatarView6, R.id.iv_avatar3, -1, R.id.iv_avatar5, -1));
		FocusManager.getInstance().register(focusGroup);
	}

	/** 加载指定页的6个头像 */
	final void loadAvatarImages(int pageNumber) {
		// Same mapping as selectAvatar: currentIndex is the page's sixth slot, and avatarView1..6
		// show currentIndex-5..currentIndex. Page 2 shows indices 12 to 17; a slot past the end of
		// the list, an empty URL or the literal text "null" keeps the placeholder.
		int currentIndex = (pageNumber + 1) * pageSize - 1;
		// All six avatars are reset first, so images from the previous page never stay on slots
		// the new page leaves empty.
		avatarView1.setImageResource(placeholderRes);
		avatarView2.setImageResource(placeholderRes);
		avatarView3.setImageResource(placeholderRes);
		avatarView4.setImageResource(placeholderRes);
		avatarView5.setImageResource(placeholderRes);
		avatarView6.setImageResource(placeholderRes);
		if (results != null && results.size() > 0) {
			// The bound check comes first, so get is never called past the end of the list.
			if (currentIndex - 5 < results.size() && !TextUtils.isEmpty(results.get(currentIndex - 5).avatarUrl)
					&& !results.get(currentIndex - 5).avatarUrl.equals("null")) {
				ImageLoader.getInstance().displayImage(null, results.get(currentIndex - 5).avatarUrl, avatarView1,
						placeholderRes, placeholderRes);
			}
			if (currentIndex - 4 < results.size() && !TextUtils.isEmpty(results.get(currentIndex - 4).avatarUrl)
					&& !results.get(currentIndex - 4).avatarUrl.equals("null")) {
				ImageLoader.getInstance().displayImage(null, results.get(currentIndex - 4).avatarUrl, avatarView2,
						placeholderRes, placeholderRes);
			}
			if (currentIndex - 3 < results.size() && !TextUtils.isEmpty(results.get(currentIndex - 3).avatarUrl)
					&& !results.get(currentIndex - 3).avatarUrl.equals("null")) {
				ImageLoader.getInstance().displayImage(null, results.get(currentIndex - 3).avatarUrl, avatarView3,
						placeholderRes, placeholderRes);
			}
			if (currentIndex - 2 < results.size() && !TextUtils.isEmpty(results.get(currentIndex - 2).avatarUrl)
					&& !results.get(currentIndex - 2).avatarUrl.equals("null")) {
				ImageLoader.getInstance().displayImage(null, results.get(currentIndex - 2).avatarUrl, avatarView4,
						placeholderRes, placeholderRes);
			}
			if (currentIndex - 1 < results.size() && !TextUtils.isEmpty(results.get(currentIndex - 1).avatarUrl)
					&& !results.get(currentIndex - 1).avatarUrl.equals("null")) {
				ImageLoader.getInstance().displayImage(null, results.get(currentIndex - 1).avatarUrl, avatarView5,
						placeholderRes, placeholderRes);
			}
			if (currentIndex < results.size() && !TextUtils.isEmpty(results.get(currentIndex).avatarUrl) && !results.get(currentIndex).avatarUrl.equals("null")) {
				ImageLoader.getInstance().displayImage(null, results.get(currentIndex).avatarUrl, avatarView6,
						placeholderRes, placeholderRes);
			}
		}

	}

	/** 放大当前获得焦点的头像 */
	private void focusSelectedAvatar() {
		// Only avatar ids scale here. The two cards are handled directly in refreshFocus, and any
		// other id does nothing.
		switch (focusedId) {
		case R.id.iv_avatar1:
			avatarView1.bringToFront();
			resultPanel.requestLayout();
			ScaleAnimations.scaleTo(avatarView1, focusScale);
			break;
		case R.id.iv_avatar2:
			avatarView2.bringToFront();
			resultPanel.requestLayout();
			ScaleAnimations.scaleTo(avatarView2, focusScale);
			break;
		case R.id.iv_avatar3:
			avatarView3.bringToFront();
			resultPanel.requestLayout();
			ScaleAnimations.scaleTo(avatarView3, focusScale);
			break;
		case R.id.iv_avatar4:
			avatarView4.bringToFront();
			resultPanel.requestLayout();
			ScaleAnimations.scaleTo(avatarView4, focusScale);
			break;
		case R.id.iv_avatar5:
			avatarView5.bringToFront();
			resultPanel.requestLayout();
			ScaleAnimations.scaleTo(avatarView5, focusScale);
			break;
		case R.id.iv_avatar6:
			avatarView6.bringToFront();
			resultPanel.requestLayout();
			ScaleAnimations.scaleTo(avatarView6, focusScale);
			break;
		default:
			break;

		}
	}
	
	/*  数据加载  */

	/** 根据明星姓名从服务器获取匹配结果 */
	private void loadMatchData() {
		// The loading indicator opens before the request, which goes out with the star name from
		// the intent.
		LoadingHelper.showLoading(this);// 请等待
		new FaceFindRequest().findFacesByName(new MatchResultCallback(this),starName);
	}

	/*  业务方法  */

	/** 异步提交消息 */
	final void submitStarIds() {
		LoadingHelper.showLoadingMessage(this, R.string.list_fragment_sending_msg);
		// Group currentRow 2 fills starIds from results 12 onward. The loop length follows
		// starIds, which MatchResultCallback sizes to the group.
		for (int i = 0; i < starIds.length; i++) {
			starIds[i] = results.get(currentRow * pageSize + i).userId;
		}
		new MessageRequest2().sendBatchMessage(new ActionResponseCallback(this), starIds, 7);
	}

	/*  系统事件  */

	public void refreshFocus() {
		// Focus is requested first, then the matching highlight is drawn. A card also gets the
		// dashed background, and an avatar only scales.
		FocusManager.getInstance().requestFocusById("StarFaceResultActivity", focusedId);
		if (focusedId == R.id.rl_first) {
			firstCard.bringToFront();
			leftPanel.requestLayout();
			ScaleAnimations.scaleTo(firstCard, focusScale);
			firstCard.setBackgroundResource(R.drawable.bg_iv_xuxian);
		}else if(focusedId == R.id.rl_second) {
			secondCard.bringToFront();
			leftPanel.requestLayout();
			ScaleAnimations.scaleTo(secondCard, focusScale);
			secondCard.setBackgroundResource(R.drawable.bg_iv_xuxian);
		}else {
			focusSelectedAvatar();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The user and the placeholder are set before initViews, which reads currentUser.sex and
		// placeholderRes.
		currentUser = PrefsUtil.getLoginUser();
    	placeholderRes = "f".equals(currentUser.sex) ?
    			R.drawable.bg_iv_avatar_noresult_f : R.drawable.bg_iv_avatar_noresult_m;
		// starName must be set before initViews shows it in starNameText and before loadMatchData
		// sends it.
		this.starName= getIntent().getStringExtra("star_name");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_starface_result);

		// Views must exist before setupFocusGroup wraps them in FocusItems, and the group is
		// registered before the match request starts.
		initViews();
		setupFocusGroup();
		loadMatchData();
	}

	@Override
	protected void onDestroy() {
		// Uses the same group name that setupFocusGroup registered.
		FocusManager.getInstance().unregister("StarFaceResultActivity");
		super.onDestroy();
		// Pairs with the registerReceiver call in initViews.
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
		// Focus and its highlight return to focusedId, for example after returning from a profile
		// screen.
		refreshFocus();
		DialogUtil.showMessage("StarFaceResultActivity");
	}

}
