/*
 * Shows four overlapping mail entry cards side by side and ties them into one focus group named
 * "MailFragment". onCreateView finds the views, sizes them and registers the group, and onDestroy
 * removes the group again. The first onResume starts a single inbox count request, and dataLoaded
 * keeps later resumes from sending it again. highlightFocused reads focusIndex as the view id of
 * the card to focus.
 */
package com.cyvaza.tv.ui.fragment.mail;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.cyvaza.focus.control.FocusManager;
import com.cyvaza.focus.control.view.FocusGroup;
import com.cyvaza.focus.control.view.FocusItem;
import com.cyvaza.tv.R;
import com.cyvaza.tv.T_Application;
import com.cyvaza.tv.net.MessageRequest;
import com.cyvaza.tv.ui.fragment.T_BaseFragment;
import com.cyvaza.tv.utils.DialogUtil;
import com.cyvaza.tv.utils.LoadingHelper;
import com.cyvaza.tv.utils.ScaleAnimations;

public class MailFragment extends T_BaseFragment {
	public int focusIndex = -1;
	private View rootView;
	RelativeLayout itemLayout1;
	RelativeLayout itemLayout2;
	RelativeLayout itemLayout3;
	RelativeLayout itemLayout4;
	RelativeLayout contentLayout;
	TextView titleView;
	/**
	 * Set as soon as loading starts, so each fragment instance sends the inbox request at most
	 * once.
	 */
	boolean dataLoaded = false;
	int focusedViewId;
	float focusScale = 1.1f;
	float focusAlpha = 1.f;

	private void bindViews() {
		contentLayout = (RelativeLayout) rootView.findViewById(R.id.content_container);
		itemLayout1 = (RelativeLayout) rootView.findViewById(R.id.item_place_1);
		itemLayout2 = (RelativeLayout) rootView.findViewById(R.id.item_place_2);
		itemLayout3 = (RelativeLayout) rootView.findViewById(R.id.item_place_3);
		itemLayout4 = (RelativeLayout) rootView.findViewById(R.id.item_place_4);
		titleView = (TextView) rootView.findViewById(R.id.title_tip);
		itemLayout1.setBackgroundColor(Color.TRANSPARENT);
		itemLayout2.setBackgroundColor(Color.TRANSPARENT);
		itemLayout3.setBackgroundColor(Color.TRANSPARENT);
		itemLayout4.setBackgroundColor(Color.TRANSPARENT);
	}

	/**
	 * The root and content container share one set of params: full screen width, and screen height
	 * less the bottom padding dimension. Each card is 3/10 of the screen width and 8/10 of the
	 * screen height. In a RelativeLayout, a card placed right of another is shifted by the
	 * anchor's right margin plus its own left margin, so neighbours overlap by twice
	 * screenWidth/24. For a width of 1920, cards are 576 wide, overlap by 160, and start 416
	 * apart.
	 */
	private void layoutItems() {
		int width = T_Application.screenWidth;
		int height = (int) (T_Application.screenHeight - getResources().getDimension(R.dimen.mainbG_padding_bottom));
		int margin = -T_Application.screenWidth * 1 / 24;
		LayoutParams layoutParams = new LayoutParams(width, height);
		rootView.setLayoutParams(layoutParams);
		contentLayout.setLayoutParams(layoutParams);

		int itemWidth = T_Application.screenWidth * 3 / 10;
		int itemHeight = T_Application.screenHeight * 8 / 10;
		layoutParams = new LayoutParams(itemWidth, itemHeight);
		layoutParams.setMargins(0, 0, margin, 0);
		itemLayout1.setLayoutParams(layoutParams);

		layoutParams = new LayoutParams(itemWidth, itemHeight);
		layoutParams.setMargins(margin, 0, margin, 0);
		layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.item_place_1);
		itemLayout2.setLayoutParams(layoutParams);

		layoutParams = new LayoutParams(itemWidth, itemHeight);
		layoutParams.setMargins(margin, 0, margin, 0);
		layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.item_place_2);
		itemLayout3.setLayoutParams(layoutParams);

		layoutParams = new LayoutParams(itemWidth, itemHeight);
		layoutParams.setMargins(margin, 0, 0, 0);
		layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.item_place_3);
		itemLayout4.setLayoutParams(layoutParams);
	}

	private void registerFocus() {
		// The first two neighbour slots are -1 on every card, so focus only links the cards
		// sideways in order 1 to 4.
		FocusGroup focusGroup = new FocusGroup("MailFragment", new MailFocusListener(this), new FocusItem(itemLayout1,
				-1, -1, -1, R.id.item_place_2), new FocusItem(itemLayout2, -1, -1, R.id.item_place_1,
				R.id.item_place_3), new FocusItem(itemLayout3, -1, -1, R.id.item_place_2, R.id.item_place_4),
				new FocusItem(itemLayout4, -1, -1, R.id.item_place_3, -1));
		FocusManager.getInstance().register(focusGroup);
	}

	/**
	 * Shows the loading indicator before the request; the request reports back through
	 * MailCountCallback with this fragment.
	 */
	private void loadMailData() {
		dataLoaded = true;
		LoadingHelper.showLoading(getActivity());
		new MessageRequest(new MailCountCallback(this)).getInboxCount();
	}

	/**
	 * focusIndex holds a view id here, not a position. The default -1 matches no card, so only the
	 * focus request happens. The null checks skip the visual changes when the views have not been
	 * created yet.
	 */
	public void highlightFocused() {
		FocusManager.getInstance().requestFocusById("MailFragment", focusIndex);
		if(focusIndex == R.id.item_place_1){
			if(itemLayout1 != null){
				itemLayout1.bringToFront();
				contentLayout.requestLayout();
				// 变大动画
				ScaleAnimations.scaleFromTo(itemLayout1, focusScale, focusAlpha);
				// 变框
				itemLayout1.setBackgroundResource(R.drawable.global_frame);
			}
		}else if(focusIndex == R.id.item_place_2){
			if(itemLayout2 != null){
				itemLayout2.bringToFront();
				contentLayout.requestLayout();
				// 变大动画
				ScaleAnimations.scaleFromTo(itemLayout2, focusScale, focusAlpha);
				// 变框
				itemLayout2.setBackgroundResource(R.drawable.global_frame);
			}
		}else if(focusIndex == R.id.item_place_3){
			if(itemLayout3 != null){
				itemLayout3.bringToFront();
				contentLayout.requestLayout();
				// 变大动画
				ScaleAnimations.scaleFromTo(itemLayout3, focusScale, focusAlpha);
				// 变框
				itemLayout3.setBackgroundResource(R.drawable.global_frame);
			}
		}else if(focusIndex == R.id.item_place_4){
			if(itemLayout4 != null){
				itemLayout4.bringToFront();
				contentLayout.requestLayout();
				// 变大动画
				ScaleAnimations.scaleFromTo(itemLayout4, focusScale, focusAlpha);
				// 变框
				itemLayout4.setBackgroundResource(R.drawable.global_frame);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = View.inflate(getActivity(), R.layout.fragment_mail, null);
		bindViews();
		layoutItems();
		registerFocus();
		return rootView;
	}

	// 销毁时反注册焦点信息
	@Override
	public void onDestroy() {
		// Removes the group before the base class tears the fragment down, so a later instance can
		// register the same name again.
		FocusManager.getInstance().unregister("MailFragment");
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		DialogUtil.showLoading();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!dataLoaded) {
			loadMailData();
		}
		DialogUtil.showMessage("MailFragment");
	}

}
