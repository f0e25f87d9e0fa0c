/*
 * Shows one page of followed users as a three-by-three grid, with remote-control focus moved
 * through FocusManager. onCreateView inflates the layout and collects the nine cells and nine
 * profile views into parallel lists. It then sizes and overlaps the cells in layoutGrid, registers
 * a focus group named from instanceId and requests page instanceId + 1 through AttentionRequest.
 * FollowDataCallback, FollowPageHandler and FollowFocusListener each receive this fragment to work
 * on its followUsers, grid and focus state. focusedId holds the cell that applyFocusHighlight
 * enlarges and outlines, and Enter on a cell opens the matching user's profile through
 * ActionRouter.
 */
package com.cyvaza.tv.ui.fragment.selfcenter;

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
import com.cyvaza.tv.net.AttentionRequest;
import com.cyvaza.tv.ui.fragment.T_BaseFragment;
import com.cyvaza.tv.ui.views.ProfileItemView;
import com.cyvaza.tv.utils.DialogUtil;
import com.cyvaza.tv.utils.ScaleAnimations;
import com.cyvaza.tv.utils.ScreenUtils;

import java.util.ArrayList;

/**
 * 个人中心 关注列表项，9宫格
 */
public class MyFollowItemFragment extends T_BaseFragment
{
    //当前焦点所在项的id
    int focusedId = -1;
    /**
     * This scale is passed to ScaleAnimations for the focused cell; 1.05 enlarges it by 5%.
     */
    float focusScale = 1.05f;
    /**
     * This is the inflated layout; requestLayout is called on it after a cell is brought to front.
     */
    View rootView;


    /**
     * Cells are placed column by column: 1 to 3 fill the first column, 4 to 6 the second and 7 to
     * 9 the third. Cells 1 to 3 and 7 to 9 are package-private, so classes in the same package can
     * reach them.
     */
    RelativeLayout gridItem1;
    RelativeLayout gridItem2;
    RelativeLayout gridItem3;
    private RelativeLayout gridItem4;
    private RelativeLayout gridItem5;
    private RelativeLayout gridItem6;
    RelativeLayout gridItem7;
    RelativeLayout gridItem8;
    RelativeLayout gridItem9;
    /**
     * Profile view N is bound to followUsers entry N - 1 in updateGrid.
     */
    private ProfileItemView profileView1;
    private ProfileItemView profileView2;
    private ProfileItemView profileView3;
    private ProfileItemView profileView4;
    private ProfileItemView profileView5;
    private ProfileItemView profileView6;
    private ProfileItemView profileView7;
    private ProfileItemView profileView8;
    private ProfileItemView profileView9;

    /**
     * These are parallel lists in cell order 1 to 9, filled in onCreateView. Index i of each
     * refers to the same slot, and updateGrid needs both to hold nine entries.
     */
    private ArrayList<ProfileItemView> profileViews;
    private ArrayList<RelativeLayout> gridItems;

    /**
     * This is a negative margin in dp, applied above or to the left of each cell that follows a
     * neighbour, so neighbouring cells overlap by 80 dp.
     */
    private int focusMargin = -80;

    //列表数据
    ArrayList<SearchResultItem> followUsers = new ArrayList<>();

    /**
     * This is the fragment's position among its siblings. It names the focus group, chooses page
     * instanceId + 1 to load, and lets only instance 0 take focus at creation. It must be set
     * before onCreateView runs; the default -1 would request page 0 and name the group with -1.
     */
    public int instanceId = -1;

    public int currentPage = -1;

    /**
     * Created with a reference to this fragment when the fragment object is built, before
     * onCreateView runs.
     */
    Handler handler = new FollowPageHandler(this);

    /**
     * Builds an intent with uid, sex, dis, src 22 and tag_view and routes it to action 106000; a
     * null item does nothing. Only an exact "m" keeps sex as "m". Anything else, null included,
     * becomes "f".
     */
    private void openProfile(SearchResultItem searchResultItem)
    {
        //跳转到用户详情页面
        if (searchResultItem != null)
        {
            Intent intent = new Intent();
            String sex = "m";
            if ("m".equals(searchResultItem.sex))
            {
                sex = "m";
            } else
            {
                sex = "f";
            }
            intent.putExtra("uid", searchResultItem.userId);
            intent.putExtra("sex", sex);
            intent.putExtra("dis", searchResultItem.distance);
            intent.putExtra("src", 22);
            intent.putExtra("tag_view", searchResultItem.tagView);
            ActionRouter.getInstance().route(getActivity(), 106000, intent);
        }
    }

    /**
     * 显示前len项并绑定数据，其余隐藏
     */
    final void updateGrid(int len)
    {
        // len must be between 0 and 9, and followUsers must hold at least len entries, since all
        // three lists are read up to index len - 1. For example, len 4 shows and binds cells 1 to
        // 4 and hides 5 to 9.
        for (int i = 0; i < len; i++)
        {

            gridItems.get(i).setVisibility(View.VISIBLE);
            // Visible cells are rebound on every call, so data from an earlier page is replaced
            // for indexes below len.
            profileViews.get(i).bind(followUsers.get(i), false);

        }
        //多的隐藏掉
        if (len < 9) {
            // INVISIBLE keeps each hidden cell's space, so the shown cells do not shift. A len of
            // 9 or more skips this loop, and 0 hides all nine cells.
            for (int i = len; i < 9; i++) {
                gridItems.get(i).setVisibility(View.INVISIBLE);


            }
        }
    }

    /**
     * 按下回车键，在回调的fragment中处理
     */
    final void onGridItemClick(int viewId)
    {
        // Cell id follow_item_innerN opens followUsers entry N - 1; for example, cell 5 opens
        // entry 4. The list must hold that entry for any cell that can be pressed. Ids outside the
        // nine cells do nothing.
        switch (viewId)
        {
            case R.id.follow_item_inner1:
                openProfile(followUsers.get(0));
                break;

            case R.id.follow_item_inner2:
                openProfile(followUsers.get(1));
                break;

            case R.id.follow_item_inner3:
                openProfile(followUsers.get(2));
                break;

            case R.id.follow_item_inner4:
                openProfile(followUsers.get(3));
                break;

            case R.id.follow_item_inner5:
                openProfile(followUsers.get(4));
                break;

            case R.id.follow_item_inner6:
                openProfile(followUsers.get(5));
                break;

            case R.id.follow_item_inner7:
                openProfile(followUsers.get(6));
                break;

            case R.id.follow_item_inner8:
                openProfile(followUsers.get(7));
                break;

            case R.id.follow_item_inner9:
                openProfile(followUsers.get(8));
                break;
        }

    }

    /**
     * gridview九宫格布局
     */
    private void layoutGrid()
    {

        // Every cell gets the same size: a quarter of the screen width plus 100 dp, by a sixth of
        // the screen height plus 100 dp. For example, with screenWidth 1920, screenHeight 1080 and
        // dpToPx(100) = 150, each cell is 480 + 150 = 630 by 180 + 150 = 330.
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(T_Application.screenWidth / 4 + ScreenUtils.dpToPx(100), T_Application.screenHeight / 6 + ScreenUtils.dpToPx(100));
        gridItem1.setLayoutParams(params1);


        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(T_Application.screenWidth / 4 + ScreenUtils.dpToPx(100), T_Application.screenHeight / 6 + ScreenUtils.dpToPx(100));
        // Cell 2 sits below cell 1 with a top margin of dpToPx(-80), so the two overlap vertically
        // by 80 dp. Cell 3 repeats this below cell 2.
        params2.addRule(RelativeLayout.BELOW, R.id.follow_item_inner1);
        params2.setMargins(0, ScreenUtils.dpToPx(focusMargin), 0, 0);
        gridItem2.setLayoutParams(params2);


        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(T_Application.screenWidth / 4 + ScreenUtils.dpToPx(100), T_Application.screenHeight / 6 + ScreenUtils.dpToPx(100));
        params3.addRule(RelativeLayout.BELOW, R.id.follow_item_inner2);
        params3.setMargins(0, ScreenUtils.dpToPx(focusMargin), 0, 0);
        gridItem3.setLayoutParams(params3);


        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(T_Application.screenWidth / 4 + ScreenUtils.dpToPx(100), T_Application.screenHeight / 6 + ScreenUtils.dpToPx(100));
        // Cell 4 starts the second column, right of cell 1 with a left margin of -80 dp, so
        // columns overlap too. Cells 5 and 6 stack below 4 and 5 while staying right of cell 1.
        params4.addRule(RelativeLayout.RIGHT_OF, R.id.follow_item_inner1);
        params4.setMargins(ScreenUtils.dpToPx(focusMargin), 0, 0, 0);
        gridItem4.setLayoutParams(params4);


        RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(T_Application.screenWidth / 4 + ScreenUtils.dpToPx(100), T_Application.screenHeight / 6 + ScreenUtils.dpToPx(100));
        params5.addRule(RelativeLayout.BELOW, R.id.follow_item_inner4);
        params5.addRule(RelativeLayout.RIGHT_OF, R.id.follow_item_inner1);
        params5.setMargins(ScreenUtils.dpToPx(focusMargin), ScreenUtils.dpToPx(focusMargin), 0, 0);
        gridItem5.setLayoutParams(params5);


        RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(T_Application.screenWidth / 4 + ScreenUtils.dpToPx(100), T_Application.screenHeight / 6 + ScreenUtils.dpToPx(100));
        params6.addRule(RelativeLayout.BELOW, R.id.follow_item_inner5);
        params6.addRule(RelativeLayout.RIGHT_OF, R.id.follow_item_inner1);
        params6.setMargins(ScreenUtils.dpToPx(focusMargin), ScreenUtils.dpToPx(focusMargin), 0, 0);
        gridItem6.setLayoutParams(params6);

        RelativeLayout.LayoutParams params7 = new RelativeLayout.LayoutParams(T_Application.screenWidth / 4 + ScreenUtils.dpToPx(100), T_Application.screenHeight / 6 + ScreenUtils.dpToPx(100));
        // The third column anchors on cell 4 instead of cell 1. Cells 8 and 9 stack below 7 and 8
        // in the same way.
        params7.addRule(RelativeLayout.RIGHT_OF, R.id.follow_item_inner4);
        params7.setMargins(ScreenUtils.dpToPx(focusMargin), 0, 0, 0);
        gridItem7.setLayoutParams(params7);


        RelativeLayout.LayoutParams params8 = new RelativeLayout.LayoutParams(T_Application.screenWidth / 4 + ScreenUtils.dpToPx(100), T_Application.screenHeight / 6 + ScreenUtils.dpToPx(100));
        params8.addRule(RelativeLayout.BELOW, R.id.follow_item_inner7);
        params8.addRule(RelativeLayout.RIGHT_OF, R.id.follow_item_inner4);
        params8.setMargins(ScreenUtils.dpToPx(focusMargin), ScreenUtils.dpToPx(focusMargin), 0, 0);
        gridItem8.setLayoutParams(params8);

        RelativeLayout.LayoutParams params9 = new RelativeLayout.LayoutParams(T_Application.screenWidth / 4 + ScreenUtils.dpToPx(100), T_Application.screenHeight / 6 + ScreenUtils.dpToPx(100));
        params9.addRule(RelativeLayout.BELOW, R.id.follow_item_inner8);
        params9.addRule(RelativeLayout.RIGHT_OF, R.id.follow_item_inner4);
        params9.setMargins(ScreenUtils.dpToPx(focusMargin), ScreenUtils.dpToPx(focusMargin), 0, 0);
        gridItem9.setLayoutParams(params9);


        // All cells start with no background, so no cell looks highlighted until
        // applyFocusHighlight sets edit_bg.
        gridItem1.setBackgroundColor(Color.TRANSPARENT);
        gridItem2.setBackgroundColor(Color.TRANSPARENT);
        gridItem3.setBackgroundColor(Color.TRANSPARENT);
        gridItem4.setBackgroundColor(Color.TRANSPARENT);
        gridItem5.setBackgroundColor(Color.TRANSPARENT);
        gridItem6.setBackgroundColor(Color.TRANSPARENT);
        gridItem7.setBackgroundColor(Color.TRANSPARENT);
        gridItem8.setBackgroundColor(Color.TRANSPARENT);
        gridItem9.setBackgroundColor(Color.TRANSPARENT);

    }




    /********************焦点***************************************/

    private void initFocus()
    {
        // Each FocusItem takes a view and four neighbour ids, where -1 means no neighbour in that
        // slot. Slots 1 and 2 step one place through the column-major order 1 to 9. They move
        // within a column and wrap from the bottom of one column to the top of the next, as 3 to
        // 4. Slots 3 and 4 step three places, to the same row in the neighbouring column.
        focusedId = R.id.follow_item_inner1;
        FocusGroup focusGroup = new FocusGroup("MyFollowItemFragment" + instanceId, new FollowFocusListener(this), new FocusItem(gridItem1, -1, R.id.follow_item_inner2, -1, R.id.follow_item_inner4)
                , new FocusItem(gridItem2, R.id.follow_item_inner1, R.id.follow_item_inner3, -1, R.id.follow_item_inner5)
                , new FocusItem(gridItem3, R.id.follow_item_inner2, R.id.follow_item_inner4, -1, R.id.follow_item_inner6)
                , new FocusItem(gridItem4, R.id.follow_item_inner3, R.id.follow_item_inner5, R.id.follow_item_inner1, R.id.follow_item_inner7)
                , new FocusItem(gridItem5, R.id.follow_item_inner4, R.id.follow_item_inner6, R.id.follow_item_inner2, R.id.follow_item_inner8)
                , new FocusItem(gridItem6, R.id.follow_item_inner5, R.id.follow_item_inner7, R.id.follow_item_inner3, R.id.follow_item_inner9)
                , new FocusItem(gridItem7, R.id.follow_item_inner6, R.id.follow_item_inner8, R.id.follow_item_inner4, -1)
                , new FocusItem(gridItem8, R.id.follow_item_inner7, R.id.follow_item_inner9, R.id.follow_item_inner5, -1)
                , new FocusItem(gridItem9, R.id.follow_item_inner8, -1, R.id.follow_item_inner6, -1));
        // The key "MyFollowItemFragment" + instanceId is also used by restoreFocus,
        // focusFirstItem, focusLastItem and onDestroy, so instanceId must not change after this
        // call.
        FocusManager.getInstance().register(focusGroup);

        // Only the first instance takes focus at creation; the others wait for restoreFocus,
        // focusFirstItem or focusLastItem to be called.
        if (instanceId == 0)
        {
            restoreFocus();
        }

    }

    /**
     * 高亮
     */
    private void applyFocusHighlight()
    {
        // Highlights only the cell whose id is in focusedId. It raises that cell above its
        // overlapping neighbours, relays out the root, scales the cell to focusScale and sets
        // edit_bg. Other cells are not cleared, and an id outside the nine cells, such as the
        // initial -1, changes nothing.
        switch (focusedId)
        {
            case R.id.follow_item_inner1:
                gridItem1.bringToFront();
                rootView.requestLayout();
                ScaleAnimations.scaleTo(gridItem1, focusScale);
                gridItem1.setBackgroundResource(R.drawable.edit_bg);
                break;

            case R.id.follow_item_inner2:
                gridItem2.bringToFront();
                rootView.requestLayout();
                ScaleAnimations.scaleTo(gridItem2, focusScale);
                gridItem2.setBackgroundResource(R.drawable.edit_bg);
                break;
            case R.id.follow_item_inner3:
                gridItem3.bringToFront();
                rootView.requestLayout();
                ScaleAnimations.scaleTo(gridItem3, focusScale);
                gridItem3.setBackgroundResource(R.drawable.edit_bg);
                break;
            case R.id.follow_item_inner4:
                gridItem4.bringToFront();
                rootView.requestLayout();
                ScaleAnimations.scaleTo(gridItem4, focusScale);
                gridItem4.setBackgroundResource(R.drawable.edit_bg);
                break;
            case R.id.follow_item_inner5:
                gridItem5.bringToFront();
                rootView.requestLayout();
                ScaleAnimations.scaleTo(gridItem5, focusScale);
                gridItem5.setBackgroundResource(R.drawable.edit_bg);
                break;
            case R.id.follow_item_inner6:
                gridItem6.bringToFront();
                rootView.requestLayout();
                ScaleAnimations.scaleTo(gridItem6, focusScale);
                gridItem6.setBackgroundResource(R.drawable.edit_bg);
                break;
            case R.id.follow_item_inner7:
                gridItem7.bringToFront();
                rootView.requestLayout();
                ScaleAnimations.scaleTo(gridItem7, focusScale);
                gridItem7.setBackgroundResource(R.drawable.edit_bg);
                break;
            case R.id.follow_item_inner8:
                gridItem8.bringToFront();
                rootView.requestLayout();
                ScaleAnimations.scaleTo(gridItem8, focusScale);
                gridItem8.setBackgroundResource(R.drawable.edit_bg);
                break;
            case R.id.follow_item_inner9:
                gridItem9.bringToFront();
                rootView.requestLayout();
                ScaleAnimations.scaleTo(gridItem9, focusScale);
                gridItem9.setBackgroundResource(R.drawable.edit_bg);
                break;

        }
    }

    public void restoreFocus()
    {
        // Re-focuses the cell that focusedId last held, which is cell 1 right after initFocus, and
        // redraws its highlight.
        FocusManager.getInstance().requestFocusById("MyFollowItemFragment" + instanceId, focusedId);
        applyFocusHighlight();
    }

    public void loadFollowPage(int page)
    {
        // The callback receives this fragment, so the result is handled against this instance.
        // Page numbers start at 1, since onCreateView passes instanceId + 1.
        AttentionRequest request = new AttentionRequest(new FollowDataCallback(this));
        request.getAttentionList(page);
    }

    public void focusFirstItem()
    {
        // Resets focus to cell 1, the top of the first column.
        focusedId = R.id.follow_item_inner1;
        FocusManager.getInstance().requestFocusById("MyFollowItemFragment" + instanceId, focusedId);
        applyFocusHighlight();
    }

    public void focusLastItem()
    {
        // Sets focus to cell 8, the middle cell of the third column.
        focusedId = R.id.follow_item_inner8;
        FocusManager.getInstance().requestFocusById("MyFollowItemFragment" + instanceId, focusedId);
        applyFocusHighlight();
    }

    /**
     * 生命周期函数
     *
     * @param inflater           布局装载器
     * @param container          父容器
     * @param savedInstanceState 保存的实例状态
     * @return 返回视图
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        // The layout is inflated with a null parent, so layout parameters on the XML root are not
        // applied at inflate time.
        rootView = View.inflate(getActivity(), R.layout.fragment_my_follow_item, null);
        //绑定布局
        gridItem1 = ((RelativeLayout) rootView.findViewById(R.id.follow_item_inner1));
        gridItem2 = ((RelativeLayout) rootView.findViewById(R.id.follow_item_inner2));
        gridItem3 = ((RelativeLayout) rootView.findViewById(R.id.follow_item_inner3));
        gridItem4 = ((RelativeLayout) rootView.findViewById(R.id.follow_item_inner4));
        gridItem5 = ((RelativeLayout) rootView.findViewById(R.id.follow_item_inner5));
        gridItem6 = ((RelativeLayout) rootView.findViewById(R.id.follow_item_inner6));
        gridItem7 = ((RelativeLayout) rootView.findViewById(R.id.follow_item_inner7));
        gridItem8 = ((RelativeLayout) rootView.findViewById(R.id.follow_item_inner8));
        gridItem9 = ((RelativeLayout) rootView.findViewById(R.id.follow_item_inner9));

        profileView1 = (ProfileItemView) rootView.findViewById(R.id.follow_item_pre1);
        profileView2 = (ProfileItemView) rootView.findViewById(R.id.follow_item_pre2);
        profileView3 = (ProfileItemView) rootView.findViewById(R.id.follow_item_pre3);
        profileView4 = (ProfileItemView) rootView.findViewById(R.id.follow_item_pre4);
        profileView5 = (ProfileItemView) rootView.findViewById(R.id.follow_item_pre5);
        profileView6 = (ProfileItemView) rootView.findViewById(R.id.follow_item_pre6);
        profileView7 = (ProfileItemView) rootView.findViewById(R.id.follow_item_pre7);
        profileView8 = (ProfileItemView) rootView.findViewById(R.id.follow_item_pre8);
        profileView9 = (ProfileItemView) rootView.findViewById(R.id.follow_item_pre9);

        // Both lists are filled in cell order, so index i in each is cell i + 1, matching
        // followUsers index i in updateGrid.
        profileViews = new ArrayList<>();
        gridItems = new ArrayList<>();
        profileViews.add(profileView1);
        profileViews.add(profileView2);
        profileViews.add(profileView3);
        profileViews.add(profileView4);
        profileViews.add(profileView5);
        profileViews.add(profileView6);
        profileViews.add(profileView7);
        profileViews.add(profileView8);
        profileViews.add(profileView9);

        gridItems.add(gridItem1);
        gridItems.add(gridItem2);
        gridItems.add(gridItem3);
        gridItems.add(gridItem4);
        gridItems.add(gridItem5);
        gridItems.add(gridItem6);
        gridItems.add(gridItem7);
        gridItems.add(gridItem8);
        gridItems.add(gridItem9);

        // layoutGrid and initFocus need the cell fields found above, and the data request comes
        // last, after all views are found.
        layoutGrid();

        //注册焦点管理器
        initFocus();

        //获取数据
        loadFollowPage(instanceId + 1);

        return rootView;
    }

    /**
     * 生命周期
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Removes the focus group under the same instanceId-based key that initFocus registered.
        FocusManager.getInstance().unregister("MyFollowItemFragment" + instanceId);
    }

    /**
     * 生命周期
     */
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }


    @Override
    public void onPause()
    {
        super.onPause();
        DialogUtil.showLoading();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        DialogUtil.showMessage("MyFollowItemFragment");
    }
}
