/*
 * Handles focus events for SearchFragment's label list. It keeps fragment.lastFocusId on the view
 * that ends a key press or gains focus. Back routes to 171000. A scroll event from the label
 * layout picks an action from the CityInfo at that position: route 153000, reload the search tags,
 * route 116000, or do nothing. Direction 0 on the label layout hands focus back to the host
 * DesktopActivity, clears the label selection and scales its search tab up.
 */
package com.cyvaza.tv.ui.fragment.search;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.cyvaza.focus.control.FocusCallback;
import com.cyvaza.j_libs.http.ActionRouter;
import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.R;
import com.cyvaza.tv.data.beans.CityInfo;
import com.cyvaza.tv.ui.activity.DesktopActivity;
import com.cyvaza.tv.utils.ScaleAnimations;

/**
 * SearchFragment的焦点回调
 */
class SearchFragmentFocusListener implements FocusCallback {
    final SearchFragment fragment;

    SearchFragmentFocusListener(SearchFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onBack() {
        ActionRouter.getInstance().route(fragment.getActivity(), Integer.valueOf(171000), null);
    }

    @Override
    public void onPressEnd(View view) {
        // 记录按键放开后获得焦点的view id
        fragment.lastFocusId = view.getId();
    }

    @Override
    public void onFocusChanged(View oldFocus, View newFocus) {
        fragment.lastFocusId = newFocus.getId();
    }

    @Override
    public void onScroll(View view, int position) {
        // Only scroll events from the label list act. position indexes fragment.items.
        if (view.getId() == R.id.a_search_fragment_label_layout_id) {
            CityInfo item = fragment.items.get(position);

            // This test comes first, so sortIndex 2 or cityName "31" routes to 153000 even when
            // pinyin is empty. In that case the "from" extra carries the empty or null pinyin.
            if (item.sortIndex == 2 || "31".equals(item.cityName)) {
                Intent intent = new Intent();
                intent.putExtra("from", item.pinyin);

                ActionRouter.getInstance().route(fragment.getActivity(), Integer.valueOf(153000), intent);
            } else if (TextUtils.isEmpty(item.cityName) || TextUtils.isEmpty(item.pinyin)) {
                // nothing
            } else {
                // Reached only when both cityName and pinyin are non-empty. The "29" and sortIndex
                // 1 case reloads tags in place. Every other case routes with rid, keyword and
                // jump, for example rid "12", keyword its pinyin and jump 0.
                if ("29".equals(item.cityName) && item.sortIndex == 1) {
                    fragment.loadSearchTags();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("rid", item.cityName);
                    intent.putExtra("keyword", item.pinyin);
                    intent.putExtra("jump", item.sortIndex);

                    ActionRouter.getInstance().route(fragment.getActivity(), Integer.valueOf(116000), intent);
                }

            }

        }
    }

    @Override
    public void onKeyDown(View view, int direction) {
        JLog.logVerbose("FFF", "焦点丢失 id = " + view.getId() + " 操作方式" + direction);
        // Both casts need the host to be a DesktopActivity. The selection is cleared before the
        // tab is scaled, so no label stays marked when focus leaves the list.
        if (view.getId() == fragment.labelLayout.getId() && direction == 0) {
            ((DesktopActivity) fragment.getActivity()).requestFocus();
            fragment.labelLayout.clearSelected();
            ScaleAnimations.scaleTo(((DesktopActivity) fragment.getActivity()).searchTab, fragment.focusScale);
        }
    }
}
