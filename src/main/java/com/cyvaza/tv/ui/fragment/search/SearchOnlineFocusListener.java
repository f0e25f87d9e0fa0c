/*
 * Runs focus and selection for one page of SearchOnlineFragment's nine-cell grid, inside a
 * SearchOnlineActivity. When a key press ends, it checks the network and then a stored token, and
 * opens the item that matches the pressed cell. When focus moves to a visible cell, that cell gets
 * the white border and is scaled up, and the old cell is cleared and scaled back. A hidden target
 * is refused. Key-down causes 2 and 3 on the edge cells pass focus to the activity's page arrows.
 * Back finishes the host activity.
 */
package com.cyvaza.tv.ui.fragment.search;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.cyvaza.focus.control.FocusCallback;
import com.cyvaza.focus.control.FocusManager;
import com.cyvaza.j_libs.http.ActionRouter;
import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.j_libs.util.NetworkUtil;
import com.cyvaza.tv.R;
import com.cyvaza.tv.ui.activity.search.SearchOnlineActivity;
import com.cyvaza.tv.utils.PrefsUtil;
import com.cyvaza.tv.utils.ScaleAnimations;
import com.cyvaza.tv.utils.ToastUtil;

class SearchOnlineFocusListener implements FocusCallback {
    final SearchOnlineFragment fragment;

    SearchOnlineFocusListener(SearchOnlineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBack() {
        // getActivity() is dereferenced directly, so Back needs the fragment to be attached.
        fragment.getActivity().finish();
    }

    @Override
    public void onPressEnd(View view) {
        // The network check runs first, so a press while offline neither records focusedViewId nor
        // routes anywhere.
        if (!NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
            ToastUtil.showToast(R.string.network_not_reachable, false);
        } else {
            // focusedViewId is stored before the token check. It therefore names the pressed cell
            // even when the press goes to route 101000 instead of opening an item.
            fragment.focusedViewId = view.getId();
            if (TextUtils.isEmpty(PrefsUtil.getToken())) {
                ActionRouter.getInstance().route(fragment.getActivity(), Integer.valueOf(101000), null);
            } else {
                // Cell n opens items.get(n - 1), so cell5 opens items.get(4). The item at that
                // index must exist. Any id outside the nine cells does nothing.
                switch (view.getId()) {
                    case R.id.a_search_online_fragment_cell1_id:
                        fragment.openItem(fragment.items.get(0));
                        break;
                    case R.id.a_search_online_fragment_cell2_id:
                        fragment.openItem(fragment.items.get(1));
                        break;
                    case R.id.a_search_online_fragment_cell3_id:
                        fragment.openItem(fragment.items.get(2));
                        break;
                    case R.id.a_search_online_fragment_cell4_id:
                        fragment.openItem(fragment.items.get(3));
                        break;
                    case R.id.a_search_online_fragment_cell5_id:
                        fragment.openItem(fragment.items.get(4));
                        break;
                    case R.id.a_search_online_fragment_cell6_id:
                        fragment.openItem(fragment.items.get(5));
                        break;
                    case R.id.a_search_online_fragment_cell7_id:
                        fragment.openItem(fragment.items.get(6));
                        break;
                    case R.id.a_search_online_fragment_cell8_id:
                        fragment.openItem(fragment.items.get(7));
                        break;
                    case R.id.a_search_online_fragment_cell9_id:
                        fragment.openItem(fragment.items.get(8));
                        break;
                }
            }
        }

    }

    @Override
    public void onScroll(View view, int position) {
        // Scroll positions are only logged. This grid acts on presses and focus changes instead.
        JLog.logVerbose("FFF", "列表第" + position + "个被点击");
    }

    @Override
    public void onFocusChanged(View oldFocus, View newFocus) {
        JLog.logVerbose("FFF", "onFocusChange from " + oldFocus.getId() + " to " + newFocus.getId());
        // Focus never stays on a hidden cell. It is sent back to oldFocus in this page's group,
        // whose name is built from lastFocusId as the page index.
        if (newFocus.getVisibility() != View.VISIBLE) {
            // focusedViewId is set back to the old cell before the request, so later presses and
            // highlights refer to the cell that keeps focus.
            fragment.focusedViewId = oldFocus.getId();
            FocusManager.getInstance().requestFocusById("SearchOnlineFragment" + fragment.lastFocusId, fragment.focusedViewId);
        } else {
            // The border and background swap comes before the scale animations. bringToFront
            // followed by rootView.requestLayout makes the enlarged cell draw above its neighbours
            // instead of being covered by them.
            newFocus.setBackgroundResource(R.drawable.icon_white_border);
            oldFocus.setBackgroundColor(Color.TRANSPARENT);
            newFocus.bringToFront();
            fragment.rootView.requestLayout();
            ScaleAnimations.scaleFrom(oldFocus, fragment.focusScale);
            ScaleAnimations.scaleTo(newFocus, fragment.focusScale);
        }
    }

    @Override
    public void onKeyDown(View view, int direction) {
        JLog.logVerbose("FFF", "焦点丢失 id = " + view.getId() + " 操作方式" + direction);

        // Cause 2 on cell1 to cell3 passes focus to the left arrow, except when lastFocusId is 0. The
        // cell's scale and border are reset first so it does not stay highlighted.
        if (view.getId() == fragment.cell1.getId() && direction == 2) {
            if (fragment.lastFocusId != 0) {
                // The three left-column blocks differ only in the cell they test. A change to one
                // must be copied to the other two to keep the cells consistent.
                ScaleAnimations.scaleFrom(view, fragment.focusScale);
                view.setBackgroundColor(Color.TRANSPARENT);
                ((SearchOnlineActivity) fragment.getActivity()).focusId = R.id.leftArrow;
                ((SearchOnlineActivity) fragment.getActivity()).saveFocus();
            }
        }
        if (view.getId() == fragment.cell2.getId() && direction == 2) {
            if (fragment.lastFocusId != 0) {
                ScaleAnimations.scaleFrom(view, fragment.focusScale);
                view.setBackgroundColor(Color.TRANSPARENT);
                ((SearchOnlineActivity) fragment.getActivity()).focusId = R.id.leftArrow;
                ((SearchOnlineActivity) fragment.getActivity()).saveFocus();
            }
        }
        if (view.getId() == fragment.cell3.getId() && direction == 2) {
            if (fragment.lastFocusId != 0) {
                ScaleAnimations.scaleFrom(view, fragment.focusScale);
                view.setBackgroundColor(Color.TRANSPARENT);
                ((SearchOnlineActivity) fragment.getActivity()).focusId = R.id.leftArrow;
                ((SearchOnlineActivity) fragment.getActivity()).saveFocus();
            }
        }


        // Cause 3 on cell7 to cell9 passes focus to the right arrow, except when lastFocusId is
        // totalPages - 1. The cell is reset first.
        if (view.getId() == fragment.cell7.getId() && direction == 3) {
            // The empty branch is the last-page case. There the cell keeps its scale and border
            // and the arrow is not chosen.
            if (fragment.lastFocusId == ((SearchOnlineActivity) fragment.getActivity()).totalPages - 1) {

            } else {
                ScaleAnimations.scaleFrom(view, fragment.focusScale);
                view.setBackgroundColor(Color.TRANSPARENT);
                ((SearchOnlineActivity) fragment.getActivity()).focusId = R.id.rightArrow;
                ((SearchOnlineActivity) fragment.getActivity()).saveFocus();
            }
        }
        // Same as the cell7 block. The cell's own reset runs before focusId is handed to the
        // activity, because the later saveFocus call moves focus away from the grid.
        if (view.getId() == fragment.cell8.getId() && direction == 3) {
            if (fragment.lastFocusId == ((SearchOnlineActivity) fragment.getActivity()).totalPages - 1) {

            } else {
                ScaleAnimations.scaleFrom(view, fragment.focusScale);
                view.setBackgroundColor(Color.TRANSPARENT);
                ((SearchOnlineActivity) fragment.getActivity()).focusId = R.id.rightArrow;
                ((SearchOnlineActivity) fragment.getActivity()).saveFocus();
            }
        }
        if (view.getId() == fragment.cell9.getId() && direction == 3) {
            if (fragment.lastFocusId == ((SearchOnlineActivity) fragment.getActivity()).totalPages - 1) {

            } else {
                ScaleAnimations.scaleFrom(view, fragment.focusScale);
                view.setBackgroundColor(Color.TRANSPARENT);
                ((SearchOnlineActivity) fragment.getActivity()).focusId = R.id.rightArrow;
                ((SearchOnlineActivity) fragment.getActivity()).saveFocus();
            }
        }
    }
}
