/*
 * Shows one page of up to 30 star names in five columns of six TextViews, registered with
 * FocusManager as group "StarNameItemFragment" plus index. The caller sets index and starNames
 * first. onCreateView finds the views, fixes their order in nameViews and registers the focus
 * group, and onActivityCreated then writes the names. Only page 0 takes focus when its view is
 * created; other pages get it through refreshFocus, and releaseFocus removes the group.
 * StarNameFocusListener handles presses and keys, and StarNameHandler moves focus to the pager.
 */
package com.cyvaza.tv.ui.fragment.starface;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvaza.focus.control.FocusManager;
import com.cyvaza.focus.control.view.FocusGroup;
import com.cyvaza.focus.control.view.FocusItem;
import com.cyvaza.tv.R;
import com.cyvaza.tv.ui.fragment.T_BaseFragment;
import com.cyvaza.tv.utils.DialogUtil;

import java.util.ArrayList;

public class StarNameItemFragment extends T_BaseFragment {
    /**
     * All 30 name views in index order; position i shows starNames.get(i) and has the focus links
     * of item i.
     */
    private ArrayList<TextView> nameViews;
    /**
     * nameItem0, 6, 12, 18 and 24 are package-private so StarNameFocusListener.onKeyDown can
     * compare ids against them.
     */
    TextView nameItem0;
    private LinearLayout row0;
    private LinearLayout row1;
    private LinearLayout row2;
    private LinearLayout row3;
    private LinearLayout row4;
    private TextView nameItem1;
    private TextView nameItem2;
    private TextView nameItem3;
    private TextView nameItem4;
    private TextView nameItem5;
    TextView nameItem6;
    private TextView nameItem7;
    private TextView nameItem8;
    private TextView nameItem9;
    private TextView nameItem10;
    private TextView nameItem11;
    TextView nameItem12;
    private TextView nameItem13;
    private TextView nameItem14;
    private TextView nameItem15;
    private TextView nameItem16;
    private TextView nameItem17;
    TextView nameItem18;
    private TextView nameItem19;
    private TextView nameItem20;
    private TextView nameItem21;
    private TextView nameItem22;
    private TextView nameItem23;
    TextView nameItem24;
    private TextView nameItem25;
    private TextView nameItem26;
    private TextView nameItem27;
    private TextView nameItem28;
    private TextView nameItem29;
    /**
     * Id of the name to restore: set to nameItem0's id in onCreateView and updated on each press
     * by the listener.
     */
    int lastFocusedId = -1;
    /**
     * Must be set before onActivityCreated and hold at most 30 entries, because fillNames indexes
     * nameViews, which holds 30; a 31st name would throw IndexOutOfBoundsException.
     */
    public ArrayList<String> starNames = new ArrayList<>();
    /**
     * Page number, -1 until the caller sets it; it forms the focus group name, so it must be set
     * before onCreateView and stay unchanged until releaseFocus.
     */
    public int index = -1;
    /**
     * Replaced on every press by StarNameFocusListener to carry the chosen name to the router.
     */
    Intent clickIntent;
    /**
     * Created with the fragment and bound to the looper of the thread that constructs it; the
     * listener posts delayed message 1 to it.
     */
    Handler handler = new StarNameHandler(this);

    private void initFocusGroup() {
        // Item i's four slots hold the ids of items i-1, i+1, i-6 and i+6, with -1 where none
        // exists; e.g. nameItem8 links to 7, 9, 2 and 14. The first slot is -1 at each column top
        // (0, 6, 12, 18, 24), while the second slot of items 5, 11, 17 and 23 carries on to the
        // next column's top, so that direction walks all 30 names in order.
        FocusGroup focusGroup = new FocusGroup("StarNameItemFragment" + index, new
                StarNameFocusListener(StarNameItemFragment.this),
                new FocusItem(nameItem0, -1, R.id.name_star_item_second_row, -1,
                        R.id.name_star_item_star_item_fourth_row),
                new FocusItem(nameItem1, R.id.name_star_item_first_row, R.id.name_star_item_two_row, -1,
                        R.id.name_star_item_star_item_fifth_row),
                new FocusItem(nameItem2, R.id.name_star_item_second_row, R.id.name_star_item_third_row, -1,
                        R.id.name_star_item_star_item_sixth_row),
                new FocusItem(nameItem3, R.id.name_star_item_two_row, R.id.name_star_item_fourth_row, -1,
                        R.id.name_star_item_star_item_seventh_row),
                new FocusItem(nameItem4, R.id.name_star_item_third_row, R.id.name_star_item_fifth_row, -1,
                        R.id.name_star_item_star_item_eighth_row),
                new FocusItem(nameItem5, R.id.name_star_item_fourth_row, R.id.name_star_item_star_item_fourth_row,
                        -1, R.id.name_star_item_star_item_ninth_row),
                new FocusItem(nameItem6, -1, R.id.name_star_item_star_item_fifth_row,
                        R.id.name_star_item_first_row, R.id.name_star_item_star_item_second_grid),
                new FocusItem(nameItem7, R.id.name_star_item_star_item_fourth_row,
                        R.id.name_star_item_star_item_sixth_row, R.id.name_star_item_second_row,
                        R.id.name_star_item_star_item_three_grid),
                new FocusItem(nameItem8, R.id.name_star_item_star_item_fifth_row,
                        R.id.name_star_item_star_item_seventh_row, R.id.name_star_item_two_row,
                        R.id.name_star_item_four_grid),
                new FocusItem(nameItem9, R.id.name_star_item_star_item_sixth_row,
                        R.id.name_star_item_star_item_eighth_row, R.id.name_star_item_third_row,
                        R.id.name_star_item_star_item_fifth_grid),
                new FocusItem(nameItem10, R.id.name_star_item_star_item_seventh_row,
                        R.id.name_star_item_star_item_ninth_row, R.id.name_star_item_fourth_row,
                        R.id.name_star_item_star_item_sixth_grid),
                new FocusItem(nameItem11, R.id.name_star_item_star_item_eighth_row,
                        R.id.name_star_item_star_item_second_grid, R.id.name_star_item_fifth_row,
                        R.id.name_star_item_star_item_seventh_grid),
                new FocusItem(nameItem12, -1, R.id.name_star_item_star_item_three_grid,
                        R.id.name_star_item_star_item_fourth_row, R.id.name_star_item_star_item_eighth_grid),
                new FocusItem(nameItem13, R.id.name_star_item_star_item_second_grid,
                        R.id.name_star_item_four_grid, R.id.name_star_item_star_item_fifth_row,
                        R.id.name_star_item_nine_grid),
                new FocusItem(nameItem14, R.id.name_star_item_star_item_three_grid,
                        R.id.name_star_item_star_item_fifth_grid, R.id.name_star_item_star_item_sixth_row,
                        R.id.name_star_item_tent_grid),
                new FocusItem(nameItem15, R.id.name_star_item_four_grid,
                        R.id.name_star_item_star_item_sixth_grid, R.id.name_star_item_star_item_seventh_row,
                        R.id.name_star_item_eleventh_grid),
                new FocusItem(nameItem16, R.id.name_star_item_star_item_fifth_grid,
                        R.id.name_star_item_star_item_seventh_grid, R.id.name_star_item_star_item_eighth_row,
                        R.id.name_star_item_twelfth_grid),
                new FocusItem(nameItem17, R.id.name_star_item_star_item_sixth_grid,
                        R.id.name_star_item_star_item_eighth_grid, R.id.name_star_item_star_item_ninth_row,
                        R.id.name_star_item_star_item_eighth_ten_grid),
                new FocusItem(nameItem18, -1, R.id.name_star_item_nine_grid,
                        R.id.name_star_item_star_item_second_grid, R.id.name_star_item_star_item_invert_row),
                new FocusItem(nameItem19, R.id.name_star_item_star_item_eighth_grid,
                        R.id.name_star_item_tent_grid, R.id.name_star_item_star_item_three_grid,
                        R.id.name_star_item_star_item_eleventh_grid),
                new FocusItem(nameItem20, R.id.name_star_item_nine_grid,
                        R.id.name_star_item_eleventh_grid, R.id.name_star_item_four_grid,
                        R.id.name_star_item_star_eleventy_grid),
                new FocusItem(nameItem21, R.id.name_star_item_tent_grid,
                        R.id.name_star_item_twelfth_grid, R.id.name_star_item_star_item_fifth_grid,
                        R.id.name_star_item_star_item_eightieth_eighth_grid),
                new FocusItem(nameItem22, R.id.name_star_item_eleventh_grid,
                        R.id.name_star_item_star_item_eighth_ten_grid, R.id.name_star_item_star_item_sixth_grid,
                        R.id.name_star_item_star_item_eightieth_grid),
                new FocusItem(nameItem23, R.id.name_star_item_twelfth_grid,
                        R.id.name_star_item_star_item_invert_row, R.id.name_star_item_star_item_seventh_grid,
                        R.id.name_star_item_star_item_eusety_grid),
                new FocusItem(nameItem24, -1, R.id.name_star_item_star_item_eleventh_grid,
                        R.id.name_star_item_star_item_eighth_grid, -1),
                new FocusItem(nameItem25, R.id.name_star_item_star_item_invert_row,
                        R.id.name_star_item_star_eleventy_grid, R.id.name_star_item_nine_grid, -1),
                new FocusItem(nameItem26, R.id.name_star_item_star_item_eleventh_grid,
                        R.id.name_star_item_star_item_eightieth_eighth_grid, R.id.name_star_item_tent_grid, -1),
                new FocusItem(nameItem27, R.id.name_star_item_star_eleventy_grid,
                        R.id.name_star_item_star_item_eightieth_grid, R.id.name_star_item_eleventh_grid, -1),
                new FocusItem(nameItem28, R.id.name_star_item_star_item_eightieth_eighth_grid,
                        R.id.name_star_item_star_item_eusety_grid, R.id.name_star_item_twelfth_grid, -1),
                new FocusItem(nameItem29, R.id.name_star_item_star_item_eightieth_grid, -1,
                        R.id.name_star_item_star_item_eighth_ten_grid, -1));
        FocusManager.getInstance().register(focusGroup);
        // Only page 0 requests focus here, landing on lastFocusedId, which onCreateView has
        // already set to nameItem0's id.
        if (index == 0) {
            refreshFocus();
        }
    }

    private void fillNames() {
        // 向TextView设置内容
        for (int i = 0; i < starNames.size(); i++) {
            nameViews.get(i).setVisibility(View.VISIBLE);
            nameViews.get(i).setText(starNames.get(i));
            // The tag holds the same name as the text; StarNameFocusListener.onPressEnd reads it
            // to route the chosen star.
            nameViews.get(i).setTag(starNames.get(i));
        }
        // 控制剩余TextView隐藏
        if (starNames.size() < 30) {
            for (int i = starNames.size(); i < 30; i++) {
                // INVISIBLE keeps each hidden view's space so the grid keeps its shape; e.g. 12
                // names show views 0 to 11 and hide 12 to 29.
                nameViews.get(i).setVisibility(View.INVISIBLE);
            }
        }
    }

    public void refreshFocus() {
        // Uses the same group name as initFocusGroup, so it finds this page only while index is
        // unchanged and the group is still registered.
        FocusManager.getInstance().requestFocusById("StarNameItemFragment" + index, lastFocusedId);
    }

    public void releaseFocus() {
        // After this, refreshFocus on this page finds no group until onCreateView registers one
        // again.
        FocusManager.getInstance().unregister("StarNameItemFragment" + index);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so nameViews exists; starNames must already be filled.
        fillNames();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.fragment_starname_items, null);
        row0 = (LinearLayout) rootView.findViewById(R.id.name_star_item_star_item_seventh_box);
        row1 = (LinearLayout) rootView.findViewById(R.id.name_star_item_star_item_twelfth_box);
        row2 = (LinearLayout) rootView.findViewById(R.id.name_star_item_star_item_seventeenth_box);
        row3 = (LinearLayout) rootView.findViewById(R.id
                .name_star_item_star_item_twentieth_three_box);
        row4 = (LinearLayout) rootView.findViewById(R.id.name_star_item_star_item_invert_box);

        // The 30 lookups fall into five runs of six, and each run is one column in the focus links
        // built by initFocusGroup.
        nameItem0 = (TextView) rootView.findViewById(R.id.name_star_item_first_row);
        nameItem1 = (TextView) rootView.findViewById(R.id.name_star_item_second_row);
        nameItem2 = (TextView) rootView.findViewById(R.id.name_star_item_two_row);
        nameItem3 = (TextView) rootView.findViewById(R.id.name_star_item_third_row);
        nameItem4 = (TextView) rootView.findViewById(R.id.name_star_item_fourth_row);
        nameItem5 = (TextView) rootView.findViewById(R.id.name_star_item_fifth_row);

        nameItem6 = (TextView) rootView.findViewById(R.id.name_star_item_star_item_fourth_row);
        nameItem7 = (TextView) rootView.findViewById(R.id.name_star_item_star_item_fifth_row);
        nameItem8 = (TextView) rootView.findViewById(R.id.name_star_item_star_item_sixth_row);
        nameItem9 = (TextView) rootView.findViewById(R.id.name_star_item_star_item_seventh_row);
        nameItem10 = (TextView) rootView.findViewById(R.id.name_star_item_star_item_eighth_row);
        nameItem11 = (TextView) rootView.findViewById(R.id.name_star_item_star_item_ninth_row);

        nameItem12 = (TextView) rootView.findViewById(R.id.name_star_item_star_item_second_grid);
        nameItem13 = (TextView) rootView.findViewById(R.id.name_star_item_star_item_three_grid);
        nameItem14 = (TextView) rootView.findViewById(R.id.name_star_item_four_grid);
        nameItem15 = (TextView) rootView.findViewById(R.id.name_star_item_star_item_fifth_grid);
        nameItem16 = (TextView) rootView.findViewById(R.id.name_star_item_star_item_sixth_grid);
        nameItem17 = (TextView) rootView.findViewById(R.id.name_star_item_star_item_seventh_grid);

        nameItem18 = (TextView) rootView.findViewById(R.id.name_star_item_star_item_eighth_grid);
        nameItem19 = (TextView) rootView.findViewById(R.id.name_star_item_nine_grid);
        nameItem20 = (TextView) rootView.findViewById(R.id.name_star_item_tent_grid);
        nameItem21 = (TextView) rootView.findViewById(R.id.name_star_item_eleventh_grid);
        nameItem22 = (TextView) rootView.findViewById(R.id.name_star_item_twelfth_grid);
        nameItem23 = (TextView) rootView.findViewById(R.id.name_star_item_star_item_eighth_ten_grid);

        nameItem24 = (TextView) rootView.findViewById(R.id.name_star_item_star_item_invert_row);
        nameItem25 = (TextView) rootView.findViewById(R.id.name_star_item_star_item_eleventh_grid);
        nameItem26 = (TextView) rootView.findViewById(R.id.name_star_item_star_eleventy_grid);
        nameItem27 = (TextView) rootView.findViewById(R.id
                .name_star_item_star_item_eightieth_eighth_grid);
        nameItem28 = (TextView) rootView.findViewById(R.id
                .name_star_item_star_item_eightieth_grid);
        nameItem29 = (TextView) rootView.findViewById(R.id
                .name_star_item_star_item_eusety_grid);

        // Set before initFocusGroup, which on page 0 calls refreshFocus and needs a real id here.
        lastFocusedId = R.id.name_star_item_first_row;
        // This order is the index that fillNames and the focus links rely on; reordering these
        // adds would put names on views whose navigation no longer matches.
        nameViews = new ArrayList<TextView>();
        nameViews.add(nameItem0);
        nameViews.add(nameItem1);
        nameViews.add(nameItem2);
        nameViews.add(nameItem3);
        nameViews.add(nameItem4);
        nameViews.add(nameItem5);
        nameViews.add(nameItem6);
        nameViews.add(nameItem7);
        nameViews.add(nameItem8);
        nameViews.add(nameItem9);
        nameViews.add(nameItem10);
        nameViews.add(nameItem11);
        nameViews.add(nameItem12);
        nameViews.add(nameItem13);
        nameViews.add(nameItem14);
        nameViews.add(nameItem15);
        nameViews.add(nameItem16);
        nameViews.add(nameItem17);
        nameViews.add(nameItem18);
        nameViews.add(nameItem19);
        nameViews.add(nameItem20);
        nameViews.add(nameItem21);
        nameViews.add(nameItem22);
        nameViews.add(nameItem23);
        nameViews.add(nameItem24);
        nameViews.add(nameItem25);
        nameViews.add(nameItem26);
        nameViews.add(nameItem27);
        nameViews.add(nameItem28);
        nameViews.add(nameItem29);
        // Called last because the FocusItems need all 30 views and lastFocusedId in place.
        initFocusGroup();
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
        DialogUtil.showMessage("StarNameItemFragment");
    }

}
