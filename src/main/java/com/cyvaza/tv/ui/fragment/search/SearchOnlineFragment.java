/*
 * Shows up to nine search results in a three-by-three grid of overlapping cells that directional
 * keys move through. onCreateView inflates the layout, findViews pairs each container with its
 * SearchResultView in two parallel lists, layoutCells sizes and places the cells, and
 * registerFocusGroup links them as neighbours. onActivityCreated then binds items through
 * showResults. Registration and every focus request share the group name "SearchOnlineFragment"
 * plus lastFocusId. applyFocus raises, enlarges and re-backs whichever cell focusedViewId names,
 * and openItem turns a chosen result into an intent handed to ActionRouter.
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

import com.cyvaza.focus.control.FocusManager;
import com.cyvaza.focus.control.view.FocusGroup;
import com.cyvaza.focus.control.view.FocusItem;
import com.cyvaza.j_libs.http.ActionRouter;
import com.cyvaza.tv.R;
import com.cyvaza.tv.T_Application;
import com.cyvaza.tv.common.StringResources;
import com.cyvaza.tv.data.beans.profile.SearchResultItem;
import com.cyvaza.tv.ui.fragment.T_BaseFragment;
import com.cyvaza.tv.ui.views.SearchResultView;
import com.cyvaza.tv.utils.DialogUtil;
import com.cyvaza.tv.utils.ScaleAnimations;
import com.cyvaza.tv.utils.ScreenUtils;

import java.util.ArrayList;

public class SearchOnlineFragment extends T_BaseFragment {

    /**
     * Set in onCreateView; findViews and applyFocus both read it, so they need onCreateView to
     * have run.
     */
    View rootView;

    RelativeLayout cell1, cell2, cell3, cell7, cell8, cell9;
    private RelativeLayout cell4, cell5, cell6;

    /**
     * Each result view sits inside the cell of the same number.
     */
    private SearchResultView result1, result2, result3, result4, result5, result6, result7, result8, result9;
    /**
     * Index i here pairs with index i in resultViews; showResults hides both members of a pair
     * together.
     */
    private ArrayList<RelativeLayout> resultContainers;
    private ArrayList<SearchResultView> resultViews;

    /**
     * Names the cell that applyFocus enlarges. It stays -1 until registerFocusGroup sets it to
     * cell1, and while it is -1 applyFocus matches no case.
     */
    int focusedViewId = -1;
    /**
     * Appended to the focus group name, so -1 gives "SearchOnlineFragment-1". Every method
     * rebuilds the name from this field, so it must keep one value from registerFocusGroup until
     * releaseFocus. onCreateView restores focus only when it is 0.
     */
    public int lastFocusId = -1;

    /**
     * A value in dp that becomes a negative margin, so adjacent cells overlap by 80 dp.
     */
    private int topOffset = -80;
    float focusScale = 1.05f;
    /**
     * onActivityCreated passes its size to showResults, so it must hold at most nine entries by
     * then.
     */
    public ArrayList<SearchResultItem> items = new ArrayList<SearchResultItem>();

    private Handler handler = new SearchOnlineHandler(this);

    /**
     * count must not exceed nine or items.size(). For example, 4 binds views 0 to 3 and hides
     * views and containers 4 to 8.
     */
    private void showResults(int count) {
        for (int i = 0; i < count; i++) {
            resultViews.get(i).setVisibility(View.VISIBLE);
            resultViews.get(i).bindData(items.get(i));
        }

        // INVISIBLE keeps the hidden cells' space, so the shown cells keep their grid positions.
        if (count < 9) {
            for (int j = count; j < 9; j++) {
                resultViews.get(j).setVisibility(View.INVISIBLE);
                resultContainers.get(j).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * A null item does nothing. Only the label of "m" (the parser stores the gender label) maps to
     * "m". Any other sex value, including null, is sent as "f".
     */
    void openItem(SearchResultItem item) {
        if (item == null)
            return;
        // The intent names no target; it is passed to ActionRouter with the activity and a route
        // code.
        Intent intent = new Intent();
        String fg = "f";
        if (StringResources.getGenderLabel("m").equals(item.sex)) {
            fg = "m";
        }
        intent.putExtra("uid", item.userId);
        intent.putExtra("sex", fg);
        intent.putExtra("dis", item.distance);
        intent.putExtra("src", 2);
        intent.putExtra("tag_view", item.tagView);
        ActionRouter.getInstance().route(getActivity(), 106000, intent);
    }

    private void findViews() {
        cell1 = (RelativeLayout) rootView.findViewById(R.id.a_search_online_fragment_cell1_id);
        cell2 = (RelativeLayout) rootView.findViewById(R.id.a_search_online_fragment_cell2_id);
        cell3 = (RelativeLayout) rootView.findViewById(R.id.a_search_online_fragment_cell3_id);
        cell4 = (RelativeLayout) rootView.findViewById(R.id.a_search_online_fragment_cell4_id);
        cell5 = (RelativeLayout) rootView.findViewById(R.id.a_search_online_fragment_cell5_id);
        cell6 = (RelativeLayout) rootView.findViewById(R.id.a_search_online_fragment_cell6_id);
        cell7 = (RelativeLayout) rootView.findViewById(R.id.a_search_online_fragment_cell7_id);
        cell8 = (RelativeLayout) rootView.findViewById(R.id.a_search_online_fragment_cell8_id);
        cell9 = (RelativeLayout) rootView.findViewById(R.id.a_search_online_fragment_cell9_id);

        result1 = (SearchResultView) rootView.findViewById(R.id.a_search_online_fragment_1_id);
        result2 = (SearchResultView) rootView.findViewById(R.id.a_search_online_fragment_2_id);
        result3 = (SearchResultView) rootView.findViewById(R.id.a_search_online_fragment_3_id);
        result4 = (SearchResultView) rootView.findViewById(R.id.a_search_online_fragment_4_id);
        result5 = (SearchResultView) rootView.findViewById(R.id.a_search_online_fragment_5_id);
        result6 = (SearchResultView) rootView.findViewById(R.id.a_search_online_fragment_6_id);
        result7 = (SearchResultView) rootView.findViewById(R.id.a_search_online_fragment_7_id);
        result8 = (SearchResultView) rootView.findViewById(R.id.a_search_online_fragment_8_id);
        result9 = (SearchResultView) rootView.findViewById(R.id.a_search_online_fragment_9_id);

        // The order of these adds fixes the index pairing with resultContainers.
        resultViews = new ArrayList<SearchResultView>();
        resultViews.add(result1);
        resultViews.add(result2);
        resultViews.add(result3);
        resultViews.add(result4);
        resultViews.add(result5);
        resultViews.add(result6);
        resultViews.add(result7);
        resultViews.add(result8);
        resultViews.add(result9);

        resultContainers = new ArrayList<RelativeLayout>();
        resultContainers.add(cell1);
        resultContainers.add(cell2);
        resultContainers.add(cell3);
        resultContainers.add(cell4);
        resultContainers.add(cell5);
        resultContainers.add(cell6);
        resultContainers.add(cell7);
        resultContainers.add(cell8);
        resultContainers.add(cell9);

        // Cells start transparent; applyFocus gives the focused cell a drawable background.
        cell1.setBackgroundColor(Color.TRANSPARENT);
        cell2.setBackgroundColor(Color.TRANSPARENT);
        cell3.setBackgroundColor(Color.TRANSPARENT);
        cell4.setBackgroundColor(Color.TRANSPARENT);
        cell5.setBackgroundColor(Color.TRANSPARENT);
        cell6.setBackgroundColor(Color.TRANSPARENT);
        cell7.setBackgroundColor(Color.TRANSPARENT);
        cell8.setBackgroundColor(Color.TRANSPARENT);
        cell9.setBackgroundColor(Color.TRANSPARENT);

    }

    private void layoutCells() {

        // Cell1
        RelativeLayout.LayoutParams p1 = new RelativeLayout.LayoutParams(T_Application.screenWidth / 3,
                T_Application.screenHeight / 6 + ScreenUtils.dpToPx(100.0f));
        // cell1 has no placement rules, so it anchors the top-left; cells 1 to 3 form the left
        // column, 4 to 6 the middle and 7 to 9 the right.
        cell1.setLayoutParams(p1);

        // Cell2
        RelativeLayout.LayoutParams p2 = new RelativeLayout.LayoutParams(T_Application.screenWidth / 3,
                T_Application.screenHeight / 6 + ScreenUtils.dpToPx(100.0f));
        p2.addRule(RelativeLayout.BELOW, R.id.a_search_online_fragment_cell1_id);
        // The negative top margin pulls each cell up over the one above it.
        p2.setMargins(0, ScreenUtils.dpToPx(topOffset), 0, 0);
        cell2.setLayoutParams(p2);

        // Cell3
        RelativeLayout.LayoutParams p3 = new RelativeLayout.LayoutParams(T_Application.screenWidth / 3,
                T_Application.screenHeight / 6 + ScreenUtils.dpToPx(100.0f));
        p3.addRule(RelativeLayout.BELOW, R.id.a_search_online_fragment_cell2_id);
        p3.setMargins(0, ScreenUtils.dpToPx(topOffset), 0, 0);
        cell3.setLayoutParams(p3);

        // Cell4
        RelativeLayout.LayoutParams p4 = new RelativeLayout.LayoutParams(T_Application.screenWidth / 3,
                T_Application.screenHeight / 6 + ScreenUtils.dpToPx(100.0f));
        p4.addRule(RelativeLayout.RIGHT_OF, R.id.a_search_online_fragment_cell1_id);
        // The middle and right column tops overlap their left neighbour horizontally only.
        p4.setMargins(ScreenUtils.dpToPx(topOffset), 0, 0, 0);
        cell4.setLayoutParams(p4);

        // Cell5
        RelativeLayout.LayoutParams p5 = new RelativeLayout.LayoutParams(T_Application.screenWidth / 3,
                T_Application.screenHeight / 6 + ScreenUtils.dpToPx(100.0f));
        p5.addRule(RelativeLayout.BELOW, R.id.a_search_online_fragment_cell4_id);
        p5.addRule(RelativeLayout.RIGHT_OF, R.id.a_search_online_fragment_cell1_id);
        // Both margins are negative, so this cell overlaps the cell above and the column to its
        // left.
        p5.setMargins(ScreenUtils.dpToPx(topOffset), ScreenUtils.dpToPx(topOffset), 0, 0);
        cell5.setLayoutParams(p5);

        // Cell6
        RelativeLayout.LayoutParams p6 = new RelativeLayout.LayoutParams(T_Application.screenWidth / 3,
                T_Application.screenHeight / 6 + ScreenUtils.dpToPx(100.0f));
        p6.addRule(RelativeLayout.BELOW, R.id.a_search_online_fragment_cell5_id);
        p6.addRule(RelativeLayout.RIGHT_OF, R.id.a_search_online_fragment_cell1_id);
        p6.setMargins(ScreenUtils.dpToPx(topOffset), ScreenUtils.dpToPx(topOffset), 0, 0);
        cell6.setLayoutParams(p6);

        // Cell7
        RelativeLayout.LayoutParams p7 = new RelativeLayout.LayoutParams(T_Application.screenWidth / 3,
                T_Application.screenHeight / 6 + ScreenUtils.dpToPx(100.0f));
        p7.addRule(RelativeLayout.RIGHT_OF, R.id.a_search_online_fragment_cell4_id);
        p7.setMargins(ScreenUtils.dpToPx(topOffset), 0, 0, 0);
        cell7.setLayoutParams(p7);

        // Cell8
        RelativeLayout.LayoutParams p8 = new RelativeLayout.LayoutParams(T_Application.screenWidth / 3,
                T_Application.screenHeight / 6 + ScreenUtils.dpToPx(100.0f));
        p8.addRule(RelativeLayout.BELOW, R.id.a_search_online_fragment_cell7_id);
        p8.addRule(RelativeLayout.RIGHT_OF, R.id.a_search_online_fragment_cell4_id);
        p8.setMargins(ScreenUtils.dpToPx(topOffset), ScreenUtils.dpToPx(topOffset), 0, 0);
        cell8.setLayoutParams(p8);

        // Cell9
        RelativeLayout.LayoutParams p9 = new RelativeLayout.LayoutParams(T_Application.screenWidth / 3,
                T_Application.screenHeight / 6 + ScreenUtils.dpToPx(100.0f));
        p9.addRule(RelativeLayout.BELOW, R.id.a_search_online_fragment_cell8_id);
        p9.addRule(RelativeLayout.RIGHT_OF, R.id.a_search_online_fragment_cell4_id);
        p9.setMargins(ScreenUtils.dpToPx(topOffset), ScreenUtils.dpToPx(topOffset), 0, 0);
        cell9.setLayoutParams(p9);

    }

    private void registerFocusGroup() {

        // Focus starts on cell1 whenever the group is registered.
        focusedViewId = R.id.a_search_online_fragment_cell1_id;

        // FocusItem(view, up, down, left, right)
        FocusGroup focusGroup = new FocusGroup("SearchOnlineFragment" + lastFocusId,
                new SearchOnlineFocusListener(this), new FocusItem(cell1, -1, R.id.a_search_online_fragment_cell2_id,
                        -1, R.id.a_search_online_fragment_cell4_id),
                new FocusItem(cell2, R.id.a_search_online_fragment_cell1_id, R.id.a_search_online_fragment_cell3_id,
                        -1, R.id.a_search_online_fragment_cell5_id),
                new FocusItem(cell3, R.id.a_search_online_fragment_cell2_id, R.id.a_search_online_fragment_cell4_id,
                        -1, R.id.a_search_online_fragment_cell6_id),
                new FocusItem(cell4, R.id.a_search_online_fragment_cell3_id, R.id.a_search_online_fragment_cell5_id,
                        R.id.a_search_online_fragment_cell1_id, R.id.a_search_online_fragment_cell7_id),
                new FocusItem(cell5, R.id.a_search_online_fragment_cell4_id, R.id.a_search_online_fragment_cell6_id,
                        R.id.a_search_online_fragment_cell2_id, R.id.a_search_online_fragment_cell8_id),
                new FocusItem(cell6, R.id.a_search_online_fragment_cell5_id, R.id.a_search_online_fragment_cell7_id,
                        R.id.a_search_online_fragment_cell3_id, R.id.a_search_online_fragment_cell9_id),
                new FocusItem(cell7, R.id.a_search_online_fragment_cell6_id, R.id.a_search_online_fragment_cell8_id,
                        R.id.a_search_online_fragment_cell4_id, -1),
                new FocusItem(cell8, R.id.a_search_online_fragment_cell7_id, R.id.a_search_online_fragment_cell9_id,
                        R.id.a_search_online_fragment_cell5_id, -1), new FocusItem(cell9,
                        R.id.a_search_online_fragment_cell8_id, -1, R.id.a_search_online_fragment_cell6_id, -1));

        // register to focus manager
        FocusManager.getInstance().register(focusGroup);

    }

    private void applyFocus() {
        // An id that matches no cell, including -1, changes nothing.
        switch (focusedViewId) {
        case R.id.a_search_online_fragment_cell1_id:
            // The cells overlap, so bringToFront keeps neighbours from covering the enlarged cell;
            // requestLayout makes the parent lay out again with the new child order.
            cell1.bringToFront();
            rootView.requestLayout();
            ScaleAnimations.scaleTo(cell1, focusScale);
            cell1.setBackgroundResource(R.drawable.a_search_fragment_label_bg_normal);
            break;
        case R.id.a_search_online_fragment_cell2_id:
            cell2.bringToFront();
            rootView.requestLayout();
            ScaleAnimations.scaleTo(cell2, focusScale);
            cell2.setBackgroundResource(R.drawable.a_search_fragment_label_bg_normal);
            break;
        case R.id.a_search_online_fragment_cell3_id:
            cell3.bringToFront();
            rootView.requestLayout();
            ScaleAnimations.scaleTo(cell3, focusScale);
            cell3.setBackgroundResource(R.drawable.a_search_fragment_label_bg_normal);
            break;
        case R.id.a_search_online_fragment_cell4_id:
            cell4.bringToFront();
            rootView.requestLayout();
            ScaleAnimations.scaleTo(cell4, focusScale);
            cell4.setBackgroundResource(R.drawable.a_search_fragment_label_bg_normal);
            break;
        case R.id.a_search_online_fragment_cell5_id:
            cell5.bringToFront();
            rootView.requestLayout();
            ScaleAnimations.scaleTo(cell5, focusScale);
            cell5.setBackgroundResource(R.drawable.a_search_fragment_label_bg_normal);
            break;
        case R.id.a_search_online_fragment_cell6_id:
            cell6.bringToFront();
            rootView.requestLayout();
            ScaleAnimations.scaleTo(cell6, focusScale);
            cell6.setBackgroundResource(R.drawable.a_search_fragment_label_bg_normal);
            break;
        case R.id.a_search_online_fragment_cell7_id:
            cell7.bringToFront();
            rootView.requestLayout();
            ScaleAnimations.scaleTo(cell7, focusScale);
            cell7.setBackgroundResource(R.drawable.a_search_fragment_label_bg_normal);
            break;
        case R.id.a_search_online_fragment_cell8_id:
            cell8.bringToFront();
            rootView.requestLayout();
            ScaleAnimations.scaleTo(cell8, focusScale);
            cell8.setBackgroundResource(R.drawable.a_search_fragment_label_bg_normal);
            break;
        case R.id.a_search_online_fragment_cell9_id:
            cell9.bringToFront();
            rootView.requestLayout();
            ScaleAnimations.scaleTo(cell9, focusScale);
            cell9.setBackgroundResource(R.drawable.a_search_fragment_label_bg_normal);
            break;
        }
    }

    public void releaseFocus() {
        // The name must match the one built in registerFocusGroup, which depends on lastFocusId
        // being unchanged.
        FocusManager.getInstance().unregister("SearchOnlineFragment" + lastFocusId);
    }

    public void restoreFocus() {
        // Requests focus for focusedViewId and then applies the visual state, so
        // registerFocusGroup must already have run.
        FocusManager.getInstance().requestFocusById("SearchOnlineFragment" + lastFocusId, focusedViewId);
        applyFocus();
    }

    public void focusFirstCell() {
        // Same path as restoreFocus, but focus is first reset to cell1.
        focusedViewId = R.id.a_search_online_fragment_cell1_id;
        FocusManager.getInstance().requestFocusById("SearchOnlineFragment" + lastFocusId, focusedViewId);
        applyFocus();
    }

    public void focusBottomCell() {
        // Targets cell8, the middle cell of the right column.
        focusedViewId = R.id.a_search_online_fragment_cell8_id;
        FocusManager.getInstance().requestFocusById("SearchOnlineFragment" + lastFocusId, focusedViewId);
        applyFocus();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the result views exist when items are bound.
        showResults(items.size());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = View.inflate(getActivity(), R.layout.a_search_online_fragment_layout, null);

        // findViews must come first, because layoutCells and registerFocusGroup read the cell
        // fields it sets.
        findViews();
        layoutCells();
        registerFocusGroup();

        // Only when lastFocusId is 0, which makes the group name "SearchOnlineFragment0".
        if (lastFocusId == 0)
            restoreFocus();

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
        // Passes the base name without the lastFocusId suffix that the focus group uses.
        DialogUtil.showMessage("SearchOnlineFragment");
    }
}
