/*
 * Shows one page of user search results as a three-by-three grid of ProfileItemView cells and
 * handles remote-control focus among them. onCreateView inflates the layout, collects the nine
 * cells in order, sizes and places them, and registers a FocusGroup named after fragmentIndex.
 * onActivityCreated then binds items to the cells and hides the unused ones. Only the
 * fragmentIndex 0 instance takes focus at once. Others get it through refreshFocus, which
 * highlights the focused cell. Selecting a cell routes to its user's profile. fragmentIndex must
 * be set before onCreateView and items before onActivityCreated.
 */
package com.cyvaza.tv.ui.fragment.search;

import android.content.Intent;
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
import com.cyvaza.j_libs.http.ActionRouter;
import com.cyvaza.tv.R;
import com.cyvaza.tv.T_Application;
import com.cyvaza.tv.data.beans.profile.SearchResultItem;
import com.cyvaza.tv.ui.fragment.T_BaseFragment;
import com.cyvaza.tv.ui.views.ProfileItemView;
import com.cyvaza.tv.utils.DialogUtil;
import com.cyvaza.tv.utils.ScaleAnimations;
import com.cyvaza.tv.utils.ScreenUtils;

import java.util.ArrayList;

/**
 * 显示搜索用户结果的fragment，每页9个item
 */
public class SearchUserItemFragment extends T_BaseFragment {

    //9个item的布局
    RelativeLayout firstItemLayout;
    /**
     * The cells are laid out column by column: items 1 to 3 form the first column, 4 to 6 the
     * second and 7 to 9 the third.
     */
    RelativeLayout secondItemLayout;
    RelativeLayout thirdItemLayout;
    private RelativeLayout fourthItemLayout;
    private RelativeLayout fifthItemLayout;
    private RelativeLayout sixthItemLayout;
    RelativeLayout seventhItemLayout;
    RelativeLayout eighthItemLayout;
    RelativeLayout ninthItemLayout;
    //9个profile
    private ProfileItemView profileView1;
    private ProfileItemView profileView2;
    private ProfileItemView profileView3;
    private ProfileItemView profileView4;
    private ProfileItemView profileView5;
    private ProfileItemView profileView6;
    private ProfileItemView profileView7;
    private ProfileItemView profileView8;
    private ProfileItemView profileView9;
    //根视图
    View rootView;
    /**
     * Holds the nine profile views in order item1 to item9, so index i shows items.get(i) in
     * bindItems.
     */
    private ArrayList<ProfileItemView> profileViews;
    //当前获得焦点item的id
    int focusedViewId = -1;
    // 获得焦点后item的放大倍数
    float focusScale = 1.05f;
    // 上下左右item之间的间距
    private int itemMargin = -80;
    // 9个item的数据
    public ArrayList<SearchResultItem> items = new ArrayList<SearchResultItem>();
    // 用于区分fragment的标记
    public int fragmentIndex = -1;
    public int selectedIndex = -1;


    /**
     * tag is the number of items to show, between 0 and 9 and no more than items.size(). Views 0
     * to tag-1 are made visible and bound, and the rest are set INVISIBLE. With 4 items, views 0
     * to 3 show and 4 to 8 are hidden. INVISIBLE keeps their space, so the grid's positions do not
     * shift.
     */
    private void bindItems(int tag) {
        for (int i = 0; i < tag; i++) {
            profileViews.get(i).setVisibility(View.VISIBLE);
            profileViews.get(i).bind(items.get(i), true);
        }

        if (tag < 9) {
            for (int i = tag; i < 9; i++) {
                profileViews.get(i).setVisibility(View.INVISIBLE);
            }
        }


    }

    /**
     * 打开用户详情页
     */
    private void openUserProfile(SearchResultItem item) {
        // A null item does nothing.
        if (item != null) {
            Intent intent = new Intent();
            String gender;

            // Any sex other than exactly "m", including null, is sent as "f".
            if ("m".equals(item.sex)) {
                gender = "m";
            } else {
                gender = "f";
            }

            intent.putExtra("uid", item.userId);
            intent.putExtra("sex", gender);
            intent.putExtra("dis", item.distance);
            intent.putExtra("src", 20);
            intent.putExtra("tag_view", item.tagView);

            // The extras carry the user id, the normalised sex, distance, a fixed src of 20 and
            // the item's tag view.
            ActionRouter.getInstance().route(getActivity(), Integer.valueOf(106000), intent);

        }
    }

    /**
     * Every cell gets the same size: a quarter of the screen width plus 100dp, by a sixth of the
     * screen height plus 100dp. On a 1920 by 1080 screen where 100dp is 100 px, each cell is 580
     * by 280 px.
     */
    private void layoutItems() {
        LayoutParams item1 = new LayoutParams((T_Application.screenWidth / 4) + ScreenUtils.dpToPx(100), (T_Application.screenHeight / 6) + ScreenUtils.dpToPx(100));

        firstItemLayout.setLayoutParams(item1);
        LayoutParams item2 = new LayoutParams((T_Application.screenWidth / 4) + ScreenUtils.dpToPx(100), (T_Application.screenHeight / 6) + ScreenUtils.dpToPx(100));

        // Within a column, each cell sits BELOW the one before it. The negative itemMargin, -80dp,
        // pulls the cell up over that neighbour's extra 100dp.
        item2.addRule(RelativeLayout.BELOW, R.id.search_user_item1_layout);
        item2.setMargins(0, ScreenUtils.dpToPx(itemMargin), 0, 0);
        secondItemLayout.setLayoutParams(item2);

        LayoutParams item3 = new LayoutParams((T_Application.screenWidth / 4) + ScreenUtils.dpToPx(100), (T_Application.screenHeight / 6) + ScreenUtils.dpToPx(100));

        item3.addRule(RelativeLayout.BELOW, R.id.search_user_item2_layout);
        item3.setMargins(0, ScreenUtils.dpToPx(itemMargin), 0, 0);
        thirdItemLayout.setLayoutParams(item3);

        LayoutParams item4 = new LayoutParams((T_Application.screenWidth / 4) + ScreenUtils.dpToPx(100), (T_Application.screenHeight / 6) + ScreenUtils.dpToPx(100));

        // Cell 4 heads the second column, right of cell 1 with no BELOW rule. Cells 5 and 6
        // combine BELOW with the same RIGHT_OF, and the third column repeats this against cell 4.
        item4.addRule(RelativeLayout.RIGHT_OF, R.id.search_user_item1_layout);
        item4.setMargins(ScreenUtils.dpToPx(itemMargin), 0, 0, 0);
        fourthItemLayout.setLayoutParams(item4);

        LayoutParams item5 = new LayoutParams((T_Application.screenWidth / 4) + ScreenUtils.dpToPx(100), (T_Application.screenHeight / 6) + ScreenUtils.dpToPx(100));

        item5.addRule(RelativeLayout.BELOW, R.id.search_user_item4_layout);
        item5.addRule(RelativeLayout.RIGHT_OF, R.id.search_user_item1_layout);
        item5.setMargins(ScreenUtils.dpToPx(itemMargin), ScreenUtils.dpToPx(itemMargin), 0, 0);
        fifthItemLayout.setLayoutParams(item5);

        LayoutParams item6 = new LayoutParams((T_Application.screenWidth / 4) + ScreenUtils.dpToPx(100), (T_Application.screenHeight / 6) + ScreenUtils.dpToPx(100));

        item6.addRule(RelativeLayout.BELOW, R.id.search_user_item5_layout);
        item6.addRule(RelativeLayout.RIGHT_OF, R.id.search_user_item1_layout);
        item6.setMargins(ScreenUtils.dpToPx(itemMargin), ScreenUtils.dpToPx(itemMargin), 0, 0);
        sixthItemLayout.setLayoutParams(item6);

        LayoutParams item7 = new LayoutParams((T_Application.screenWidth / 4) + ScreenUtils.dpToPx(100), (T_Application.screenHeight / 6) + ScreenUtils.dpToPx(100));

        item7.addRule(RelativeLayout.RIGHT_OF, R.id.search_user_item4_layout);
        item7.setMargins(ScreenUtils.dpToPx(itemMargin), 0, 0, 0);
        seventhItemLayout.setLayoutParams(item7);

        LayoutParams item8 = new LayoutParams((T_Application.screenWidth / 4) + ScreenUtils.dpToPx(100), (T_Application.screenHeight / 6) + ScreenUtils.dpToPx(100));

        item8.addRule(RelativeLayout.BELOW, R.id.search_user_item7_layout);
        item8.addRule(RelativeLayout.RIGHT_OF, R.id.search_user_item4_layout);
        item8.setMargins(ScreenUtils.dpToPx(itemMargin), ScreenUtils.dpToPx(itemMargin), 0, 0);
        eighthItemLayout.setLayoutParams(item8);

        LayoutParams item9 = new LayoutParams((T_Application.screenWidth / 4) + ScreenUtils.dpToPx(100), (T_Application.screenHeight / 6) + ScreenUtils.dpToPx(100));

        item9.addRule(RelativeLayout.BELOW, R.id.search_user_item8_layout);
        item9.addRule(RelativeLayout.RIGHT_OF, R.id.search_user_item4_layout);
        item9.setMargins(ScreenUtils.dpToPx(itemMargin), ScreenUtils.dpToPx(itemMargin), 0, 0);
        ninthItemLayout.setLayoutParams(item9);

        // Every cell starts transparent. The white border is added only by applyFocusHighlight.
        firstItemLayout.setBackgroundColor(Color.TRANSPARENT);
        secondItemLayout.setBackgroundColor(Color.TRANSPARENT);
        thirdItemLayout.setBackgroundColor(Color.TRANSPARENT);
        fourthItemLayout.setBackgroundColor(Color.TRANSPARENT);
        fifthItemLayout.setBackgroundColor(Color.TRANSPARENT);
        sixthItemLayout.setBackgroundColor(Color.TRANSPARENT);
        seventhItemLayout.setBackgroundColor(Color.TRANSPARENT);
        eighthItemLayout.setBackgroundColor(Color.TRANSPARENT);
        ninthItemLayout.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * 按键被单击
     *
     * @param id 被单击的view id
     */
    final void onItemSelected(int id) {
        // Cell layout ids map to items indexes, item1 to 0 through item9 to 8. An id must belong
        // to a cell whose index is below items.size(), or items.get throws
        // IndexOutOfBoundsException. Unknown ids are ignored.
        switch (id) {

            case R.id.search_user_item1_layout:
                openUserProfile(items.get(0));
                break;
            case R.id.search_user_item2_layout:
                openUserProfile(items.get(1));
                break;
            case R.id.search_user_item3_layout:
                openUserProfile(items.get(2));
                break;
            case R.id.search_user_item4_layout:
                openUserProfile(items.get(3));
                break;
            case R.id.search_user_item5_layout:
                openUserProfile(items.get(4));
                break;
            case R.id.search_user_item6_layout:
                openUserProfile(items.get(5));
                break;
            case R.id.search_user_item7_layout:
                openUserProfile(items.get(6));
                break;
            case R.id.search_user_item8_layout:
                openUserProfile(items.get(7));
                break;
            case R.id.search_user_item9_layout:
                openUserProfile(items.get(8));
                break;
            default:
                break;
        }
    }

    /**
     * 为每个视图设置焦点，包括上下左右的View id
     */
    private void setupFocusGroup() {
        // Each new view resets the starting cell to item1, whatever was focused before.
        focusedViewId = R.id.search_user_item1_layout;
        // The group name must match the one used in refreshFocus. For each cell, the first two ids
        // link to the previous and next cell in 1-to-9 order, so cell3's second id is cell4, the
        // top of the next column. The last two ids link to the same row in the neighbouring
        // columns. -1 marks no neighbour, for example before cell1, after cell9 and left of the
        // first column.
        FocusGroup focusGroup = new FocusGroup("SearchUserItemFragment" + fragmentIndex, new SearchUserFocusListener(
                this), new FocusItem(firstItemLayout, -1, R.id.search_user_item2_layout, -1, R.id.search_user_item4_layout), new FocusItem(
                secondItemLayout, R.id.search_user_item1_layout, R.id.search_user_item3_layout, -1, R.id.search_user_item5_layout),
                new FocusItem(thirdItemLayout, R.id.search_user_item2_layout, R.id.search_user_item4_layout, -1, R.id.search_user_item6_layout),
                new FocusItem(fourthItemLayout, R.id.search_user_item3_layout, R.id.search_user_item5_layout, R.id.search_user_item1_layout,
                        R.id.search_user_item7_layout), new FocusItem(fifthItemLayout, R.id.search_user_item4_layout, R.id.search_user_item6_layout,
                R.id.search_user_item2_layout, R.id.search_user_item8_layout),
                new FocusItem(sixthItemLayout, R.id.search_user_item5_layout, R.id.search_user_item7_layout, R.id.search_user_item3_layout, R.id.search_user_item9_layout),
                new FocusItem(seventhItemLayout, R.id.search_user_item6_layout, R.id.search_user_item8_layout, R.id.search_user_item4_layout, -1),
                new FocusItem(eighthItemLayout, R.id.search_user_item7_layout, R.id.search_user_item9_layout, R.id.search_user_item5_layout, -1),
                new FocusItem(ninthItemLayout, R.id.search_user_item8_layout, -1, R.id.search_user_item6_layout, -1));
        FocusManager.getInstance().register(focusGroup);

        // Only the instance with fragmentIndex 0 takes focus while its view is built. Any other
        // page relies on a later refreshFocus call.
        if (0 == fragmentIndex) {
            refreshFocus();
        }
    }

    /**
     * 设置焦点变化后被选择item的背景色及聚焦动画
     */
    private void applyFocusHighlight() {
        // Highlights only the cell named by focusedViewId and does not clear the border or scale
        // of other cells. Because neighbouring cells overlap through negative margins,
        // bringToFront with rootView.requestLayout is needed so the scaled, bordered cell is drawn
        // on top. For -1 or any other id nothing happens.
        switch (focusedViewId) {
            case R.id.search_user_item1_layout:
                firstItemLayout.bringToFront();
                rootView.requestLayout();
                ScaleAnimations.scaleTo(firstItemLayout, focusScale);
                firstItemLayout.setBackgroundResource(R.drawable.icon_white_border);
                break;
            case R.id.search_user_item2_layout:
                secondItemLayout.bringToFront();
                rootView.requestLayout();
                ScaleAnimations.scaleTo(secondItemLayout, focusScale);
                secondItemLayout.setBackgroundResource(R.drawable.icon_white_border);
                break;
            case R.id.search_user_item3_layout:
                thirdItemLayout.bringToFront();
                rootView.requestLayout();
                ScaleAnimations.scaleTo(thirdItemLayout, focusScale);
                thirdItemLayout.setBackgroundResource(R.drawable.icon_white_border);
                break;
            case R.id.search_user_item4_layout:
                fourthItemLayout.bringToFront();
                rootView.requestLayout();
                ScaleAnimations.scaleTo(fourthItemLayout, focusScale);
                fourthItemLayout.setBackgroundResource(R.drawable.icon_white_border);
                break;
            case R.id.search_user_item5_layout:
                fifthItemLayout.bringToFront();
                rootView.requestLayout();
                ScaleAnimations.scaleTo(fifthItemLayout, focusScale);
                fifthItemLayout.setBackgroundResource(R.drawable.icon_white_border);
                break;
            case R.id.search_user_item6_layout:
                sixthItemLayout.bringToFront();
                rootView.requestLayout();
                ScaleAnimations.scaleTo(sixthItemLayout, focusScale);
                sixthItemLayout.setBackgroundResource(R.drawable.icon_white_border);
                break;
            case R.id.search_user_item7_layout:
                seventhItemLayout.bringToFront();
                rootView.requestLayout();
                ScaleAnimations.scaleTo(seventhItemLayout, focusScale);
                seventhItemLayout.setBackgroundResource(R.drawable.icon_white_border);
                break;
            case R.id.search_user_item8_layout:
                eighthItemLayout.bringToFront();
                rootView.requestLayout();
                ScaleAnimations.scaleTo(eighthItemLayout, focusScale);
                eighthItemLayout.setBackgroundResource(R.drawable.icon_white_border);
                break;
            case R.id.search_user_item9_layout:
                ninthItemLayout.bringToFront();
                rootView.requestLayout();
                ScaleAnimations.scaleTo(ninthItemLayout, focusScale);
                ninthItemLayout.setBackgroundResource(R.drawable.icon_white_border);
                break;
            default:
                break;
        }
    }

    /**
     * 刷新当前fragment的获得焦点的view
     */
    public void refreshFocus() {
        // This uses the same group name as setupFocusGroup, so fragmentIndex must not change after
        // the view is created. The focus request comes before the highlight, which reads
        // focusedViewId.
        FocusManager.getInstance().requestFocusById("SearchUserItemFragment" + fragmentIndex, focusedViewId);
        applyFocusHighlight();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Binding waits until here because profileViews is filled in onCreateView. items must
        // already hold this page's data, at most nine entries.
        bindItems(items.size());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated without a parent. Each cell's position and size then come from layoutItems
        // rather than the XML.
        rootView = View.inflate(getActivity(), R.layout.fragment_searched_user_item, null);
        firstItemLayout = (RelativeLayout) rootView.findViewById(R.id.search_user_item1_layout);
        secondItemLayout = (RelativeLayout) rootView.findViewById(R.id.search_user_item2_layout);
        thirdItemLayout = (RelativeLayout) rootView.findViewById(R.id.search_user_item3_layout);
        fourthItemLayout = (RelativeLayout) rootView.findViewById(R.id.search_user_item4_layout);
        fifthItemLayout = (RelativeLayout) rootView.findViewById(R.id.search_user_item5_layout);
        sixthItemLayout = (RelativeLayout) rootView.findViewById(R.id.search_user_item6_layout);
        seventhItemLayout = (RelativeLayout) rootView.findViewById(R.id.search_user_item7_layout);
        eighthItemLayout = (RelativeLayout) rootView.findViewById(R.id.search_user_item8_layout);
        ninthItemLayout = (RelativeLayout) rootView.findViewById(R.id.search_user_item9_layout);

        profileView1 = (ProfileItemView) rootView.findViewById(R.id.search_user_item1);
        profileView2 = (ProfileItemView) rootView.findViewById(R.id.search_user_item2);
        profileView3 = (ProfileItemView) rootView.findViewById(R.id.search_user_item3);
        profileView4 = (ProfileItemView) rootView.findViewById(R.id.search_user_item4);
        profileView5 = (ProfileItemView) rootView.findViewById(R.id.search_user_item5);
        profileView6 = (ProfileItemView) rootView.findViewById(R.id.search_user_item6);
        profileView7 = (ProfileItemView) rootView.findViewById(R.id.search_user_item7);
        profileView8 = (ProfileItemView) rootView.findViewById(R.id.search_user_item8);
        profileView9 = (ProfileItemView) rootView.findViewById(R.id.search_user_item9);
        // The list order decides which item each view shows, so it must stay item1 to item9.
        profileViews = new ArrayList<ProfileItemView>();

        profileViews.add(profileView1);
        profileViews.add(profileView2);
        profileViews.add(profileView3);
        profileViews.add(profileView4);
        profileViews.add(profileView5);
        profileViews.add(profileView6);
        profileViews.add(profileView7);
        profileViews.add(profileView8);
        profileViews.add(profileView9);
        // Both calls read the cell fields, so they must run after all nine cells have been found.
        layoutItems();
        setupFocusGroup();
        return rootView;
    }

    Handler handler = new PageTurnHandler(this);

    @Override
    public void onPause() {
        super.onPause();
        DialogUtil.showLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        DialogUtil.showMessage("SearchUserItemFragment");
    }
}
