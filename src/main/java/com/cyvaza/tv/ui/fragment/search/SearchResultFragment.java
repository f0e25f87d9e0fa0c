/*
 * Shows up to nine search results as a grid of overlapping cells and lets focus move between them.
 * onCreateView inflates the layout, gathers the nine cells and nine result views into two parallel
 * lists, sizes and chains the cells with relative-layout rules, and registers a named focus group.
 * onActivityCreated then binds the entries of users to the views. The focus methods share
 * focusedId and a group name built from index, so index must be set before the view is created and
 * must stay the same until removeFocusGroup. openProfile passes a chosen item to ActionRouter as
 * Intent extras.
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
import com.cyvaza.tv.data.beans.profile.SearchResultItem;
import com.cyvaza.tv.ui.fragment.T_BaseFragment;
import com.cyvaza.tv.ui.views.SearchResultView;
import com.cyvaza.tv.utils.DialogUtil;
import com.cyvaza.tv.utils.ScaleAnimations;
import com.cyvaza.tv.utils.ScreenUtils;

import java.util.ArrayList;

public class SearchResultFragment extends T_BaseFragment {
	View rootView;
	/**
	 * Cell ids follow search_result_cell_A_B. By the rules in layoutCells, A picks the column from
	 * left to right and B the slot from top to bottom, so list order fills the first column before
	 * moving right.
	 */
	RelativeLayout cellRow0Col0;
	RelativeLayout cellRow0Col1;
	RelativeLayout cellRow0Col2;
	private RelativeLayout cellRow1Col0;
	private RelativeLayout cellRow1Col1;
	private RelativeLayout cellRow1Col2;
	RelativeLayout cellRow2Col0;
	RelativeLayout cellRow2Col1;
	RelativeLayout cellRow2Col2;
	private SearchResultView resultRow0Col0;
	private SearchResultView resultRow0Col1;
	private SearchResultView resultRow0Col2;
	private SearchResultView resultRow1Col0;
	private SearchResultView resultRow1Col1;
	private SearchResultView resultRow1Col2;
	private SearchResultView resultRow2Col0;
	private SearchResultView resultRow2Col1;
	private SearchResultView resultRow2Col2;
	/**
	 * Filled in bindViews in the same order as resultContainers, so index i in both lists is the
	 * same grid slot.
	 */
	private ArrayList<SearchResultView> resultViews;
	private ArrayList<RelativeLayout> resultContainers;

	/**
	 * Resource id of the cell to highlight. It is -1 until registerFocus sets it to the top-left
	 * cell, and applyFocusHighlight does nothing for -1.
	 */
	int focusedId = -1;
	/**
	 * Suffix of the focus group name, so the default -1 gives "SearchResultFragment-1". Only index
	 * 0 takes focus when the view is created.
	 */
	public int index = -1;

	/**
	 * Applied as a negative top and/or left margin, so each cell overlaps the cell above it or to
	 * its left by 80dp.
	 */
	private int marginDp = -80;

	/**
	 * Passed to ScaleAnimations.scaleTo for the focused cell, which makes it 5% larger.
	 */
	float focusScale = 1.05f;
	/**
	 * Must be filled before onActivityCreated and hold at most nine items, because showResults
	 * indexes the nine-entry lists directly.
	 */
	public ArrayList<SearchResultItem> users = new ArrayList<>();

	private Handler handler = new SearchResultHandler(this);

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		showResults(users.size());
	}

	/**
	 * Binds item i to view i for every i below resultLength, then hides both the view and its
	 * container for the remaining slots. Example: with four users, slots 0 to 3 are bound and
	 * slots 4 to 8 are hidden. INVISIBLE rather than GONE keeps the hidden cells in the layout, so
	 * cells placed relative to them do not move.
	 */
	private void showResults(int resultLength) {
		for (int i = 0; i < resultLength; i++) {
			resultViews.get(i).setVisibility(View.VISIBLE);
			resultViews.get(i).bindData(users.get(i));
		}
		if (resultLength < 9) {
			// 9 is the grid size and matches the length of both lists.
			for (int i = resultLength; i < 9; i++) {
				resultViews.get(i).setVisibility(View.INVISIBLE);
				resultContainers.get(i).setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = View.inflate(getActivity(), R.layout.fragment_search_result, null);
		// bindViews must run first because layoutCells and registerFocus read the fields it fills.
		// registerFocus must run before restoreFocus, since it registers the group and sets
		// focusedId.
		bindViews();
		layoutCells();
		registerFocus();
		// Only the fragment with index 0 grabs focus here, on the top-left cell that registerFocus
		// just selected.
		if (index == 0) {
			restoreFocus();
		}
		return rootView;
	}

	/**
	 * Does nothing for a null item. The sex extra is "m" only when item.sex equals "m"; any other
	 * value, including null, sends "f". src is always 2.
	 */
	void openProfile(SearchResultItem item) {
		if (item != null) {
			Intent intent = new Intent();
			String sex = "f";
			if ("m".equals(item.sex)) {
				sex = "m";
			}
			intent.putExtra("uid", item.userId);
			intent.putExtra("sex", sex);
			intent.putExtra("dis", item.distance);
			intent.putExtra("src", 2);
			intent.putExtra("tag_view", item.tagView);
			ActionRouter.getInstance().route(getActivity(), 106000, intent);
		}
	}

	/**
	 * Fills the fields and both lists in the same slot order. Backgrounds start transparent so
	 * that only a cell given the highlight drawable in applyFocusHighlight shows one.
	 */
	private void bindViews() {
		cellRow0Col0 = (RelativeLayout) rootView.findViewById(R.id.search_result_cell_0_0);
		cellRow0Col1 = (RelativeLayout) rootView.findViewById(R.id.search_result_cell_0_1);
		cellRow0Col2 = (RelativeLayout) rootView.findViewById(R.id.search_result_cell_0_2);
		cellRow1Col0 = (RelativeLayout) rootView.findViewById(R.id.search_result_cell_1_0);
		cellRow1Col1 = (RelativeLayout) rootView.findViewById(R.id.search_result_cell_1_1);
		cellRow1Col2 = (RelativeLayout) rootView.findViewById(R.id.search_result_cell_1_2);
		cellRow2Col0 = (RelativeLayout) rootView.findViewById(R.id.search_result_cell_2_0);
		cellRow2Col1 = (RelativeLayout) rootView.findViewById(R.id.search_result_cell_2_1);
		cellRow2Col2 = (RelativeLayout) rootView.findViewById(R.id.search_result_cell_2_2);

		resultRow0Col0 = (SearchResultView) rootView.findViewById(R.id.search_result_0_0);
		resultRow0Col1 = (SearchResultView) rootView.findViewById(R.id.search_result_0_1);
		resultRow0Col2 = (SearchResultView) rootView.findViewById(R.id.search_result_0_2);
		resultRow1Col0 = (SearchResultView) rootView.findViewById(R.id.search_result_1_0);
		resultRow1Col1 = (SearchResultView) rootView.findViewById(R.id.search_result_1_1);
		resultRow1Col2 = (SearchResultView) rootView.findViewById(R.id.search_result_1_2);
		resultRow2Col0 = (SearchResultView) rootView.findViewById(R.id.search_result_2_0);
		resultRow2Col1 = (SearchResultView) rootView.findViewById(R.id.search_result_2_1);
		resultRow2Col2 = (SearchResultView) rootView.findViewById(R.id.search_result_2_2);

		resultViews = new ArrayList<>();
		resultViews.add(resultRow0Col0);
		resultViews.add(resultRow0Col1);
		resultViews.add(resultRow0Col2);
		resultViews.add(resultRow1Col0);
		resultViews.add(resultRow1Col1);
		resultViews.add(resultRow1Col2);
		resultViews.add(resultRow2Col0);
		resultViews.add(resultRow2Col1);
		resultViews.add(resultRow2Col2);

		resultContainers = new ArrayList<>();
		resultContainers.add(cellRow0Col0);
		resultContainers.add(cellRow0Col1);
		resultContainers.add(cellRow0Col2);
		resultContainers.add(cellRow1Col0);
		resultContainers.add(cellRow1Col1);
		resultContainers.add(cellRow1Col2);
		resultContainers.add(cellRow2Col0);
		resultContainers.add(cellRow2Col1);
		resultContainers.add(cellRow2Col2);

		cellRow0Col0.setBackgroundColor(Color.TRANSPARENT);
		cellRow0Col1.setBackgroundColor(Color.TRANSPARENT);
		cellRow0Col2.setBackgroundColor(Color.TRANSPARENT);
		cellRow1Col0.setBackgroundColor(Color.TRANSPARENT);
		cellRow1Col1.setBackgroundColor(Color.TRANSPARENT);
		cellRow1Col2.setBackgroundColor(Color.TRANSPARENT);
		cellRow2Col0.setBackgroundColor(Color.TRANSPARENT);
		cellRow2Col1.setBackgroundColor(Color.TRANSPARENT);
		cellRow2Col2.setBackgroundColor(Color.TRANSPARENT);
	}

	private void layoutCells() {
		// Every cell is a third of the screen wide and a sixth of the screen plus 100dp tall.
		// Example: with screenWidth 1920 and screenHeight 1080, a cell is 640 px wide and 180 px
		// plus the pixel value of 100dp tall. This first cell has no rule, so it sits at the
		// parent's top-left.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(T_Application.screenWidth / 3, (T_Application.screenHeight / 6) + ScreenUtils.dpToPx(100.0f));
		cellRow0Col0.setLayoutParams(params);

		params = new RelativeLayout.LayoutParams(T_Application.screenWidth / 3, (T_Application.screenHeight / 6) + ScreenUtils.dpToPx(100.0f));
		// BELOW combined with the negative top margin stacks the cells of a column so they overlap
		// vertically.
		params.addRule(RelativeLayout.BELOW, R.id.search_result_cell_0_0);
		params.setMargins(0, ScreenUtils.dpToPx(marginDp), 0, 0);
		cellRow0Col1.setLayoutParams(params);

		params = new RelativeLayout.LayoutParams(T_Application.screenWidth / 3, (T_Application.screenHeight / 6) + ScreenUtils.dpToPx(100.0f));
		params.addRule(RelativeLayout.BELOW, R.id.search_result_cell_0_1);
		params.setMargins(0, ScreenUtils.dpToPx(marginDp), 0, 0);
		cellRow0Col2.setLayoutParams(params);

		params = new RelativeLayout.LayoutParams(T_Application.screenWidth / 3, (T_Application.screenHeight / 6) + ScreenUtils.dpToPx(100.0f));
		// Starts the second column. Its other two cells are also RIGHT_OF cell_0_0, so the whole
		// column lines up, and the negative left margin makes it overlap the first column.
		params.addRule(RelativeLayout.RIGHT_OF, R.id.search_result_cell_0_0);
		params.setMargins(ScreenUtils.dpToPx(marginDp), 0, 0, 0);
		cellRow1Col0.setLayoutParams(params);

		params = new RelativeLayout.LayoutParams(T_Application.screenWidth / 3, (T_Application.screenHeight / 6) + ScreenUtils.dpToPx(100.0f));
		params.addRule(RelativeLayout.BELOW, R.id.search_result_cell_1_0);
		params.addRule(RelativeLayout.RIGHT_OF, R.id.search_result_cell_0_0);
		params.setMargins(ScreenUtils.dpToPx(marginDp), ScreenUtils.dpToPx(marginDp), 0, 0);
		cellRow1Col1.setLayoutParams(params);

		params = new RelativeLayout.LayoutParams(T_Application.screenWidth / 3, (T_Application.screenHeight / 6) + ScreenUtils.dpToPx(100.0f));
		params.addRule(RelativeLayout.BELOW, R.id.search_result_cell_1_1);
		params.addRule(RelativeLayout.RIGHT_OF, R.id.search_result_cell_0_0);
		params.setMargins(ScreenUtils.dpToPx(marginDp), ScreenUtils.dpToPx(marginDp), 0, 0);
		cellRow1Col2.setLayoutParams(params);

		params = new RelativeLayout.LayoutParams(T_Application.screenWidth / 3, (T_Application.screenHeight / 6) + ScreenUtils.dpToPx(100.0f));
		// The third column is anchored on cell_1_0 in the same way that the second is anchored on
		// cell_0_0.
		params.addRule(RelativeLayout.RIGHT_OF, R.id.search_result_cell_1_0);
		params.setMargins(ScreenUtils.dpToPx(marginDp), 0, 0, 0);
		cellRow2Col0.setLayoutParams(params);

		params = new RelativeLayout.LayoutParams(T_Application.screenWidth / 3, (T_Application.screenHeight / 6) + ScreenUtils.dpToPx(100.0f));
		params.addRule(RelativeLayout.BELOW, R.id.search_result_cell_2_0);
		params.addRule(RelativeLayout.RIGHT_OF, R.id.search_result_cell_1_0);
		params.setMargins(ScreenUtils.dpToPx(marginDp), ScreenUtils.dpToPx(marginDp), 0, 0);
		cellRow2Col1.setLayoutParams(params);

		params = new RelativeLayout.LayoutParams(T_Application.screenWidth / 3, (T_Application.screenHeight / 6) + ScreenUtils.dpToPx(100.0f));
		params.addRule(RelativeLayout.BELOW, R.id.search_result_cell_2_1);
		params.addRule(RelativeLayout.RIGHT_OF, R.id.search_result_cell_1_0);
		params.setMargins(ScreenUtils.dpToPx(marginDp), ScreenUtils.dpToPx(marginDp), 0, 0);
		cellRow2Col2.setLayoutParams(params);
	}

	/**
	 * Resets focusedId to the top-left cell and registers one FocusItem per cell, with four
	 * neighbour ids and -1 where there is none. The second and third arguments chain the nine
	 * cells in list order, so cell_0_2 links forward to cell_1_0. The last two arguments link to
	 * the same slot in the neighbouring column group. The group name must match the one used by
	 * the other focus methods.
	 */
	private void registerFocus() {
		focusedId = R.id.search_result_cell_0_0;
		FocusGroup group = new FocusGroup("SearchResultFragment" + index, new SearchResultFocusListener(this), new FocusItem(cellRow0Col0, -1, R.id.search_result_cell_0_1, -1, R.id.search_result_cell_1_0), new FocusItem(cellRow0Col1, R.id.search_result_cell_0_0, R.id.search_result_cell_0_2, -1, R.id.search_result_cell_1_1), new FocusItem(cellRow0Col2, R.id.search_result_cell_0_1, R.id.search_result_cell_1_0, -1, R.id.search_result_cell_1_2),

		new FocusItem(cellRow1Col0, R.id.search_result_cell_0_2, R.id.search_result_cell_1_1, R.id.search_result_cell_0_0, R.id.search_result_cell_2_0), new FocusItem(cellRow1Col1, R.id.search_result_cell_1_0, R.id.search_result_cell_1_2, R.id.search_result_cell_0_1, R.id.search_result_cell_2_1), new FocusItem(cellRow1Col2, R.id.search_result_cell_1_1, R.id.search_result_cell_2_0, R.id.search_result_cell_0_2, R.id.search_result_cell_2_2),

		new FocusItem(cellRow2Col0, R.id.search_result_cell_1_2, R.id.search_result_cell_2_1, R.id.search_result_cell_1_0, -1), new FocusItem(cellRow2Col1, R.id.search_result_cell_2_0, R.id.search_result_cell_2_2, R.id.search_result_cell_1_1, -1), new FocusItem(cellRow2Col2, R.id.search_result_cell_2_1, -1, R.id.search_result_cell_1_2, -1));
		FocusManager.getInstance().register(group);
	}

	/**
	 * Cells overlap because of the negative margins, so the focused cell is brought to the front;
	 * otherwise its scaled-up edges could be drawn under a neighbour. A layout pass is requested
	 * after the reorder. Ids that match no case, such as -1, change nothing.
	 */
	private void applyFocusHighlight() {
		switch (focusedId) {
		case R.id.search_result_cell_0_0:
			cellRow0Col0.bringToFront();
			rootView.requestLayout();
			ScaleAnimations.scaleTo(cellRow0Col0, focusScale);
			cellRow0Col0.setBackgroundResource(R.drawable.search_result_bg);

			break;
		case R.id.search_result_cell_0_1:
			cellRow0Col1.bringToFront();
			rootView.requestLayout();
			ScaleAnimations.scaleTo(cellRow0Col1, focusScale);
			cellRow0Col1.setBackgroundResource(R.drawable.search_result_bg);

			break;
		case R.id.search_result_cell_0_2:
			cellRow0Col2.bringToFront();
			rootView.requestLayout();
			ScaleAnimations.scaleTo(cellRow0Col2, focusScale);
			cellRow0Col2.setBackgroundResource(R.drawable.search_result_bg);

			break;
		case R.id.search_result_cell_1_0:
			cellRow1Col0.bringToFront();
			rootView.requestLayout();
			ScaleAnimations.scaleTo(cellRow1Col0, focusScale);
			cellRow1Col0.setBackgroundResource(R.drawable.search_result_bg);

			break;
		case R.id.search_result_cell_1_1:
			cellRow1Col1.bringToFront();
			rootView.requestLayout();
			ScaleAnimations.scaleTo(cellRow1Col1, focusScale);
			cellRow1Col1.setBackgroundResource(R.drawable.search_result_bg);

			break;
		case R.id.search_result_cell_1_2:
			cellRow1Col2.bringToFront();
			rootView.requestLayout();
			ScaleAnimations.scaleTo(cellRow1Col2, focusScale);
			cellRow1Col2.setBackgroundResource(R.drawable.search_result_bg);

			break;
		case R.id.search_result_cell_2_0:
			cellRow2Col0.bringToFront();
			rootView.requestLayout();
			ScaleAnimations.scaleTo(cellRow2Col0, focusScale);
			cellRow2Col0.setBackgroundResource(R.drawable.search_result_bg);

			break;
		case R.id.search_result_cell_2_1:
			cellRow2Col1.bringToFront();
			rootView.requestLayout();
			ScaleAnimations.scaleTo(cellRow2Col1, focusScale);
			cellRow2Col1.setBackgroundResource(R.drawable.search_result_bg);

			break;
		case R.id.search_result_cell_2_2:
			cellRow2Col2.bringToFront();
			rootView.requestLayout();
			ScaleAnimations.scaleTo(cellRow2Col2, focusScale);
			cellRow2Col2.setBackgroundResource(R.drawable.search_result_bg);

			break;
		default:
			break;
		}
	}

	/**
	 * Uses the same name as registerFocus, so index must not change between registering and
	 * unregistering.
	 */
	public void removeFocusGroup() {
		FocusManager.getInstance().unregister("SearchResultFragment" + index);
	}

	/**
	 * Focuses whatever cell focusedId holds. If registerFocus has not run yet, focusedId is -1 and
	 * the highlight step does nothing.
	 */
	public void restoreFocus() {
		FocusManager.getInstance().requestFocusById("SearchResultFragment" + index, focusedId);
		applyFocusHighlight();
	}

	/**
	 * Sets focus and highlight back to the top-left cell.
	 */
	public void focusFirstCell() {
		focusedId = R.id.search_result_cell_0_0;
		FocusManager.getInstance().requestFocusById("SearchResultFragment" + index, focusedId);
		applyFocusHighlight();
	}

	/**
	 * cell_2_1 is, by the layout rules, the middle slot of the right-hand column.
	 */
	public void focusBottomCenter() {
		focusedId = R.id.search_result_cell_2_1;
		FocusManager.getInstance().requestFocusById("SearchResultFragment" + index, focusedId);
		applyFocusHighlight();
	}

	@Override
	public void onPause() {
		super.onPause();
		DialogUtil.showLoading();
	}

	@Override
	public void onResume() {
		// Calls DialogUtil.showMessage with this fragment's name each time it resumes.
		super.onResume();
		DialogUtil.showMessage("SearchResultFragment");
	}
}
