/*
 * Fragment showing up to nine unread mails as a three-by-three grid of overlapping tiles, one
 * fragment per page. onCreateView builds each tile's layout rules and focus links and registers a
 * focus group named after pageIndex; onActivityCreated then binds mailItems into the tiles and
 * hides the unused ones. restoreFocus, focusFirst and focusEighth move focus inside that group and
 * reapply the focused tile's look, while removeFocus unregisters the group. openMail starts a
 * detail request whose callback gets this fragment and the tile position.
 */
package com.cyvaza.tv.ui.fragment.mail;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cyvaza.focus.control.FocusManager;
import com.cyvaza.focus.control.view.FocusGroup;
import com.cyvaza.focus.control.view.FocusItem;
import com.cyvaza.tv.R;
import com.cyvaza.tv.T_Application;
import com.cyvaza.tv.data.beans.MailBean;
import com.cyvaza.tv.net.MessageRequest;
import com.cyvaza.tv.ui.fragment.T_BaseFragment;
import com.cyvaza.tv.ui.views.MailReceiveView;
import com.cyvaza.tv.utils.DialogUtil;
import com.cyvaza.tv.utils.LoadingHelper;
import com.cyvaza.tv.utils.ScaleAnimations;
import com.cyvaza.tv.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of unread mail, laid out like MailReceiveFragment: nine tiles filled column by column
 * (1 to 3 down the left column). Opening a mail marks its tile read.
 */
public class MailUnReadFragment extends T_BaseFragment {
    /**
     * Tile ids in grid order; index k is also the index into mailItems and mailViews.
     */
    private static final int[] CELL_IDS = {R.id.mail_unread_1, R.id.mail_unread_2, R.id.mail_unread_3,
            R.id.mail_unread_4, R.id.mail_unread_5, R.id.mail_unread_6, R.id.mail_unread_7, R.id.mail_unread_8,
            R.id.mail_unread_9};
    private static final int[] VIEW_IDS = {R.id.mail_unread_view_1, R.id.mail_unread_view_2,
            R.id.mail_unread_view_3, R.id.mail_unread_view_4, R.id.mail_unread_view_5, R.id.mail_unread_view_6,
            R.id.mail_unread_view_7, R.id.mail_unread_view_8, R.id.mail_unread_view_9};

    View rootView;
    RelativeLayout itemLayout1;
    RelativeLayout itemLayout2;
    RelativeLayout itemLayout3;
    RelativeLayout itemLayout7;
    RelativeLayout itemLayout8;
    RelativeLayout itemLayout9;
    /**
     * Tiles in CELL_IDS order, filled once in onCreateView.
     */
    private final List<RelativeLayout> cells = new ArrayList<>();
    List<MailReceiveView> mailViews = new ArrayList<>();
    /** Must be filled before onActivityCreated, at most nine. */
    public ArrayList<MailBean> mailItems = new ArrayList<>();
    /**
     * View id of the tile that should hold focus; -1 until onCreateView sets the first tile.
     */
    int focusedId = -1;
    /** Part of the focus group name: set before onCreateView and keep it. */
    public int pageIndex = -1;
    /**
     * Zoom factor for the focused tile.
     */
    float focusScale = 1.05f;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = View.inflate(getActivity(), R.layout.fragment_mail_unread, null);
        // A tile is a third of the screen wide and a sixth of its height plus 100dp tall; e.g. a
        // 1920 by 1080 screen gives 640 px by 180 px plus 100dp.
        int w = T_Application.screenWidth / 3;
        int h = T_Application.screenHeight / 6 + ScreenUtils.dpToPx(100);
        int margin = ScreenUtils.dpToPx(-80);
        FocusItem[] items = new FocusItem[9];
        for (int k = 0; k < 9; k++) {
            RelativeLayout cell = (RelativeLayout) rootView.findViewById(CELL_IDS[k]);
            cell.setBackgroundColor(Color.TRANSPARENT);
            cells.add(cell);
            mailViews.add((MailReceiveView) rootView.findViewById(VIEW_IDS[k]));
            // Tiles overlap their upper and left neighbours by the negative margin.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, h);
            // k % 3 is the row: rows 1 and 2 sit below the tile above in the same column, e.g. k =
            // 4 goes below CELL_IDS[3].
            if (k % 3 > 0) {
                params.addRule(RelativeLayout.BELOW, CELL_IDS[k - 1]);
            }
            if (k >= 3) {
                // Columns 1 and 2 anchor right of the previous column's top tile: k = 3 to 5 right
                // of tile 0, k = 6 to 8 right of tile 3.
                params.addRule(RelativeLayout.RIGHT_OF, CELL_IDS[k < 6 ? 0 : 3]);
            }
            // Left margin only from the second column on and top margin only below the first row,
            // so tile 0 keeps its place.
            params.setMargins(k >= 3 ? margin : 0, k % 3 > 0 ? margin : 0, 0, 0);
            cell.setLayoutParams(params);
            // Up, down, left, right; down from the bottom of a column leads to the top of the next.
            items[k] = new FocusItem(cell, k > 0 ? CELL_IDS[k - 1] : -1, k < 8 ? CELL_IDS[k + 1] : -1,
                    k >= 3 ? CELL_IDS[k - 3] : -1, k < 6 ? CELL_IDS[k + 3] : -1);
        }
        // The left column, tiles 1 to 3, and the right column, tiles 7 to 9, are kept in fields.
        itemLayout1 = cells.get(0);
        itemLayout2 = cells.get(1);
        itemLayout3 = cells.get(2);
        itemLayout7 = cells.get(6);
        itemLayout8 = cells.get(7);
        itemLayout9 = cells.get(8);
        // Starts on the first tile, so the first restoreFocus lands top-left.
        focusedId = R.id.mail_unread_1;
        // The group name carries pageIndex, so each page has its own group; removeFocus and
        // restoreFocus build the same name and need the same pageIndex.
        FocusManager.getInstance().register(new FocusGroup("MailUnReadFragment" + pageIndex,
                new MailUnReadFocusListener(this), items));
        // Only the first page takes focus when it is built.
        if (pageIndex == 0) {
            restoreFocus();
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Tiles 0 to size minus one get their mail; with 4 mails tiles 4 to 8 are hidden, and
        // mails beyond nine are not shown.
        for (int i = 0; i < 9; i++) {
            if (i < mailItems.size()) {
                mailViews.get(i).bind(mailItems.get(i));
            } else {
                // INVISIBLE keeps the space, so the later tiles' rules still resolve.
                cells.get(i).setVisibility(View.INVISIBLE);
            }
        }
    }

    /** Raises the focused tile over its neighbours, zooms it and gives it the focus frame. */
    private void applyFocus() {
        // Only the tile whose id matches focusedId changes; the others are not touched here.
        for (RelativeLayout cell : cells) {
            if (cell.getId() == focusedId) {
                cell.bringToFront();
                rootView.requestLayout();
                ScaleAnimations.scaleTo(cell, focusScale);
                cell.setBackgroundResource(R.drawable.mail_bg_focus);
            }
        }
    }

    public void removeFocus() {
        FocusManager.getInstance().unregister("MailUnReadFragment" + pageIndex);
    }

    public void restoreFocus() {
        // Focus is asked for before the look is applied; if focusedId names no tile, applyFocus
        // changes nothing.
        FocusManager.getInstance().requestFocusById("MailUnReadFragment" + pageIndex, focusedId);
        applyFocus();
    }

    public void focusFirst() {
        focusedId = R.id.mail_unread_1;
        restoreFocus();
    }

    /** Tile 8 is the middle tile of the right column. */
    public void focusEighth() {
        focusedId = R.id.mail_unread_8;
        restoreFocus();
    }

    /** Asks for the mail's detail from the "inbox" box; MailReceiveCallback2 opens it. */
    void openMail(MailBean mailBean, int position) {
        // The loading indicator shows while the request runs; the box type is always "inbox".
        LoadingHelper.showLoading(getActivity());
        new MessageRequest(new MailReceiveCallback2(this, mailBean, position)).showMessageDetail(mailBean.msgId, "inbox");
    }

    @Override
    public void onPause() {
        super.onPause();
        DialogUtil.showLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        DialogUtil.showMessage("MailUnReadFragment");
    }
}
