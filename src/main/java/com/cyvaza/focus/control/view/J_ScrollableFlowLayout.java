/*
 * ScrollView that wraps a FlowLayout of focusable items and tracks one selected index. addItem
 * only records a view. onFinishInflate builds the FlowLayout and calls populate, which adds the
 * recorded views, so views added later appear only after another populate call. selectPrevious and
 * selectNext move the index by one and pass focus through selectItem. pressItem and releasePressed
 * toggle the pressed state of the selected view.
 */
package com.cyvaza.focus.control.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import java.util.ArrayList;

public class J_ScrollableFlowLayout extends ScrollView {

    private FlowLayout flowLayout = null;
    private Context context = null;

    private ArrayList<View> items = null;

    private int selectedIndex = 0;

    public J_ScrollableFlowLayout(Context context) {
        super(context);
        this.context = context;
    }

    public J_ScrollableFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public J_ScrollableFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * Adds every recorded view without clearing the layout first. A view that already has a parent
     * makes ViewGroup.addView throw, so each view may be populated only once.
     */
    public void populate() {
        if (this.items != null && this.flowLayout != null) {
            for (int index = 0; index < this.items.size(); index++) {
                this.flowLayout.addView(this.items.get(index));
            }
        }
    }

    public void selectItem(int index) {
        // Only the upper bound is checked, so callers must pass a non-negative index and must have
        // called addItem first, because items starts as null.
        if (index < this.items.size()) {
            this.selectedIndex = index;
            this.items.get(this.selectedIndex).requestFocus();
        }
    }

    /**
     * Only records the item, which is shown after the next populate.
     */
    public void addItem(View item) {
        if (this.items == null) {
            this.items = new ArrayList<View>();
        }

        item.setFocusable(true);
        item.setClickable(true);
        // Focusable-in-touch-mode lets requestFocus in selectItem succeed even while the device is
        // in touch mode.
        item.setFocusableInTouchMode(true);
        this.items.add(item);
    }

    public void selectPrevious() {
        if (this.hasPrevious()) {
            this.selectedIndex -= 1;

            this.selectItem(this.selectedIndex);
        }
    }

    public void selectNext() {
        if (this.hasNext()) {
            this.selectedIndex += 1;

            this.selectItem(this.selectedIndex);
        }
    }

    public boolean hasPrevious() {
        if (this.selectedIndex > 0) {
            return true;
        }

        return false;
    }

    public boolean hasNext() {
        // With 3 items the indices are 0 to 2, so this holds only at 0 and 1.
        if (this.selectedIndex < this.items.size() - 1) {
            return true;
        }

        return false;
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    public void pressItem() {
        this.items.get(this.selectedIndex).setPressed(true);
    }

    public void releasePressed() {
        this.items.get(this.selectedIndex).setPressed(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();


        // The FlowLayout is created in code and becomes the ScrollView's single direct child.
        this.flowLayout = new FlowLayout(this.context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.flowLayout.setLayoutParams(params);
        this.addView(this.flowLayout);

        this.populate();

        this.setFocusable(true);
    }
}
