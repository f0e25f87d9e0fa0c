/*
 * Shows one page of up to nine visitors as an overlapping three-by-three grid for remote-control
 * navigation. onCreateView collects the item layouts and ProfileItemViews into parallel lists,
 * positions them in layoutItems and registers a focus group named after currentPosition;
 * onActivityCreated then binds the visitors list to the first slots. ItemFocusListener turns
 * presses into handleItemClick calls and edge key presses into PageHandler messages that ask the
 * hosting activity to change page. The owner must fill currentPosition and itemCount before
 * onCreateView runs, and visitors before onActivityCreated, because the group name, page checks
 * and binding rely on them.
 */
package com.cyvaza.tv.ui.fragment.lookme;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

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

public class WhoLookMeItemFragment extends T_BaseFragment {

    /**
     * 九个Item的View
     */
    RelativeLayout itemLayout1, itemLayout2, itemLayout3;
    /**
     * Middle column, items 4 to 6; unlike the outer columns these are not read by
     * ItemFocusListener.
     */
    private RelativeLayout itemLayout4, itemLayout5, itemLayout6;
    /**
     * Last column, items 7 to 9, checked by ItemFocusListener to post a next-page message.
     */
    RelativeLayout itemLayout7, itemLayout8, itemLayout9;
    /**
     * Item中的ProfileItemView控件
     */
    private ProfileItemView profileView1, profileView2, profileView3, profileView4, profileView5, profileView6, profileView7, profileView8, profileView9;
    /**
     * 保存所有ProfileItemView的List
     */
    private ArrayList<ProfileItemView> profileViews;
    /**
     * Indexed in the same order as profileViews and visitors, so index i is slot i + 1 in all
     * three.
     */
    private ArrayList<RelativeLayout> itemLayouts;

    /**
     * Root of the inflated grid, laid out again after an item is brought to front.
     */
    View rootView;
    /**
     * 焦点的id
     */
    int focusedId = -1;
    /**
     * Scale factor passed to ScaleAnimations when an item gains or loses focus.
     */
    float focusScale = 1.05f;
    /**
     * Negative margin in dp that pulls each item over its left or upper neighbour, so the grid
     * overlaps.
     */
    private int focusOffset = -80;
    /**
     * 保存当前页面的数据
     */
    public ArrayList<SearchResultItem> visitors = new ArrayList<>();
    /**
     * Page index of this fragment; it names the focus group, and 0 is the first page.
     */
    public int currentPosition = -1;
    /**
     * Treated as the page count: the last page has currentPosition itemCount - 1, where
     * ItemFocusListener and PageHandler block the next page. Both fields start at -1 until set.
     */
    public int itemCount = -1;

    /**
     * 显示到某个焦点时更换页面
     */
    Handler pageHandler = new PageHandler(this);

    /**
     * 根据传入的人数显示Profile
     */
    private void showProfiles(int num) {
        // num must not exceed 9 or the size of visitors; for example, 4 shows and binds slots 1 to
        // 4 and hides 5 to 9 with INVISIBLE, which keeps their space so the grid does not shift.
        for (int i = 0; i < num; i++) {
            itemLayouts.get(i).setVisibility(View.VISIBLE);
            profileViews.get(i).bind(visitors.get(i), true);
        }

        if (num < 9) {
            for (int j = num; j < 9; j++) {
                itemLayouts.get(j).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * A null visitor opens nothing; sex is normalised so any value other than "m", null included,
     * is sent as "f".
     */
    private void openProfile(SearchResultItem visitorItem) {
        if (visitorItem != null) {
            Intent intent = new Intent();

            String sex = "m".equals(visitorItem.sex) ? "m" : "f";

            intent.putExtra("uid", visitorItem.userId);
            intent.putExtra("sex", sex);
            intent.putExtra("dis", visitorItem.distance);
            intent.putExtra("src", 20);
            intent.putExtra("tag_view", visitorItem.tagView);

            ActionRouter.getInstance().route(getActivity(), 106000, intent);

        }
    }

    /**
     * 根据View的Id跳到相应的页面
     */
    final void handleItemClick(int id) {
        // Each item id maps to the visitor at one less than its number, e.g. item_5 to index 4.
        switch (id) {
            case R.id.item_1:
                openProfile(visitors.get(0));
                break;
            case R.id.item_2:
                openProfile(visitors.get(1));
                break;
            case R.id.item_3:
                openProfile(visitors.get(2));
                break;
            case R.id.item_4:
                openProfile(visitors.get(3));
                break;
            case R.id.item_5:
                openProfile(visitors.get(4));
                break;
            case R.id.item_6:
                openProfile(visitors.get(5));
                break;
            case R.id.item_7:
                openProfile(visitors.get(6));
                break;
            case R.id.item_8:
                openProfile(visitors.get(7));
                break;
            case R.id.item_9:
                openProfile(visitors.get(8));
                break;
            default:
                break;
        }
    }

    /**
     * 对九宫格的位置排序
     */
    private void layoutItems() {
        // Every item gets the same size: a quarter of the screen width and a sixth of its height,
        // each plus 100 dp; on a 1920 by 1080 screen that is 480 and 180 px plus the converted 100
        // dp.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(T_Application.screenWidth / 4 + ScreenUtils.dpToPx(100.0F), T_Application.screenHeight / 6 + ScreenUtils.dpToPx(100.0F));
        itemLayout1.setLayoutParams(layoutParams);

        layoutParams = new RelativeLayout.LayoutParams(T_Application.screenWidth / 4 + ScreenUtils.dpToPx(100.0F), T_Application.screenHeight / 6 + ScreenUtils.dpToPx(100.0F));
        // Items 2 and 3 stack below the one before with a focusOffset top margin, forming the
        // first column.
        layoutParams.addRule(RelativeLayout.BELOW, R.id.item_1);
        layoutParams.setMargins(0, ScreenUtils.dpToPx(focusOffset), 0, 0);
        itemLayout2.setLayoutParams(layoutParams);

        layoutParams = new RelativeLayout.LayoutParams(T_Application.screenWidth / 4 + ScreenUtils.dpToPx(100.0F), T_Application.screenHeight / 6 + ScreenUtils.dpToPx(100.0F));
        layoutParams.addRule(RelativeLayout.BELOW, R.id.item_2);
        layoutParams.setMargins(0, ScreenUtils.dpToPx(focusOffset), 0, 0);
        itemLayout3.setLayoutParams(layoutParams);

        layoutParams = new RelativeLayout.LayoutParams(T_Application.screenWidth / 4 + ScreenUtils.dpToPx(100.0F), T_Application.screenHeight / 6 + ScreenUtils.dpToPx(100.0F));
        // Item 4 starts the second column right of item 1; items 5 and 6 stack below it.
        layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.item_1);
        layoutParams.setMargins(ScreenUtils.dpToPx(focusOffset), 0, 0, 0);
        itemLayout4.setLayoutParams(layoutParams);

        layoutParams = new RelativeLayout.LayoutParams(T_Application.screenWidth / 4 + ScreenUtils.dpToPx(100.0F), T_Application.screenHeight / 6 + ScreenUtils.dpToPx(100.0F));
        layoutParams.addRule(RelativeLayout.BELOW, R.id.item_4);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.item_1);
        layoutParams.setMargins(ScreenUtils.dpToPx(focusOffset), ScreenUtils.dpToPx(focusOffset), 0, 0);
        itemLayout5.setLayoutParams(layoutParams);

        layoutParams = new RelativeLayout.LayoutParams(T_Application.screenWidth / 4 + ScreenUtils.dpToPx(100.0F), T_Application.screenHeight / 6 + ScreenUtils.dpToPx(100.0F));
        layoutParams.addRule(RelativeLayout.BELOW, R.id.item_5);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.item_1);
        layoutParams.setMargins(ScreenUtils.dpToPx(focusOffset), ScreenUtils.dpToPx(focusOffset), 0, 0);
        itemLayout6.setLayoutParams(layoutParams);

        layoutParams = new RelativeLayout.LayoutParams(T_Application.screenWidth / 4 + ScreenUtils.dpToPx(100.0F), T_Application.screenHeight / 6 + ScreenUtils.dpToPx(100.0F));
        // Item 7 starts the third column right of item 4, with 8 and 9 below it; the rules
        // reference sibling ids, so all items must share one RelativeLayout parent.
        layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.item_4);
        layoutParams.setMargins(ScreenUtils.dpToPx(focusOffset), 0, 0, 0);
        itemLayout7.setLayoutParams(layoutParams);

        layoutParams = new RelativeLayout.LayoutParams(T_Application.screenWidth / 4 + ScreenUtils.dpToPx(100.0F), T_Application.screenHeight / 6 + ScreenUtils.dpToPx(100.0F));
        layoutParams.addRule(RelativeLayout.BELOW, R.id.item_7);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.item_4);
        layoutParams.setMargins(ScreenUtils.dpToPx(focusOffset), ScreenUtils.dpToPx(focusOffset), 0, 0);
        itemLayout8.setLayoutParams(layoutParams);

        layoutParams = new RelativeLayout.LayoutParams(T_Application.screenWidth / 4 + ScreenUtils.dpToPx(100.0F), T_Application.screenHeight / 6 + ScreenUtils.dpToPx(100.0F));
        layoutParams.addRule(RelativeLayout.BELOW, R.id.item_8);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.item_4);
        layoutParams.setMargins(ScreenUtils.dpToPx(focusOffset), ScreenUtils.dpToPx(focusOffset), 0, 0);
        itemLayout9.setLayoutParams(layoutParams);

        // All backgrounds start transparent so only the focused item shows lookme_item_bg.
        itemLayout1.setBackgroundColor(Color.TRANSPARENT);
        itemLayout2.setBackgroundColor(Color.TRANSPARENT);
        itemLayout3.setBackgroundColor(Color.TRANSPARENT);
        itemLayout4.setBackgroundColor(Color.TRANSPARENT);
        itemLayout5.setBackgroundColor(Color.TRANSPARENT);
        itemLayout6.setBackgroundColor(Color.TRANSPARENT);
        itemLayout7.setBackgroundColor(Color.TRANSPARENT);
        itemLayout8.setBackgroundColor(Color.TRANSPARENT);
        itemLayout9.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * 设置按键事件的监听，添加焦点组
     */
    private void setupFocusControl() {
        // Default focus target is item 1, used when restoreFocus runs for the first page.
        focusedId = R.id.item_1;

        // Items 1-3, 4-6 and 7-9 are the columns: the second and third ids link to the previous
        // and next item in column order, wrapping from the bottom of one column to the top of the
        // next. The last two ids link to the same row in the neighbouring columns.
        FocusGroup pageGroup = new FocusGroup(
                "WhoLookMeItemFragment"+currentPosition,
                new ItemFocusListener(this),
                new FocusItem(itemLayout1, -1, R.id.item_2, -1, R.id.item_4),
                new FocusItem(itemLayout2, R.id.item_1, R.id.item_3, -1, R.id.item_5),
                new FocusItem(itemLayout3, R.id.item_2, R.id.item_4, -1, R.id.item_6),
                new FocusItem(itemLayout4, R.id.item_3, R.id.item_5, R.id.item_1, R.id.item_7),
                new FocusItem(itemLayout5, R.id.item_4, R.id.item_6, R.id.item_2, R.id.item_8),
                new FocusItem(itemLayout6, R.id.item_5, R.id.item_7, R.id.item_3, R.id.item_9),
                new FocusItem(itemLayout7, R.id.item_6, R.id.item_8, R.id.item_4, -1),
                new FocusItem(itemLayout8, R.id.item_7, R.id.item_9, R.id.item_5, -1),
                new FocusItem(itemLayout9, R.id.item_8, -1, R.id.item_6, -1)
        );

        // Each page registers under its own name, such as WhoLookMeItemFragment0, which
        // restoreFocus, focusFirstItem, focusBottomItem and clearFocus rebuild from
        // currentPosition.
        FocusManager.getInstance().register(pageGroup);

        // Only the first page takes focus at creation; no focus is requested here for other
        // positions.
        if (currentPosition == 0) {
            restoreFocus();
        }
    }

    /**
     * 获取到焦点后改变焦点Item的选中样式
     */
    private void highlightFocused() {
        // Any id outside item_1 to item_9, such as the initial -1, changes nothing. Otherwise the
        // item is raised above its overlapping neighbours, enlarged and given the highlight
        // background, matching what ItemFocusListener does on a focus change.
        switch (focusedId) {
            case R.id.item_1:
                itemLayout1.bringToFront();
                rootView.requestLayout();

                ScaleAnimations.scaleTo(itemLayout1, focusScale);
                itemLayout1.setBackgroundResource(R.drawable.lookme_item_bg);

                break;
            case R.id.item_2:
                itemLayout2.bringToFront();
                rootView.requestLayout();

                ScaleAnimations.scaleTo(itemLayout2, focusScale);
                itemLayout2.setBackgroundResource(R.drawable.lookme_item_bg);

                break;
            case R.id.item_3:
                itemLayout3.bringToFront();
                rootView.requestLayout();

                ScaleAnimations.scaleTo(itemLayout3, focusScale);
                itemLayout3.setBackgroundResource(R.drawable.lookme_item_bg);

                break;
            case R.id.item_4:
                itemLayout4.bringToFront();
                rootView.requestLayout();

                ScaleAnimations.scaleTo(itemLayout4, focusScale);
                itemLayout4.setBackgroundResource(R.drawable.lookme_item_bg);

                break;
            case R.id.item_5:
                itemLayout5.bringToFront();
                rootView.requestLayout();

                ScaleAnimations.scaleTo(itemLayout5, focusScale);
                itemLayout5.setBackgroundResource(R.drawable.lookme_item_bg);

                break;
            case R.id.item_6:
                itemLayout6.bringToFront();
                rootView.requestLayout();

                ScaleAnimations.scaleTo(itemLayout6, focusScale);
                itemLayout6.setBackgroundResource(R.drawable.lookme_item_bg);

                break;
            case R.id.item_7:
                itemLayout7.bringToFront();
                rootView.requestLayout();

                ScaleAnimations.scaleTo(itemLayout7, focusScale);
                itemLayout7.setBackgroundResource(R.drawable.lookme_item_bg);

                break;
            case R.id.item_8:
                itemLayout8.bringToFront();
                rootView.requestLayout();

                ScaleAnimations.scaleTo(itemLayout8, focusScale);
                itemLayout8.setBackgroundResource(R.drawable.lookme_item_bg);

                break;
            case R.id.item_9:
                itemLayout9.bringToFront();
                rootView.requestLayout();

                ScaleAnimations.scaleTo(itemLayout9, focusScale);
                itemLayout9.setBackgroundResource(R.drawable.lookme_item_bg);

                break;
            default:
                break;
        }
    }

    //还原焦点
    public void restoreFocus() {
        // Requests the stored focusedId in this page's group and repaints the highlight, returning
        // focus to the last item the user reached.
        FocusManager.getInstance().requestFocusById("WhoLookMeItemFragment"+currentPosition, focusedId);
        highlightFocused();
    }

    //获取第一个元素焦点
    public void focusFirstItem() {
        // Resets focus to item 1, the top of the first column.
        focusedId = R.id.item_1;
        FocusManager.getInstance().requestFocusById("WhoLookMeItemFragment"+currentPosition, focusedId);
        highlightFocused();
    }

    //焦点设到最后一列中间的Item
    public void focusBottomItem() {
        // Item 8 is the middle item of the third column, per layoutItems.
        focusedId = R.id.item_8;
        FocusManager.getInstance().requestFocusById("WhoLookMeItemFragment"+currentPosition, focusedId);
        highlightFocused();
    }

    //解绑焦点
    public void clearFocus() {
        // Must run while currentPosition still holds the value used at registration, since the
        // group name is rebuilt from it.
        FocusManager.getInstance().unregister("WhoLookMeItemFragment"+currentPosition);
    }

    /**
     * 1.活动创建完成后显示用户信息
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the views exist; visitors must already hold this page's
        // data.
        showProfiles(visitors.size());
    }

    /**
     * 2.获取界面对应的组件
     * 3.对九宫格的位置进行排序
     * 4.设置按键事件的监听，添加焦点组
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the returned view is attached by the fragment machinery.
        rootView = View.inflate(getActivity(), R.layout.fragment_lookme, null);

        itemLayout1 = (RelativeLayout) rootView.findViewById(R.id.item_1);
        itemLayout2 = (RelativeLayout) rootView.findViewById(R.id.item_2);
        itemLayout3 = (RelativeLayout) rootView.findViewById(R.id.item_3);
        itemLayout4 = (RelativeLayout) rootView.findViewById(R.id.item_4);
        itemLayout5 = (RelativeLayout) rootView.findViewById(R.id.item_5);
        itemLayout6 = (RelativeLayout) rootView.findViewById(R.id.item_6);
        itemLayout7 = (RelativeLayout) rootView.findViewById(R.id.item_7);
        itemLayout8 = (RelativeLayout) rootView.findViewById(R.id.item_8);
        itemLayout9 = (RelativeLayout) rootView.findViewById(R.id.item_9);


        profileView1 = (ProfileItemView) rootView.findViewById(R.id.item_row_1_item);
        profileView2 = (ProfileItemView) rootView.findViewById(R.id.item_row_2_item);
        profileView3 = (ProfileItemView) rootView.findViewById(R.id.item_row_3_item);
        profileView4 = (ProfileItemView) rootView.findViewById(R.id.item_row_4_item);
        profileView5 = (ProfileItemView) rootView.findViewById(R.id.item_row_5_item);
        profileView6 = (ProfileItemView) rootView.findViewById(R.id.item_row_6_item);
        profileView7 = (ProfileItemView) rootView.findViewById(R.id.item_row_7_item);
        profileView8 = (ProfileItemView) rootView.findViewById(R.id.item_row_8_item);
        profileView9 = (ProfileItemView) rootView.findViewById(R.id.item_row_9_item);

        // Order in both lists must match the item numbering, which showProfiles relies on to pair
        // slot i with visitors.get(i).
        profileViews = new ArrayList<>();
        itemLayouts = new ArrayList<>();

        profileViews.add(profileView1);
        profileViews.add(profileView2);
        profileViews.add(profileView3);
        profileViews.add(profileView4);
        profileViews.add(profileView5);
        profileViews.add(profileView6);
        profileViews.add(profileView7);
        profileViews.add(profileView8);
        profileViews.add(profileView9);

        itemLayouts.add(itemLayout1);
        itemLayouts.add(itemLayout2);
        itemLayouts.add(itemLayout3);
        itemLayouts.add(itemLayout4);
        itemLayouts.add(itemLayout5);
        itemLayouts.add(itemLayout6);
        itemLayouts.add(itemLayout7);
        itemLayouts.add(itemLayout8);
        itemLayouts.add(itemLayout9);

        layoutItems();

        // For page 0 this calls restoreFocus, which needs rootView and the item fields assigned
        // above.
        setupFocusControl();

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
        DialogUtil.showMessage("WhoLookMeItemFragment");
    }

}
