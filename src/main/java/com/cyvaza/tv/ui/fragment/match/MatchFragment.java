/*
 * Lays out five overlapping menu cards, highlights the one whose id is in focusedId and routes
 * each click to a screen through ActionRouter. onCreateView sizes the first, third and fifth cards
 * from the screen dimensions, queues a MatchLayoutRunnable on the first card and registers a focus
 * group named "MatchFragment", which onDestroy unregisters. refreshFocus requests focus on
 * focusedId in that group and then applies the highlight.
 */
package com.cyvaza.tv.ui.fragment.match;

import android.graphics.Color;
import android.os.Bundle;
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
import com.cyvaza.tv.common.AudioConfig;
import com.cyvaza.tv.ui.fragment.T_BaseFragment;
import com.cyvaza.tv.utils.DialogUtil;
import com.cyvaza.tv.utils.ScaleAnimations;
import com.cyvaza.tv.utils.ScreenUtils;

public class MatchFragment extends T_BaseFragment {
    private View rootView;
    RelativeLayout startItem;
    RelativeLayout secondItem;
    RelativeLayout thirdItem;
    RelativeLayout fourthItem;
    RelativeLayout fifthItem;
    RelativeLayout container;
    int offset;
    /**
     * Stays -1 until set; with -1 focusItem matches no case and nothing is highlighted.
     */
    public int focusedId = -1;
    /**
     * Negative left and top margins, in dp, that pull the third and fifth cards over their
     * neighbours.
     */
    public int marginX = -80;
    public int marginY = -80;
    float focusScale = 1.15f;

    /**
     * Only adds the highlight to the card matching focusedId: raised, relaid out so the new order
     * draws, scaled to focusScale and given the highlight background. The other cards are not
     * touched.
     */
    private void focusItem() {
        switch (this.focusedId) {
            default:
                break;
            case 2131624324:
                this.startItem.bringToFront();
                this.container.requestLayout();
                ScaleAnimations.scaleTo(this.startItem, this.focusScale);
                this.startItem.setBackgroundResource(R.drawable.home_addsheng_bg);
                break;
            case 2131624326:
                this.secondItem.bringToFront();
                this.container.requestLayout();
                ScaleAnimations.scaleTo(this.secondItem, this.focusScale);
                this.secondItem.setBackgroundResource(R.drawable.home_addsheng_bg);
                break;
            case 2131624328:
                this.thirdItem.bringToFront();
                this.container.requestLayout();
                ScaleAnimations.scaleTo(this.thirdItem, this.focusScale);
                this.thirdItem.setBackgroundResource(R.drawable.home_addsheng_bg);
                break;
            case 2131624330:
                this.fourthItem.bringToFront();
                this.container.requestLayout();
                ScaleAnimations.scaleTo(this.fourthItem, this.focusScale);
                this.fourthItem.setBackgroundResource(R.drawable.home_addsheng_bg);
                break;
            case 2131624332:
                this.fifthItem.bringToFront();
                this.container.requestLayout();
                ScaleAnimations.scaleTo(this.fifthItem, this.focusScale);
                this.fifthItem.setBackgroundResource(R.drawable.home_addsheng_bg);
                break;

        }

    }

    /**
     * The first card always routes to 100001; the other four route to their own targets only while
     * AudioConfig.recording is set, and to 101000 otherwise.
     */
    final void onButtonClick(int id) {
        switch (id) {
            default:
                break;
            case 2131624324:
                ActionRouter.getInstance().route(getActivity(), Integer.valueOf(100001), null);
                break;
            case 2131624326:
                if (!AudioConfig.recording) {
                    ActionRouter.getInstance().route(getActivity(), Integer.valueOf(101000), null);
                    return;
                }
                ActionRouter.getInstance().route(getActivity(), Integer.valueOf(110000), null);
                break;
            case 2131624328:
                if (!AudioConfig.recording) {
                    ActionRouter.getInstance().route(getActivity(), Integer.valueOf(101000), null);
                    return;
                }
                ActionRouter.getInstance().route(getActivity(), Integer.valueOf(132002), null);
                break;
            case 2131624330:
                if (!AudioConfig.recording) {
                    ActionRouter.getInstance().route(getActivity(), Integer.valueOf(101000), null);
                    return;
                }
                ActionRouter.getInstance().route(getActivity(), Integer.valueOf(162000), null);
                break;
            case 2131624332:
                if (!AudioConfig.recording) {
                    ActionRouter.getInstance().route(getActivity(), Integer.valueOf(101000), null);
                    return;
                }
                ActionRouter.getInstance().route(getActivity(), Integer.valueOf(114000), null);
                break;
        }

    }

    /**
     * Each entry pairs a card with four card ids or -1, and a MatchFocusListener holding this
     * fragment listens to the group. The name must match the one used in refreshFocus and
     * onDestroy.
     */
    private void registerFocus() {
        FocusGroup groupFocus = new FocusGroup("MatchFragment", new MatchFocusListener(this), new FocusItem[]{new FocusItem(this.startItem, -1, 2131624326, -1, 2131624326),
                new FocusItem(this.secondItem, -1, 2131624328, 2131624324, 2131624330),
                new FocusItem(this.thirdItem, 2131624326, 2131624330, 2131624324, 2131624332),
                new FocusItem(this.fifthItem, 2131624330, -1, 2131624328, -1),
                new FocusItem(this.fourthItem, -1, 2131624332, 2131624326, -1)});

        FocusManager.getInstance().register(groupFocus);
    }

    public void refreshFocus() {
        FocusManager.getInstance().requestFocusById("MatchFragment", this.focusedId);
        this.focusItem();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

        rootView = View.inflate(getActivity(), R.layout.match_fragment, null);
        container = (RelativeLayout) rootView.findViewById(R.id.container);
        this.startItem = ((RelativeLayout) rootView.findViewById(2131624324));
        this.secondItem = ((RelativeLayout) rootView.findViewById(2131624326));
        this.thirdItem = ((RelativeLayout) rootView.findViewById(2131624328));
        this.fourthItem = ((RelativeLayout) rootView.findViewById(2131624330));
        this.fifthItem = ((RelativeLayout) rootView.findViewById(2131624332));

        startItem.setBackgroundColor(Color.TRANSPARENT);
        secondItem.setBackgroundColor(Color.TRANSPARENT);
        thirdItem.setBackgroundColor(Color.TRANSPARENT);
        fifthItem.setBackgroundColor(Color.TRANSPARENT);
        fourthItem.setBackgroundColor(Color.TRANSPARENT);

        //第一个按钮
        RelativeLayout.LayoutParams box_first = new RelativeLayout.LayoutParams(T_Application.screenWidth / 4 + ScreenUtils.dpToPx(40),
                T_Application.screenHeight * 2 / 3 + ScreenUtils.dpToPx(10));
        // First card is a quarter of the width plus 40 dp by two thirds of the height plus 10 dp,
        // for example 520 by 730 px at 1920x1080 with 1 dp = 1 px.
        startItem.setLayoutParams(box_first);
        // Posted to the card's queue, so the runnable runs later on the UI thread rather than
        // inside onCreateView.
        startItem.post(new MatchLayoutRunnable(this));

        RelativeLayout.LayoutParams box_second = new RelativeLayout.LayoutParams(T_Application.screenWidth / 4 + ScreenUtils.dpToPx(20),
                T_Application.screenHeight / 3 + ScreenUtils.dpToPx(45));
        // These params go to the third card, placing it right of the first card and below the
        // second, then pulling it 80 dp left and up; at the example size it is 500 by 405 px.
        box_second.addRule(RelativeLayout.RIGHT_OF, 2131624324);
        box_second.addRule(RelativeLayout.BELOW, 2131624326);
        box_second.setMargins(ScreenUtils.dpToPx(this.marginX), ScreenUtils.dpToPx(marginY), 0, 0);
        thirdItem.setLayoutParams(box_second);

        RelativeLayout.LayoutParams box_third = new RelativeLayout.LayoutParams(T_Application.screenWidth / 4 + ScreenUtils.dpToPx(20),
                T_Application.screenHeight / 3 + ScreenUtils.dpToPx(45));
        // These go to the fifth card: right of the second card and below the fourth, with the same
        // size and margins. The second and fourth cards keep their layout from the XML.
        box_third.addRule(RelativeLayout.RIGHT_OF, 2131624326);
        box_third.addRule(RelativeLayout.BELOW, 2131624330);
        box_third.setMargins(ScreenUtils.dpToPx(this.marginX), ScreenUtils.dpToPx(marginY), 0, 0);
        fifthItem.setLayoutParams(box_third);

        this.registerFocus();

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Unregisters by the same name that registerFocus used, before the base class tears down.
        FocusManager.getInstance().unregister("MatchFragment");
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Shows the loading dialog on pause; onResume shows a message tagged with this fragment's
        // name.
        DialogUtil.showLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        DialogUtil.showMessage("MatchFragment");
    }
}
