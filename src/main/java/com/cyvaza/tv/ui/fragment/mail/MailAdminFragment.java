/*
 * Shows up to nine mail entries in a three-by-three grid of overlapping cells and handles focus
 * movement through it. Layouts and views are found in onCreateView, then sized and placed, then
 * registered as one focus group. The group name ends with focusIndex, and every later focus call
 * rebuilds that name, so focusIndex must stay the same from registration onward. The mail entries
 * in mailList are bound in onActivityCreated, so the list has to be filled before then.
 * focusedViewId is shared by all the focus methods: it names the cell that restoreFocus and
 * highlightFocused act on.
 */
package com.cyvaza.tv.ui.fragment.mail;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.cyvaza.focus.control.FocusManager;
import com.cyvaza.focus.control.view.FocusGroup;
import com.cyvaza.focus.control.view.FocusItem;
import com.cyvaza.tv.R;
import com.cyvaza.tv.T_Application;
import com.cyvaza.tv.data.beans.TaskInfo;
import com.cyvaza.tv.ui.fragment.T_BaseFragment;
import com.cyvaza.tv.ui.views.MailAdminView;
import com.cyvaza.tv.utils.DialogUtil;
import com.cyvaza.tv.utils.ScaleAnimations;
import com.cyvaza.tv.utils.ScreenUtils;

import java.util.ArrayList;

public class MailAdminFragment extends T_BaseFragment {
	View rootView;
	// 布局
	// 普通布局
	RelativeLayout cellLayout1;
	RelativeLayout cellLayout2;
	RelativeLayout cellLayout3;
	RelativeLayout cellLayout7;
	RelativeLayout cellLayout8;
	RelativeLayout cellLayout9;

	private RelativeLayout cellLayout4;
	private RelativeLayout cellLayout5;
	private RelativeLayout cellLayout6;
	// 视图
	private MailAdminView cellView4;
	private MailAdminView cellView5;
	private MailAdminView cellView6;
	private MailAdminView cellView7;
	private MailAdminView cellView8;
	private MailAdminView cellView9;
	private MailAdminView cellView1;
	private MailAdminView cellView2;
	private MailAdminView cellView3;

	// 集合
	private ArrayList<MailAdminView> mailViews;
	private ArrayList<RelativeLayout> itemContainers;

	// 邮件变量
	public ArrayList<TaskInfo> mailList = new ArrayList<TaskInfo>();
	// 焦点相关变量
	int focusedViewId = -1;
	/**
	 * Suffix of the focus group name, and 0 makes onCreateView focus the grid right away.
	 */
	public int focusIndex = -1;
	/**
	 * Scale applied to the focused cell, so it grows by 5 percent over its neighbours.
	 */
	float focusScale = 1.05f;

	/**
	 * Index i of mailViews shows mailList entry i, so listSize is expected to be at most nine.
	 * Cells past the last mail are hidden. For example, with 4 mails, views 1 to 4 are bound and
	 * cells 5 to 9 (indices 4 to 8) are made invisible.
	 */
	private void bindMailItems(int listSize) {
		for (int i = 0; i < listSize; i++) {
			mailViews.get(i).bind(mailList.get(i));
		}
		// 隐藏没有邮件的格子
		if (listSize < 9) {
			// Hides both the view and its container, so an empty cell shows neither content nor
			// frame.
			while (listSize < 9) {
				mailViews.get(listSize).setVisibility(View.INVISIBLE);
				itemContainers.get(listSize).setVisibility(View.INVISIBLE);
				listSize += 1;
			}
		}
	}

	/**
	 * 绑定视图
	 */
	private void findViews() {
		// 从上而下，从左至右为顺序得到9个布局
		cellLayout1 = (RelativeLayout) rootView.findViewById(R.id.cell_layout_1);
		cellLayout2 = (RelativeLayout) rootView.findViewById(R.id.cell_layout_2);
		cellLayout3 = (RelativeLayout) rootView.findViewById(R.id.cell_layout_3);
		cellLayout4 = (RelativeLayout) rootView.findViewById(R.id.cell_layout_4);
		cellLayout5 = (RelativeLayout) rootView.findViewById(R.id.cell_layout_5);
		cellLayout6 = (RelativeLayout) rootView.findViewById(R.id.cell_layout_6);
		cellLayout7 = (RelativeLayout) rootView.findViewById(R.id.cell_layout_7);
		cellLayout8 = (RelativeLayout) rootView.findViewById(R.id.cell_layout_8);
		cellLayout9 = (RelativeLayout) rootView.findViewById(R.id.cell_layout_9);
		cellView1 = (MailAdminView) rootView.findViewById(R.id.mail_view1);
		cellView2 = (MailAdminView) rootView.findViewById(R.id.mail_view2);
		cellView3 = (MailAdminView) rootView.findViewById(R.id.mail_view3);
		cellView4 = (MailAdminView) rootView.findViewById(R.id.mail_view4);
		cellView5 = (MailAdminView) rootView.findViewById(R.id.mail_view5);
		cellView6 = (MailAdminView) rootView.findViewById(R.id.mail_view6);
		cellView7 = (MailAdminView) rootView.findViewById(R.id.mail_view7);
		cellView8 = (MailAdminView) rootView.findViewById(R.id.mail_view8);
		cellView9 = (MailAdminView) rootView.findViewById(R.id.mail_view9);

		// Both lists use the same order as mailList, running down column one, then column two,
		// then column three; bindMailItems depends on the two lists sharing that order.
		mailViews = new ArrayList<MailAdminView>();
		mailViews.add(cellView1);
		mailViews.add(cellView2);
		mailViews.add(cellView3);
		mailViews.add(cellView4);
		mailViews.add(cellView5);
		mailViews.add(cellView6);
		mailViews.add(cellView7);
		mailViews.add(cellView8);
		mailViews.add(cellView9);

		itemContainers = new ArrayList<RelativeLayout>();
		itemContainers.add(cellLayout1);
		itemContainers.add(cellLayout2);
		itemContainers.add(cellLayout3);
		itemContainers.add(cellLayout4);
		itemContainers.add(cellLayout5);
		itemContainers.add(cellLayout6);
		itemContainers.add(cellLayout7);
		itemContainers.add(cellLayout8);
		itemContainers.add(cellLayout9);
		
		// Unfocused cells start with no background; highlightFocused puts the frame drawable on
		// the focused one.
		cellLayout1.setBackgroundColor(Color.TRANSPARENT);
		cellLayout2.setBackgroundColor(Color.TRANSPARENT);
		cellLayout3.setBackgroundColor(Color.TRANSPARENT);
		cellLayout4.setBackgroundColor(Color.TRANSPARENT);
		cellLayout5.setBackgroundColor(Color.TRANSPARENT);
		cellLayout6.setBackgroundColor(Color.TRANSPARENT);
		cellLayout7.setBackgroundColor(Color.TRANSPARENT);
		cellLayout8.setBackgroundColor(Color.TRANSPARENT);
		cellLayout9.setBackgroundColor(Color.TRANSPARENT);
	}

	/**
	 * Every cell is one third of the screen width wide and one sixth of the screen height plus 100
	 * dp tall. Cells 1 to 3 stack in column one, 4 to 6 are placed right of cell 1, and 7 to 9
	 * right of cell 4. The negative margins pull each cell back by screenWidth/12 on both axes, so
	 * neighbours overlap. For a width of 1920, each cell is 640 wide with a 160 overlap, so the
	 * columns start 480 apart. Only left and top margins are set, so each overlap counts once.
	 */
	private void layoutCells() {
		// 普通布局
		// cell1
		RelativeLayout.LayoutParams layoutParams = new LayoutParams(T_Application.screenWidth / 3,
				T_Application.screenHeight / 6 + ScreenUtils.dpToPx(100));
		cellLayout1.setLayoutParams(layoutParams);

		// cell2
		layoutParams = new LayoutParams(T_Application.screenWidth / 3, T_Application.screenHeight / 6
				+ ScreenUtils.dpToPx(100));
		layoutParams.addRule(RelativeLayout.BELOW, R.id.cell_layout_1);
		// The vertical overlap is also based on screen width, not height.
		layoutParams.setMargins(0, -T_Application.screenWidth / 12, 0, 0);
		cellLayout2.setLayoutParams(layoutParams);

		// cell3
		layoutParams = new LayoutParams(T_Application.screenWidth / 3, T_Application.screenHeight / 6
				+ ScreenUtils.dpToPx(100));
		layoutParams.addRule(RelativeLayout.BELOW, R.id.cell_layout_2);
		layoutParams.setMargins(0, -T_Application.screenWidth / 12, 0, 0);
		cellLayout3.setLayoutParams(layoutParams);

		// cell4
		layoutParams = new LayoutParams(T_Application.screenWidth / 3, T_Application.screenHeight / 6
				+ ScreenUtils.dpToPx(100));
		layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.cell_layout_1);
		layoutParams.setMargins(-T_Application.screenWidth / 12, 0, 0, 0);
		cellLayout4.setLayoutParams(layoutParams);

		// cell5
		layoutParams = new LayoutParams(T_Application.screenWidth / 3, T_Application.screenHeight / 6
				+ ScreenUtils.dpToPx(100));
		layoutParams.addRule(RelativeLayout.BELOW, R.id.cell_layout_4);
		layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.cell_layout_1);
		layoutParams.setMargins(-T_Application.screenWidth / 12, -T_Application.screenWidth / 12, 0, 0);
		cellLayout5.setLayoutParams(layoutParams);

		// cell6
		layoutParams = new LayoutParams(T_Application.screenWidth / 3, T_Application.screenHeight / 6
				+ ScreenUtils.dpToPx(100));
		layoutParams.addRule(RelativeLayout.BELOW, R.id.cell_layout_5);
		layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.cell_layout_1);
		layoutParams.setMargins(-T_Application.screenWidth / 12, -T_Application.screenWidth / 12, 0, 0);
		cellLayout6.setLayoutParams(layoutParams);

		// cell7
		layoutParams = new LayoutParams(T_Application.screenWidth / 3, T_Application.screenHeight / 6
				+ ScreenUtils.dpToPx(100));
		layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.cell_layout_4);
		layoutParams.setMargins(-T_Application.screenWidth / 12, 0, 0, 0);
		cellLayout7.setLayoutParams(layoutParams);

		// cell8
		layoutParams = new LayoutParams(T_Application.screenWidth / 3, T_Application.screenHeight / 6
				+ ScreenUtils.dpToPx(100));
		layoutParams.addRule(RelativeLayout.BELOW, R.id.cell_layout_7);
		layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.cell_layout_4);
		layoutParams.setMargins(-T_Application.screenWidth / 12, -T_Application.screenWidth / 12, 0, 0);
		cellLayout8.setLayoutParams(layoutParams);

		// cell9
		layoutParams = new LayoutParams(T_Application.screenWidth / 3, T_Application.screenHeight / 6
				+ ScreenUtils.dpToPx(100));
		layoutParams.addRule(RelativeLayout.BELOW, R.id.cell_layout_8);
		layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.cell_layout_4);
		layoutParams.setMargins(-T_Application.screenWidth / 12, -T_Application.screenWidth / 12, 0, 0);
		cellLayout9.setLayoutParams(layoutParams);
	}

	// 焦点变换
	private void registerFocus() {
		// Cell 1 is the starting focus target before any navigation happens.
		focusedViewId = R.id.cell_layout_1;
		// Each FocusItem lists four neighbour ids after its view, with -1 where there is none. The
		// second id links the cells in order 1 through 9 and the first links them back, so the end
		// of one column leads into the top of the next. The third and fourth ids point to the same
		// row in the previous and next column.
		FocusGroup adminGroup = new FocusGroup("MailAdminFragment" + focusIndex,
				new MailAdminFocusListener(this), new FocusItem(cellLayout1, -1, R.id.cell_layout_2, -1,
						R.id.cell_layout_4), new FocusItem(cellLayout2, R.id.cell_layout_1, R.id.cell_layout_3, -1,
						R.id.cell_layout_5), new FocusItem(cellLayout3, R.id.cell_layout_2, R.id.cell_layout_4, -1,
						R.id.cell_layout_6), new FocusItem(cellLayout4, R.id.cell_layout_3, R.id.cell_layout_5,
						R.id.cell_layout_1, R.id.cell_layout_7), new FocusItem(cellLayout5, R.id.cell_layout_4,
						R.id.cell_layout_6, R.id.cell_layout_2, R.id.cell_layout_8), new FocusItem(cellLayout6,
						R.id.cell_layout_5, R.id.cell_layout_7, R.id.cell_layout_3, R.id.cell_layout_9), new FocusItem(
						cellLayout7, R.id.cell_layout_6, R.id.cell_layout_8, R.id.cell_layout_4, -1), new FocusItem(
						cellLayout8, R.id.cell_layout_7, R.id.cell_layout_9, R.id.cell_layout_5, -1), new FocusItem(
						cellLayout9, R.id.cell_layout_8, -1, R.id.cell_layout_6, -1));

		FocusManager.getInstance().register(adminGroup);
	}

	/**
	 * Only acts on the cell named by focusedViewId; any other value, such as -1, does nothing. The
	 * cell is brought to the front so that, once it is scaled up, it draws over the neighbours it
	 * overlaps. The root then relayouts so the new child order takes effect.
	 */
	private void highlightFocused() {
		switch (focusedViewId) {
		case R.id.cell_layout_1:
			cellLayout1.bringToFront();
			rootView.requestLayout();
			// 变大动画
			ScaleAnimations.scaleTo(cellLayout1, focusScale);
			// 变框
			cellLayout1.setBackgroundResource(R.drawable.global_frame);
			break;
		case R.id.cell_layout_2:
			cellLayout2.bringToFront();
			rootView.requestLayout();

			// 变大动画
			ScaleAnimations.scaleTo(cellLayout2, focusScale);
			// 变框
			cellLayout2.setBackgroundResource(R.drawable.global_frame);
			break;
		case R.id.cell_layout_3:
			cellLayout3.bringToFront();
			rootView.requestLayout();

			// 变大动画
			ScaleAnimations.scaleTo(cellLayout3, focusScale);
			// 变框
			cellLayout3.setBackgroundResource(R.drawable.global_frame);
			break;
		case R.id.cell_layout_4:
			cellLayout4.bringToFront();
			rootView.requestLayout();
			// 变大动画
			ScaleAnimations.scaleTo(cellLayout4, focusScale);
			// 变框
			cellLayout4.setBackgroundResource(R.drawable.global_frame);
			break;
		case R.id.cell_layout_5:
			cellLayout5.bringToFront();
			rootView.requestLayout();
			// 变大动画
			ScaleAnimations.scaleTo(cellLayout5, focusScale);
			// 变框
			cellLayout5.setBackgroundResource(R.drawable.global_frame);
			break;
		case R.id.cell_layout_6:
			cellLayout6.bringToFront();
			rootView.requestLayout();
			// 变大动画
			ScaleAnimations.scaleTo(cellLayout6, focusScale);
			// 变框
			cellLayout6.setBackgroundResource(R.drawable.global_frame);
			break;
		case R.id.cell_layout_7:
			cellLayout7.bringToFront();
			rootView.requestLayout();
			// 变大动画
			ScaleAnimations.scaleTo(cellLayout7, focusScale);
			// 变框
			cellLayout7.setBackgroundResource(R.drawable.global_frame);
			break;
		case R.id.cell_layout_8:
			cellLayout8.bringToFront();
			rootView.requestLayout();
			// 变大动画
			ScaleAnimations.scaleTo(cellLayout8, focusScale);
			// 变框
			cellLayout8.setBackgroundResource(R.drawable.global_frame);
			break;
		case R.id.cell_layout_9:
			cellLayout9.bringToFront();
			rootView.requestLayout();
			// 变大动画
			ScaleAnimations.scaleTo(cellLayout9, focusScale);
			// 变框
			cellLayout9.setBackgroundResource(R.drawable.global_frame);
			break;
		}
	}

	public void unregisterFocus() {
		// Must use the same focusIndex that was in effect at registration, or the name will not
		// match the registered group.
		FocusManager.getInstance().unregister("MailAdminFragment" + focusIndex);
	}

	/**
	 * Refocuses whatever cell focusedViewId last named, inside this fragment's group, and then
	 * redraws its enlarged, framed state.
	 */
	public void restoreFocus() {
		FocusManager.getInstance().requestFocusById("MailAdminFragment" + focusIndex, focusedViewId);
		highlightFocused();
	}

	/**
	 * Resets the target to cell 1 before focusing, unlike restoreFocus, which keeps the last
	 * target.
	 */
	public void focusFirstCell() {
		focusedViewId = R.id.cell_layout_1;
		FocusManager.getInstance().requestFocusById("MailAdminFragment" + focusIndex, focusedViewId);
		highlightFocused();
	}

	/**
	 * Targets cell 8, the middle cell of column three.
	 */
	public void focusLowerCell() {
		focusedViewId = R.id.cell_layout_8;
		FocusManager.getInstance().requestFocusById("MailAdminFragment" + focusIndex, focusedViewId);
		highlightFocused();
	}

	private Handler handler = new AdminMessageHandler(this);

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so mailViews and itemContainers are already filled when the
		// mails are bound.
		bindMailItems(mailList.size());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = View.inflate(getActivity(), R.layout.fragment_admin, null);
		// The steps must run in this order: layoutCells and registerFocus use the fields that
		// findViews fills, and restoreFocus needs the group to be registered already.
		findViews();
		layoutCells();
		registerFocus();
		if (focusIndex == 0) {
			restoreFocus();
		}
		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
		DialogUtil.showLoading();
	}

	@Override
	public void onResume() {
		super.onResume();
		DialogUtil.showMessage("MailAdminFragment");
	}
	
}
