/*
 * Shows one page of up to nine MatchUser records as a three-by-three grid of overlapping cards
 * that remote focus moves through, and opens the chosen user's profile on press. onCreateView
 * finds the nine card layouts and profile views and keeps them in two lists of the same order. It
 * then sizes the grid and registers a focus group named MeetRecordItemFragment plus pageIndex, and
 * onActivityCreated binds the records afterwards. pageIndex and records therefore have to be set
 * before the view is created. MeetRecordFocusListener and MeetRecordItemHandler work on the
 * package-visible fields, and the public focus methods let callers move focus onto or off this
 * page.
 */
package com.cyvaza.tv.ui.fragment.meet;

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
import com.cyvaza.tv.data.beans.MatchUser;
import com.cyvaza.tv.ui.fragment.T_BaseFragment;
import com.cyvaza.tv.ui.views.ProfileItemView;
import com.cyvaza.tv.utils.DialogUtil;
import com.cyvaza.tv.utils.ScaleAnimations;
import com.cyvaza.tv.utils.ScreenUtils;

import java.util.ArrayList;

public class MeetRecordItemFragment extends T_BaseFragment {
    /**
     * Number of pages; stays -1 until set, and MeetRecordItemHandler treats pageIndex == pageCount
     * - 1 as the last page.
     */
    public int pageCount;
    /**
     * Position of this page; it forms the focus group name used by every focus call here, and only
     * page 0 takes focus when its view is built.
     */
    public int pageIndex;
    /**
     * Record i fills card i + 1; only indexes 0 to 8 are ever read.
     */
    public ArrayList<MatchUser> records;
    /**
     * Id of the card to highlight; -1 until initFocusControl sets it to item one, and restoreFocus
     * returns to whatever value it holds.
     */
    int focusedId;
    /**
     * Scale factor for the focused card, 5 percent larger than normal.
     */
    float focusScale;
    Handler handler;
    RelativeLayout itemLayout1;
    RelativeLayout itemLayout2;
    RelativeLayout itemLayout3;
    RelativeLayout itemLayout7;
    RelativeLayout itemLayout8;
    RelativeLayout itemLayout9;
    View rootView;
    /**
     * itemLayouts and profileViews hold the nine cards and their profile views in the same 1 to 9
     * order, so one index addresses both.
     */
    private ArrayList<RelativeLayout> itemLayouts;
    /**
     * In dp; negative, so each card is pulled 80 dp over the card it is placed below or to the
     * right of.
     */
    private int itemMargin;
    private ProfileItemView profileView1;
    private ProfileItemView profileView2;
    private ProfileItemView profileView3;
    private ProfileItemView profileView4;
    private ProfileItemView profileView5;
    private ProfileItemView profileView6;
    private ProfileItemView profileView7;
    private ProfileItemView profileView8;
    private ProfileItemView profileView9;
    private ArrayList<ProfileItemView> profileViews;
    private RelativeLayout itemLayout4;
    private RelativeLayout itemLayout5;
    private RelativeLayout itemLayout6;

    public MeetRecordItemFragment() {
        // Defaults leave the page without a focus target, index or count, and with an empty record
        // list.
        focusedId = -1;
        focusScale = 1.05F;
        itemMargin = -80;
        records = new ArrayList<MatchUser>();
        pageIndex = -1;
        pageCount = -1;
        // The handler keeps this fragment and reads pageIndex and pageCount when a message
        // arrives.
        handler = new MeetRecordItemHandler(this);
    }

    /**
     * Shows and binds the first size cards and hides the rest. size must not exceed 9 or
     * records.size(), since both lists are read with get. Example: size 4 binds cards 1 to 4 to
     * records 0 to 3 and makes cards 5 to 9 invisible.
     */
    private void bindRecords(int size) {
        int index;
        for (index = 0; index < size; index++) {
            itemLayouts.get(index).setVisibility(android.view.View.VISIBLE);
            profileViews.get(index).bindBrief(records.get(index));
        }

        // INVISIBLE rather than GONE keeps the hidden cards taking space, so cards anchored below
        // or right of them keep their positions.
        if (size < 9) {
            for (index = size; index < 9; index++) {
                itemLayouts.get(index).setVisibility(android.view.View.INVISIBLE);
            }

        }
    }

    /**
     * A null user is ignored. Any sex other than "m", including null, is sent as "f".
     */
    private void openProfile(MatchUser matchuser) {
        if (matchuser != null) {
            // The intent carries the user id, the normalised sex and a fixed src value, and is
            // handed to ActionRouter with a fixed action code.
            Intent intent = new Intent();
            String sex = "m".equals(matchuser.sex) ? "m" : "f";
            intent.putExtra("uid", matchuser.userId);
            intent.putExtra("sex", sex);
            intent.putExtra("src", 16);
            ActionRouter.getInstance().route(getActivity(), Integer.valueOf(106000), intent);
        }
    }

    /**
     * Maps each of the nine card ids to the record at the same position (item one to record 0,
     * item nine to record 8); any other id does nothing. The record at that position must exist,
     * as records.get throws past the end.
     */
    final void handleItemClick(int id) {
        switch (id) {
            case R.id.relative_item_one:
                openProfile(records.get(0));
                break;
            case R.id.relative_item_two:
                openProfile(records.get(1));
                break;
            case R.id.relative_item_three:
                openProfile(records.get(2));
                break;
            case R.id.relative_item_four:
                openProfile(records.get(3));
                break;
            case R.id.relative_item_five:
                openProfile(records.get(4));
                break;
            case R.id.relative_item_six:
                openProfile(records.get(5));
                break;
            case R.id.relative_item_seven:
                openProfile(records.get(6));
                break;
            case R.id.relative_item_eight:
                openProfile(records.get(7));
                break;
            case R.id.relative_item_nine:
                openProfile(records.get(8));
                break;
        }
    }

    /**
     * Every card is screenWidth / 4 + 100 dp wide and screenHeight / 6 + 100 dp high; on a 1920 by
     * 1080 screen that is 480 px plus 100 dp by 180 px plus 100 dp. Cards one to three form the
     * first column, and four to six the second, right of one. Seven to nine form the third, right
     * of four. Each card is placed below the previous one with the negative itemMargin.
     */
    private void layoutItems() {
        RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(
                T_Application.screenWidth / 4 + ScreenUtils.dpToPx(100F), 
                T_Application.screenHeight / 6 + ScreenUtils.dpToPx(100F));
        itemLayout1.setLayoutParams(layoutparams);
        RelativeLayout.LayoutParams layoutparams1 = new RelativeLayout.LayoutParams(
                T_Application.screenWidth / 4 + ScreenUtils.dpToPx(100F), 
        		T_Application.screenHeight / 6 + ScreenUtils.dpToPx(100F));
        layoutparams1.addRule(RelativeLayout.BELOW, R.id.relative_item_one);
        layoutparams1.setMargins(0, ScreenUtils.dpToPx(itemMargin), 0, 0);
        itemLayout2.setLayoutParams(layoutparams1);
        RelativeLayout.LayoutParams layoutparams2 = new RelativeLayout.LayoutParams(
                T_Application.screenWidth / 4 + ScreenUtils.dpToPx(100F), 
        		T_Application.screenHeight / 6 + ScreenUtils.dpToPx(100F));
        layoutparams2.addRule(RelativeLayout.BELOW, R.id.relative_item_two);
        layoutparams2.setMargins(0, ScreenUtils.dpToPx(itemMargin), 0, 0);
        itemLayout3.setLayoutParams(layoutparams2);
        RelativeLayout.LayoutParams layoutparams3 = new RelativeLayout.LayoutParams(
                T_Application.screenWidth / 4 + ScreenUtils.dpToPx(100F), T_Application.screenHeight / 6 + ScreenUtils.dpToPx(100F));
        layoutparams3.addRule(RelativeLayout.RIGHT_OF, R.id.relative_item_one);
        layoutparams3.setMargins(ScreenUtils.dpToPx(itemMargin), 0, 0, 0);
        itemLayout4.setLayoutParams(layoutparams3);
        RelativeLayout.LayoutParams layoutparams4 = new RelativeLayout.LayoutParams(
                T_Application.screenWidth / 4 + ScreenUtils.dpToPx(100F), 
                T_Application.screenHeight / 6 + ScreenUtils.dpToPx(100F));
        layoutparams4.addRule(RelativeLayout.BELOW, R.id.relative_item_four);
        layoutparams4.addRule(RelativeLayout.RIGHT_OF, R.id.relative_item_one);
        layoutparams4.setMargins(ScreenUtils.dpToPx(itemMargin), 
        		ScreenUtils.dpToPx(itemMargin), 0, 0);
        itemLayout5.setLayoutParams(layoutparams4);
        RelativeLayout.LayoutParams layoutparams5 = new RelativeLayout.LayoutParams(
                T_Application.screenWidth / 4 + ScreenUtils.dpToPx(100F), 
                T_Application.screenHeight / 6 + ScreenUtils.dpToPx(100F));
        layoutparams5.addRule(RelativeLayout.BELOW, R.id.relative_item_five);
        layoutparams5.addRule(RelativeLayout.RIGHT_OF, R.id.relative_item_one);
        layoutparams5.setMargins(ScreenUtils.dpToPx(itemMargin), 
        		ScreenUtils.dpToPx(itemMargin), 0, 0);
        itemLayout6.setLayoutParams(layoutparams5);
        RelativeLayout.LayoutParams layoutparams6 = new RelativeLayout.LayoutParams(
                T_Application.screenWidth / 4 + ScreenUtils.dpToPx(100F), 
                T_Application.screenHeight / 6 + ScreenUtils.dpToPx(100F));
        layoutparams6.addRule(RelativeLayout.RIGHT_OF, R.id.relative_item_four);
        layoutparams6.setMargins(ScreenUtils.dpToPx(itemMargin), 0, 0, 0);
        itemLayout7.setLayoutParams(layoutparams6);
        RelativeLayout.LayoutParams layoutparams7 = new RelativeLayout.LayoutParams(
                T_Application.screenWidth / 4 + ScreenUtils.dpToPx(100F), 
                T_Application.screenHeight / 6 + ScreenUtils.dpToPx(100F));
        layoutparams7.addRule(RelativeLayout.BELOW, R.id.relative_item_seven);
        layoutparams7.addRule(RelativeLayout.RIGHT_OF, R.id.relative_item_four);
        layoutparams7.setMargins(ScreenUtils.dpToPx(itemMargin), 
        		ScreenUtils.dpToPx(itemMargin), 0, 0);
        itemLayout8.setLayoutParams(layoutparams7);
        RelativeLayout.LayoutParams layoutparams8 = new RelativeLayout.LayoutParams(
                T_Application.screenWidth / 4 + ScreenUtils.dpToPx(100F), 
                T_Application.screenHeight / 6 + ScreenUtils.dpToPx(100F));
        layoutparams8.addRule(RelativeLayout.BELOW, R.id.relative_item_eight);
        layoutparams8.addRule(RelativeLayout.RIGHT_OF, R.id.relative_item_four);
        layoutparams8.setMargins(ScreenUtils.dpToPx(itemMargin), 
        		ScreenUtils.dpToPx(itemMargin), 0, 0);
        itemLayout9.setLayoutParams(layoutparams8);
        // Backgrounds start transparent; highlightFocused later sets the highlight drawable on the
        // focused card only.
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

    private void initFocusControl() {
        focusedId = R.id.relative_item_one;
        // Each FocusItem lists four neighbour ids, with -1 meaning none. The first two follow the
        // 1 to 9 order and wrap across columns (item four: three and five). The last two link the
        // same row in the neighbouring columns (item four: one and seven).
        FocusGroup focusgroup = new FocusGroup((new StringBuilder())
        		.append("MeetRecordItemFragment")
        		.append(pageIndex).toString(), new MeetRecordFocusListener(this), new FocusItem(itemLayout1, -1, R.id.relative_item_two, -1, R.id.relative_item_four), new FocusItem(itemLayout2, R.id.relative_item_one, R.id.relative_item_three, -1, R.id.relative_item_five), new FocusItem(itemLayout3, R.id.relative_item_two, R.id.relative_item_four, -1, R.id.relative_item_six), new FocusItem(itemLayout4, R.id.relative_item_three, R.id.relative_item_five, R.id.relative_item_one, R.id.relative_item_seven), new FocusItem(itemLayout5, R.id.relative_item_four, R.id.relative_item_six, R.id.relative_item_two, R.id.relative_item_eight), new FocusItem(itemLayout6, R.id.relative_item_five, R.id.relative_item_seven, R.id.relative_item_three, R.id.relative_item_nine), new FocusItem(itemLayout7, R.id.relative_item_six, R.id.relative_item_eight, R.id.relative_item_four, -1), new FocusItem(itemLayout8, R.id.relative_item_seven, R.id.relative_item_nine, R.id.relative_item_five, -1), new FocusItem(itemLayout9, R.id.relative_item_eight, -1, R.id.relative_item_six, -1));
        FocusManager.getInstance().register(focusgroup);
        // Only the first page takes focus on creation; other pages wait for restoreFocus,
        // focusFirstItem or focusLastItem.
        if (pageIndex == 0) {
            restoreFocus();
        }
    }

    /**
     * Brings the card matching focusedId to the front and relayouts the root so the new drawing
     * order applies. It then scales the card to focusScale and sets the highlight background. Any
     * other focusedId, such as -1, changes nothing.
     */
    private void highlightFocused() {
        switch (focusedId) {
            case R.id.relative_item_one:
                itemLayout1.bringToFront();
                rootView.requestLayout();
                ScaleAnimations.scaleTo(itemLayout1, focusScale);
                itemLayout1.setBackgroundResource( 0x7f02008d);
                break;
            case R.id.relative_item_two:
                itemLayout2.bringToFront();
                rootView.requestLayout();
                ScaleAnimations.scaleTo(itemLayout2, focusScale);
                itemLayout2.setBackgroundResource( 0x7f02008d);
                break;
            case R.id.relative_item_three:
                itemLayout3.bringToFront();
                rootView.requestLayout();
                ScaleAnimations.scaleTo(itemLayout3, focusScale);
                itemLayout3.setBackgroundResource( 0x7f02008d);
                break;
            case R.id.relative_item_four:
                itemLayout4.bringToFront();
                rootView.requestLayout();
                ScaleAnimations.scaleTo(itemLayout4, focusScale);
                itemLayout4.setBackgroundResource( 0x7f02008d);
                break;
            case R.id.relative_item_five:
                itemLayout5.bringToFront();
                rootView.requestLayout();
                ScaleAnimations.scaleTo(itemLayout5, focusScale);
                itemLayout5.setBackgroundResource( 0x7f02008d);
                break;
            case R.id.relative_item_six:
                itemLayout6.bringToFront();
                rootView.requestLayout();
                ScaleAnimations.scaleTo(itemLayout6, focusScale);
                itemLayout6.setBackgroundResource( 0x7f02008d);
                break;
            case R.id.relative_item_seven:
                itemLayout7.bringToFront();
                rootView.requestLayout();
                ScaleAnimations.scaleTo(itemLayout7, focusScale);
                itemLayout7.setBackgroundResource( 0x7f02008d);
                break;
            case R.id.relative_item_eight:
                itemLayout8.bringToFront();
                rootView.requestLayout();
                ScaleAnimations.scaleTo(itemLayout8, focusScale);
                itemLayout8.setBackgroundResource( 0x7f02008d);
                break;
            case R.id.relative_item_nine:
                itemLayout9.bringToFront();
                rootView.requestLayout();
                ScaleAnimations.scaleTo(itemLayout9, focusScale);
                itemLayout9.setBackgroundResource( 0x7f02008d);
                break;
        }
    }

    /**
     * Requests focus for focusedId inside this page's group, then highlights it; the group must
     * already be registered by onCreateView.
     */
    public void restoreFocus() {
        FocusManager.getInstance()
        	.requestFocusById((new StringBuilder())
        			.append("MeetRecordItemFragment")
        			.append(pageIndex).toString(), focusedId);
        highlightFocused();
    }

    /**
     * Resets the selection to item one before focusing and highlighting it.
     */
    public void focusFirstItem() {
        focusedId = R.id.relative_item_one;
        FocusManager.getInstance()
        	.requestFocusById((new StringBuilder())
        			.append("MeetRecordItemFragment")
        			.append(pageIndex).toString(), focusedId);
        highlightFocused();
    }

    /**
     * Resets the selection to item eight before focusing and highlighting it.
     */
    public void focusLastItem() {
        focusedId = R.id.relative_item_eight;
        FocusManager.getInstance()
        	.requestFocusById((new StringBuilder())
        			.append("MeetRecordItemFragment")
        			.append(pageIndex).toString(), focusedId);
        highlightFocused();
    }

    /**
     * Unregisters this page's focus group by name; only a later onCreateView registers it again.
     */
    public void clearFocus() {
        FocusManager.getInstance().unregister((new StringBuilder()).append("MeetRecordItemFragment").append(pageIndex).toString());
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Runs after onCreateView, so both view lists exist; records must be filled by now, and
        // cards beyond its size are hidden.
        bindRecords(records.size());
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        rootView = View.inflate(getActivity(),  0x7f030040, null);
        // All nine cards and profile views are looked up by id, and the casts require the layout
        // to declare them with these types.
        itemLayout1 = (RelativeLayout) rootView.findViewById(R.id.relative_item_one);
        itemLayout2 = (RelativeLayout) rootView.findViewById(R.id.relative_item_two);
        itemLayout3 = (RelativeLayout) rootView.findViewById(R.id.relative_item_three);
        itemLayout4 = (RelativeLayout) rootView.findViewById(R.id.relative_item_four);
        itemLayout5 = (RelativeLayout) rootView.findViewById(R.id.relative_item_five);
        itemLayout6 = (RelativeLayout) rootView.findViewById(R.id.relative_item_six);
        itemLayout7 = (RelativeLayout) rootView.findViewById(R.id.relative_item_seven);
        itemLayout8 = (RelativeLayout) rootView.findViewById(R.id.relative_item_eight);
        itemLayout9 = (RelativeLayout) rootView.findViewById(R.id.relative_item_nine);
        profileView1 = ((ProfileItemView) rootView.findViewById(R.id.profile_one));
        profileView2 = ((ProfileItemView) rootView.findViewById(R.id.profile_two));
        profileView3 = ((ProfileItemView) rootView.findViewById(R.id.profile_three));
        profileView4 = ((ProfileItemView) rootView.findViewById(R.id.profile_four));
        profileView5 = ((ProfileItemView) rootView.findViewById(R.id.profile_five));
        profileView6 = ((ProfileItemView) rootView.findViewById(R.id.profile_six));
        profileView7 = ((ProfileItemView) rootView.findViewById(R.id.profile_seven));
        profileView8 = ((ProfileItemView) rootView.findViewById(R.id.profile_eight));
        profileView9 = ((ProfileItemView) rootView.findViewById(R.id.profile_nine));
        // List order matches the ids one to nine, which bindRecords relies on to pair record i
        // with card i + 1.
        profileViews = new ArrayList<ProfileItemView>();
        itemLayouts = new ArrayList<RelativeLayout>();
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
        // Sizing runs before focus setup, since on page 0 initFocusControl already scales and
        // highlights the first card.
        layoutItems();
        initFocusControl();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // A loading dialog is shown whenever the fragment pauses.
        DialogUtil.showLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On resume the fragment's name is passed to DialogUtil.showMessage.
        DialogUtil.showMessage("MeetRecordItemFragment");
    }
}
