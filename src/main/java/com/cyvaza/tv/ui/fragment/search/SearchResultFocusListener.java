/*
 * Handles focus and key events for one SearchResultFragment grid, whose FocusManager group is
 * "SearchResultFragment" plus the fragment's index. Enter stores the pressed view id in the
 * fragment's focusedId. With a stored token it then opens the matching user's profile; without one
 * it routes to action 101000. Focus changes move the edit_bg highlight, z-order and scale from the
 * old view to the new one. Direction keys on the top or bottom row hand focus to the
 * SearchResultActivity's left or right arrow through its focusId and saveFocus().
 */
package com.cyvaza.tv.ui.fragment.search;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.cyvaza.focus.control.FocusCallback;
import com.cyvaza.focus.control.FocusManager;
import com.cyvaza.j_libs.http.ActionRouter;
import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.R;
import com.cyvaza.tv.ui.activity.search.SearchResultActivity;
import com.cyvaza.tv.utils.PrefsUtil;
import com.cyvaza.tv.utils.ScaleAnimations;

/**
 * 搜索结果列表，焦点改变的回调，按键回调，按键处理
 */
class SearchResultFocusListener implements FocusCallback {

    final SearchResultFragment fragment;

    SearchResultFocusListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBack() {
        //退出界面
        fragment.getActivity().finish();
    }

    @Override
    public void onPressEnd(View view) {//按回车键
        // focusedId is set before the token check, so it holds the pressed id on both branches.
        fragment.focusedId = view.getId();

        String token = PrefsUtil.getToken();
        // A null or empty token routes to action 101000 with a null intent and opens no profile.
        if (TextUtils.isEmpty(token)) {
            ActionRouter.getInstance().route(fragment.getActivity(), 101000, null);
        } else {
            // The Nth cell in list order (0_0, 0_1, ... 2_2) opens users entry N-1; users must hold at least N entries while cell
            // N can be pressed. Other ids do nothing.
            switch (view.getId()) {
                // Row r and column c map to users index r * 3 + c. For example, cell 1_2 gives 1 *
                // 3 + 2 = 5.
                case R.id.search_result_cell_0_0:
                    fragment.openProfile(fragment.users.get(0));
                    break;
                case R.id.search_result_cell_0_1:
                    fragment.openProfile(fragment.users.get(1));
                    break;
                case R.id.search_result_cell_0_2:
                    fragment.openProfile(fragment.users.get(2));
                    break;
                case R.id.search_result_cell_1_0:
                    fragment.openProfile(fragment.users.get(3));
                    break;
                case R.id.search_result_cell_1_1:
                    fragment.openProfile(fragment.users.get(4));
                    break;
                case R.id.search_result_cell_1_2:
                    fragment.openProfile(fragment.users.get(5));
                    break;
                case R.id.search_result_cell_2_0:
                    fragment.openProfile(fragment.users.get(6));
                    break;
                case R.id.search_result_cell_2_1:
                    fragment.openProfile(fragment.users.get(7));
                    break;
                case R.id.search_result_cell_2_2:
                    fragment.openProfile(fragment.users.get(8));
                    break;
            }
        }
    }

    @Override
    public void onScroll(View view, int position) {
        JLog.logVerbose("FFF", "列表第" + position + "个被点击");

    }

    @Override
    public void onFocusChanged(View oldFocus, View newFocus) {

        // Both views must be non-null, since getId() is called on each before any check.
        JLog.logVerbose("FFF", "onFocusChange from " + oldFocus.getId() + " to " + newFocus.getId());

        // A target that is INVISIBLE or GONE is refused. focusedId reverts to the old view's id
        // and focus is requested back onto it within this fragment's group, so no highlight or
        // scale change happens.
        if (newFocus.getVisibility() != View.VISIBLE) {
            fragment.focusedId = oldFocus.getId();
            FocusManager.getInstance().requestFocusById("SearchResultFragment" + fragment.index, fragment.focusedId);
            return;
        }

        // The highlight moves by background: the new view gets edit_bg and the old one is cleared.
        // bringToFront raises the new view so its enlarged bounds draw over its neighbours, and
        // requestLayout on rootView lays out the reordered children again.
        newFocus.setBackgroundResource(R.drawable.edit_bg);
        oldFocus.setBackgroundColor(Color.TRANSPARENT);
        newFocus.bringToFront();

        fragment.rootView.requestLayout();
        // The same focusScale goes to both calls, so the view that was enlarged is the one shrunk
        // back.
        ScaleAnimations.scaleFrom(oldFocus, fragment.focusScale);
        ScaleAnimations.scaleTo(newFocus, fragment.focusScale);


    }

    @Override
    public void onKeyDown(View view, int direction) {

        JLog.logVerbose("FFF", "焦点丢失 id = " + view.getId() + " 操作方式" + direction);
        //边界项向外移出焦点时，交给Activity处理
        if (view.getId() == fragment.cellRow0Col0.getId() && direction == 2 && fragment.index != 0) {
            // Direction 2 from a row-0 cell moves focus to the left arrow, except on the first page
            // (index 0).
            ScaleAnimations.scaleFrom(view, fragment.focusScale);
            // The cell is un-scaled and its background cleared before the activity takes focus,
            // and focusId is assigned before saveFocus() is called.
            view.setBackgroundColor(Color.TRANSPARENT);
            ((SearchResultActivity) fragment.getActivity()).focusId = R.id.leftArrow;
            ((SearchResultActivity) fragment.getActivity()).saveFocus();
        }
        // The three row-0 checks repeat the same steps; a change to one should be made to all
        // three.
        if (view.getId() == fragment.cellRow0Col1.getId() && direction == 2 && fragment.index != 0) {
            ScaleAnimations.scaleFrom(view, fragment.focusScale);
            view.setBackgroundColor(Color.TRANSPARENT);
            ((SearchResultActivity) fragment.getActivity()).focusId = R.id.leftArrow;
            ((SearchResultActivity) fragment.getActivity()).saveFocus();
        }
        if (view.getId() == fragment.cellRow0Col2.getId() && direction == 2 && fragment.index != 0) {
            ScaleAnimations.scaleFrom(view, fragment.focusScale);
            view.setBackgroundColor(Color.TRANSPARENT);
            ((SearchResultActivity) fragment.getActivity()).focusId = R.id.leftArrow;
            ((SearchResultActivity) fragment.getActivity()).saveFocus();
        }

        // Direction 3 from a row-2 cell moves focus to the right arrow, except on the last page. For
        // example, with totalPages 3, index 2 keeps focus here.
        if (view.getId() == fragment.cellRow2Col0.getId() && direction == 3 && fragment.index != ((SearchResultActivity) fragment.getActivity()).totalPages - 1) {
            ScaleAnimations.scaleFrom(view, fragment.focusScale);
            view.setBackgroundColor(Color.TRANSPARENT);
            ((SearchResultActivity) fragment.getActivity()).focusId = R.id.rightArrow;
            ((SearchResultActivity) fragment.getActivity()).saveFocus();
        }
        // totalPages is read from the activity on every key event, so a page count changed there
        // applies from the next key press.
        if (view.getId() == fragment.cellRow2Col1.getId() && direction == 3 && fragment.index != ((SearchResultActivity) fragment.getActivity()).totalPages - 1) {
            ScaleAnimations.scaleFrom(view, fragment.focusScale);
            view.setBackgroundColor(Color.TRANSPARENT);
            ((SearchResultActivity) fragment.getActivity()).focusId = R.id.rightArrow;
            ((SearchResultActivity) fragment.getActivity()).saveFocus();
        }
        // Focus leaves only when direction and cell both match; any other direction from these
        // cells leaves both fragment and activity unchanged.
        if (view.getId() == fragment.cellRow2Col2.getId() && direction == 3 && fragment.index != ((SearchResultActivity) fragment.getActivity()).totalPages - 1) {
            ScaleAnimations.scaleFrom(view, fragment.focusScale);
            view.setBackgroundColor(Color.TRANSPARENT);
            ((SearchResultActivity) fragment.getActivity()).focusId = R.id.rightArrow;
            ((SearchResultActivity) fragment.getActivity()).saveFocus();
        }
    }

}
