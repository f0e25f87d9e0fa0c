/*
 * Builds the self-center page: three focusable cards (profile, service, people) and the logged-in
 * user's avatar. The cards are sized from the screen and registered as one focus group,
 * "SelfCenterFragment", with SelfCenterFocusListener. The listener writes focusedId, which
 * restoreFocus uses to refocus and re-highlight the same card; onDestroy resets it and unregisters
 * the group. A press on a card is routed to an ActionRouter code chosen by the card's id.
 */
package com.cyvaza.tv.ui.fragment.selfcenter;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cyvaza.focus.control.FocusManager;
import com.cyvaza.focus.control.view.FocusGroup;
import com.cyvaza.focus.control.view.FocusItem;
import com.cyvaza.j_libs.http.ActionRouter;
import com.cyvaza.j_libs.http.ImageLoader;
import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.R;
import com.cyvaza.tv.T_Application;
import com.cyvaza.tv.data.beans.profile.UserProfile;
import com.cyvaza.tv.ui.fragment.T_BaseFragment;
import com.cyvaza.tv.ui.views.CircularImage;
import com.cyvaza.tv.utils.DialogUtil;
import com.cyvaza.tv.utils.PrefsUtil;
import com.cyvaza.tv.utils.ScaleAnimations;
import com.cyvaza.tv.utils.ScreenUtils;

/**
 * 个人中心Fragment
 */
public class SelfCenterFragment extends T_BaseFragment {

	/** 个人中心的根视图 **/
	private View contentView;

	/** 编辑资料 **/
	RelativeLayout myProfileLayout;

	/** 个人服务 **/
	RelativeLayout myServiceLayout;

	/** 喜欢的人 **/
	RelativeLayout myPeopleLayout;
    /**
     * Parent of the cards. requestLayout is called on it after bringToFront so the reordered card
     * is drawn on top.
     */
    RelativeLayout rootLayout;

	/** 头像图片 **/
	private CircularImage avatarView;

	/** 当前登录用户信息 **/
	private UserProfile currentUser;

	/** 头像占位图片 **/
	private int avatarPlaceholder;

	/** 放大系数 **/
	float focusScale = 1.15f;
	/**
	 * Scale applied to the desktop's selfCenterTab when focus leaves the cards; it currently
	 * equals focusScale.
	 */
	float sideFocusScale = 1.15f;

	/** 得到焦点的view的id **/
	public int focusedId = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 初始化用户信息
		currentUser = PrefsUtil.getLoginUser();
		// This runs before super.onCreate so the placeholder is ready for onCreateView. Any sex
		// other than "m", null included, and a logged-out user get the girl image.
		avatarPlaceholder = currentUser != null && "m".equals(currentUser.sex) ? R.drawable.p_boy : R.drawable.p_girl;
		super.onCreate(savedInstanceState);
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// 初始化contentView
		contentView = View.inflate(getActivity(), R.layout.p_fragment_selfcenter, null);
		myProfileLayout = (RelativeLayout) contentView.findViewById(R.id.rl_my_profile);
		myServiceLayout = (RelativeLayout) contentView.findViewById(R.id.rl_my_service);
		myPeopleLayout = (RelativeLayout) contentView.findViewById(R.id.rl_my_people);
        rootLayout = (RelativeLayout) contentView.findViewById(R.id.rl_root);
		// 给头像设置占位图
		avatarView = (CircularImage) contentView.findViewById(R.id.avatar);
		avatarView.setImageResource(avatarPlaceholder);
		avatarView.setBorderWidth(10);
		// The remote avatar is loaded only for a non-empty URL that is not the literal text
		// "null". The placeholder is passed for both the loading and the failure image.
		if (currentUser != null && !TextUtils.isEmpty(currentUser.avatarUrl) && !currentUser.avatarUrl.equals("null")) {
			ImageLoader.getInstance().displayImage(null, currentUser.avatarUrl, avatarView, avatarPlaceholder, avatarPlaceholder);
		}

		// Cards start with no frame; the highlight is added only by focus changes or restoreFocus.
		myProfileLayout.setBackgroundColor(Color.TRANSPARENT);
		myServiceLayout.setBackgroundColor(Color.TRANSPARENT);
		myPeopleLayout.setBackgroundColor(Color.TRANSPARENT);

		// 初始化布局
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(T_Application.screenWidth / 4
				+ ScreenUtils.dpToPx(20.0F), T_Application.screenHeight * 2 / 3);
		// Each card is a quarter of the screen width plus 20 dp wide and two thirds of the screen
		// height tall. On a 1920x1080 screen that is 480 px plus 20 dp by 720 px.
		myProfileLayout.setLayoutParams(layoutParams);

		RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(T_Application.screenWidth / 4
				+ ScreenUtils.dpToPx(20.0F), T_Application.screenHeight * 2 / 3);
		layoutParams1.addRule(RelativeLayout.RIGHT_OF, R.id.rl_my_profile);
		// The -70 dp margins on both sides draw the profile and people cards onto the service
		// card. The three cards therefore overlap, which is why the focused one is brought to
		// front.
		layoutParams1.setMargins(ScreenUtils.dpToPx(-70.0F), 0, ScreenUtils.dpToPx(-70.0F), 0);
		myServiceLayout.setLayoutParams(layoutParams1);

		RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(T_Application.screenWidth / 4
				+ ScreenUtils.dpToPx(20.0F), T_Application.screenHeight * 2 / 3);
		layoutParams2.addRule(RelativeLayout.RIGHT_OF, R.id.rl_my_service);
		myPeopleLayout.setLayoutParams(layoutParams2);

		// 设置焦点盒子
		setupFocusGroup();

		return contentView;
	}

	// 个人资料、个人服务、喜欢的人的点击事件
	final void onItemClick(int viewId) {
		// Ids other than the three cards are ignored.
		switch (viewId) {
		case R.id.rl_my_profile:

			JLog.logVerbose("SelfCenterFragment", "rl_my_profile");
			ActionRouter.getInstance().route(getActivity(), 107000, null);

			break;
		case R.id.rl_my_service:
			JLog.logVerbose("SelfCenterFragment", "rl_my_service");
			ActionRouter.getInstance().route(getActivity(), 154000, null);
			break;
		case R.id.rl_my_people:
			JLog.logVerbose("SelfCenterFragment", "rl_my_people");
			ActionRouter.getInstance().route(getActivity(), 132003, null);

			break;

		default:
			break;
		}

	}

	// 添加焦点盒子
	private void setupFocusGroup() {
		// Each FocusItem takes the card and four ids. Only the last two are set, linking profile
		// to service and service to people in both directions; the rest stay -1. The group name
		// must match the one used in restoreFocus and onDestroy.
		FocusGroup focusGroup = new FocusGroup("SelfCenterFragment", new SelfCenterFocusListener(this),
				new FocusItem(myProfileLayout, -1, -1, -1, R.id.rl_my_service),
				new FocusItem(myServiceLayout, -1, -1, R.id.rl_my_profile, R.id.rl_my_people),
				new FocusItem(myPeopleLayout, -1, -1, R.id.rl_my_service, -1));
		FocusManager.getInstance().register(focusGroup);

	}

	// 恢复焦点
	public void restoreFocus() {
		// While focusedId is still -1 (before any focus, or after onDestroy), none of the three
		// highlight branches run.
		FocusManager.getInstance().requestFocusById("SelfCenterFragment", focusedId);
		if (focusedId == R.id.rl_my_profile && myProfileLayout != null) {
            myProfileLayout.bringToFront();
            rootLayout.requestLayout();
			ScaleAnimations.scaleTo(myProfileLayout, focusScale);
			myProfileLayout.setBackgroundResource(R.drawable.key_frame);
		}

		if (focusedId == R.id.rl_my_service && myServiceLayout != null) {
            myServiceLayout.bringToFront();
            rootLayout.requestLayout();
			ScaleAnimations.scaleTo(myServiceLayout, focusScale);
			myServiceLayout.setBackgroundResource(R.drawable.key_frame);
		}

		if (focusedId == R.id.rl_my_people && myPeopleLayout != null) {
            myPeopleLayout.bringToFront();
            rootLayout.requestLayout();
			ScaleAnimations.scaleTo(myPeopleLayout, focusScale);
			myPeopleLayout.setBackgroundResource(R.drawable.key_frame);
		}

	}

	@Override
	public void onDestroy() {
		// After this reset, a later restoreFocus highlights no card until focus moves again.
		focusedId = -1;
		FocusManager.getInstance().unregister("SelfCenterFragment");
		super.onDestroy();
		JLog.logVerbose("SelfCenterFragment", "onDestroy");
	}

	@Override
	public void onPause() {
		super.onPause();
		// The DialogUtil calls follow the lifecycle: a loading indicator on pause, and a message
		// tagged with this fragment's name on resume.
		DialogUtil.showLoading();
	}

	@Override
	public void onResume() {
		super.onResume();
		DialogUtil.showMessage("SelfCenterFragment");
	}

}
