/*
 * Lays out a settings page of two tiles sized from the screen, registers them with FocusManager as
 * group "SettingFragment" driven by SettingFocusListener, and restores the focused look on demand.
 * onCreateView runs its steps in a fixed order: initViews must assign the tiles before initLayout
 * and initFocusGroup use them. refreshFocus depends on focusedId, which the listener keeps up to
 * date. onDestroy removes the group under the same name.
 */
package com.cyvaza.tv.ui.fragment.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvaza.focus.control.FocusManager;
import com.cyvaza.focus.control.view.FocusGroup;
import com.cyvaza.focus.control.view.FocusItem;
import com.cyvaza.tv.R;
import com.cyvaza.tv.T_Application;
import com.cyvaza.tv.ui.fragment.T_BaseFragment;
import com.cyvaza.tv.utils.DialogUtil;
import com.cyvaza.tv.utils.ScaleAnimations;
import com.cyvaza.tv.utils.ScreenUtils;

public class SettingFragment extends T_BaseFragment {
    /**
     * Id of the focused tile, or -1 before any tile has had focus; with -1, refreshFocus only
     * issues the request and highlights nothing.
     */
    public int focusedId = -1;
    View rootView;
    RelativeLayout firstItem;
    RelativeLayout secondItem;
    /**
     * Shared with SettingFocusListener, which applies focusScale to a tile on focus and passes the
     * same value back when focus leaves; neighbourScale is what the desktop's settings tab grows
     * to when focus goes back there.
     */
    float focusScale = 1.2f;
    float neighbourScale = 1.1f;
    private TextView firstLabel;
    private TextView secondLabel;
    private float defaultScale = 1.0f;
    private RelativeLayout thirdItem;

    private void initViews() {
        firstItem = rootView.findViewById(R.id.item_first);
        secondItem = rootView.findViewById(R.id.item_second);
        thirdItem = rootView.findViewById(R.id.item_third);
        firstLabel = rootView.findViewById(R.id.setting_text_item_first);
        secondLabel = rootView.findViewById(R.id.setting_text_item_second);
        // Both tiles start plain; the focus drawable is applied only when a tile gains focus.
        firstItem.setBackgroundColor(Color.TRANSPARENT);
        secondItem.setBackgroundColor(Color.TRANSPARENT);
    }

    private void initLayout() {
        int layoutWidth = T_Application.screenWidth;
        // Root takes the full screen width and the height left under the tab bar, e.g. a 1920x1080
        // screen with a 120 px tab_height gives 1920x960.
        int layoutHeight = (int) (T_Application.screenHeight - getResources().getDimension(R.dimen
                .tab_height));

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(layoutWidth,
                layoutHeight);
        rootView.setLayoutParams(layoutParams);

        // Each tile is a third of the screen wide and a sixth of its height plus 100 dp tall; on
        // 1920x1080 that is 640 px by 180 px + 100 dp, inset 160 px from the left and 80 px from
        // the top.
        RelativeLayout.LayoutParams firstParams = new RelativeLayout.LayoutParams(T_Application
                .screenWidth / 3, T_Application.screenHeight / 6 + ScreenUtils.dpToPx(100.0f));
        firstParams.setMargins(T_Application.screenWidth / 12, T_Application.screenWidth / 24, 0, 0);
        firstItem.setLayoutParams(firstParams);

        RelativeLayout.LayoutParams secondParams = new RelativeLayout.LayoutParams
                (T_Application.screenWidth / 3, T_Application.screenHeight / 6 + ScreenUtils
                        .dpToPx(100.0f));
        secondParams.addRule(RelativeLayout.RIGHT_OF, R.id.item_first);
        // The second tile sits right of the first but pulls back by screenWidth/24 (80 px on a
        // 1920-wide screen), so the two overlap; this is why the focused tile is brought to front.
        secondParams.setMargins(-T_Application.screenWidth / 24, T_Application.screenWidth / 24, 0, 0);
        secondItem.setLayoutParams(secondParams);
    }

    private void initFocusGroup() {
        // Each FocusItem carries four neighbour ids with -1 for none; the only links are the first
        // tile's fourth slot to the second and the second's third slot back to the first.
        FocusGroup focusGroup = new FocusGroup("SettingFragment", new SettingFocusListener
                (SettingFragment.this), new FocusItem(firstItem, -1, -1, -1, R.id.item_second),
                new FocusItem(secondItem, -1, -1, R.id.item_first, -1));
        FocusManager.getInstance().register(focusGroup);
    }

    public void refreshFocus() {
        // After requesting focus by id, this applies by hand the same front order, scale and
        // drawable that onFocusChanged gives a newly focused tile.
        FocusManager.getInstance().requestFocusById("SettingFragment", focusedId);
        if (focusedId == R.id.item_first) {
            firstItem.bringToFront();
            rootView.requestLayout();
            ScaleAnimations.scaleTo(firstItem, focusScale);
            firstItem.setBackgroundResource(R.drawable.shape_focus_item);
        }
        if (focusedId == R.id.item_second) {
            secondItem.bringToFront();
            rootView.requestLayout();
            ScaleAnimations.scaleTo(secondItem, focusScale);
            secondItem.setBackgroundResource(R.drawable.shape_focus_item);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = View.inflate(getActivity(), R.layout.fragment_setting, null);
        initViews();
        initLayout();
        initFocusGroup();
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Unregisters under the name used in initFocusGroup, so the manager no longer holds this
        // fragment's listener.
        FocusManager.getInstance().unregister("SettingFragment");
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Shows the loading dialog on pause; onResume shows a message tagged with this class's
        // name.
        DialogUtil.showLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        DialogUtil.showMessage("SettingFragment");
    }
}
