/*
 * Focus callback for one page of MailAdminFragment's nine-cell grid, keeping
 * fragment.focusedViewId on the cell that really holds focus so the page can come back to it. Each
 * focus change either bounces focus off a hidden cell or moves the frame, zoom and z-order to the
 * new cell. Presses look the cell up by its index, which is also its index into fragment.mailList,
 * and back finishes the whole activity.
 */
package com.cyvaza.tv.ui.fragment.mail;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.cyvaza.focus.control.FocusCallback;
import com.cyvaza.focus.control.FocusManager;
import com.cyvaza.j_libs.http.ActionRouter;
import com.cyvaza.tv.R;
import com.cyvaza.tv.ui.activity.mail.MailAdminActivity;
import com.cyvaza.tv.utils.ScaleAnimations;

/**
 * The admin page's cells: OK opens the notice (147000, extra msgId); left from the first column and
 * right from the last hand focus to the activity's arrow on that side while it shows.
 */
class MailAdminFocusListener implements FocusCallback {
    /**
     * Cell ids in list order: index i here is mailList index i.
     */
    private static final int[] CELL_IDS = {R.id.cell_layout_1, R.id.cell_layout_2, R.id.cell_layout_3,
            R.id.cell_layout_4, R.id.cell_layout_5, R.id.cell_layout_6, R.id.cell_layout_7, R.id.cell_layout_8,
            R.id.cell_layout_9};

    final MailAdminFragment fragment;

    MailAdminFocusListener(MailAdminFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBack() {
        fragment.getActivity().finish();
    }

    @Override
    public void onPressEnd(View view) {
        fragment.focusedViewId = view.getId();
        for (int i = 0; i < CELL_IDS.length; i++) {
            // Cells past the list size open nothing; with 4 mails only the first four ids route,
            // and cells 5 to 9 do nothing on OK.
            if (CELL_IDS[i] == view.getId() && i < fragment.mailList.size()) {
                Intent intent = new Intent();
                intent.putExtra("msgId", fragment.mailList.get(i).msgId);
                ActionRouter.getInstance().route(fragment.getActivity(), 147000, intent);
            }
        }
    }

    @Override
    public void onScroll(View view, int position) {
    }

    @Override
    public void onFocusChanged(View oldFocus, View newFocus) {
        // A cell that is not visible can't keep focus: focus goes back to the old view in this
        // page's group, named MailAdminFragment plus focusIndex, and the frame stays where it was.
        if (newFocus.getVisibility() != View.VISIBLE) {
            fragment.focusedViewId = oldFocus.getId();
            FocusManager.getInstance().requestFocusById("MailAdminFragment" + fragment.focusIndex, oldFocus.getId());
        } else {
            fragment.focusedViewId = newFocus.getId();
            newFocus.setBackgroundResource(R.drawable.global_frame);
            oldFocus.setBackgroundColor(Color.TRANSPARENT);
            // Raised before the layout request so the zoomed cell draws over its neighbours.
            newFocus.bringToFront();
            fragment.rootView.requestLayout();
            ScaleAnimations.scaleFrom(oldFocus, fragment.focusScale);
            ScaleAnimations.scaleTo(newFocus, fragment.focusScale);
        }
    }

    @Override
    public void onKeyDown(View view, int direction) {
        int id = view.getId();
        boolean firstColumn = id == R.id.cell_layout_1 || id == R.id.cell_layout_2 || id == R.id.cell_layout_3;
        boolean lastColumn = id == R.id.cell_layout_7 || id == R.id.cell_layout_8 || id == R.id.cell_layout_9;
        // Direction 2 on a first-column cell gives the left arrow, 3 on a last-column cell the
        // right one; e.g. 3 on cell 8 gives arrow_right, but 3 on cell 5 gives -1 and nothing
        // happens.
        int arrowId = direction == 2 && firstColumn ? R.id.arrow_left : direction == 3 && lastColumn ? R.id.arrow_right : -1;
        MailAdminActivity activity = (MailAdminActivity) fragment.getActivity();
        // The arrow takes focus only while visible; the cell's zoom and frame are undone here
        // before the activity moves focus away.
        if (arrowId != -1 && activity.findViewById(arrowId).getVisibility() == View.VISIBLE) {
            ScaleAnimations.scaleFrom(view, fragment.focusScale);
            view.setBackgroundColor(Color.TRANSPARENT);
            activity.focusId = arrowId;
            activity.restoreFocus();
        }
    }
}
