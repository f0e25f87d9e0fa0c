package com.cyvaza.focus.control.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

/**
 * Vertical ScrollView list of focusable items that marks the selection with a gray background. The
 * Context-only constructor builds the inner LinearLayout at once for views created in code. The
 * XML constructors wait for onFinishInflate, which builds the layout and then populates it.
 * selectItem clears the old item's background whenever the index changes. selectPrevious,
 * selectNext and selectLast paint the new item gray themselves, while selectFirst and selectItem
 * alone do not. clear empties both the view list and the layout but keeps selectedIndex.
 */
public class J_ScrollableLinearLayout extends ScrollView {

    private LinearLayout linearLayout = null;
    private Context context = null;

    private ArrayList<View> items = null;

    private int selectedIndex = 0;

    public J_ScrollableLinearLayout(Context context) {
        super(context);
        this.context = context;
        this.createLinearLayout();
    }

    public J_ScrollableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public J_ScrollableLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public void populate() {
        if (this.items != null && this.linearLayout != null) {
            // Removes the existing views before re-adding them, so populate can be called again
            // after addItem or clear. Every background is reset to transparent.
            this.linearLayout.removeAllViews();
            for (int index = 0; index < this.items.size(); index++) {
                this.items.get(index).setBackgroundColor(Color.TRANSPARENT);
                this.linearLayout.addView(this.items.get(index));
            }
        }
    }

    public void selectItem(int index) {
        if (index < this.items.size()) {
            // The second check matters after clear() or after a shorter list has been built. In
            // that case selectedIndex may point past the end, and the old background is then not
            // touched.
            if (index != this.selectedIndex && this.selectedIndex < this.items.size()) {
                this.items.get(this.selectedIndex).setBackgroundColor(Color.TRANSPARENT);
            }
            this.selectedIndex = index;
            this.items.get(this.selectedIndex).requestFocus();
        }
    }

    public void addItem(View item) {
        if (this.items == null) {
            this.items = new ArrayList<View>();
        }

        item.setFocusable(true);
        item.setClickable(true);
        item.setFocusableInTouchMode(true);
        this.items.add(item);
    }

    /**
     * On an empty list nothing is selected.
     */
    public void selectLast() {
        if (this.items == null || this.items.isEmpty()) {
            return;
        }
        // Example with 5 items: this selects index 4 and then paints it gray. Painting comes after
        // selectItem, so selectItem cannot clear it.
        this.selectItem(this.items.size() - 1);
        View targetItem = this.items.get(this.selectedIndex);
        if (targetItem != null)
        {
            targetItem.setBackgroundColor(Color.GRAY);
        }
    }

    public void highlightSelected() {
        if (this.items != null) {
            View targetItem = this.items.get(this.selectedIndex);
            if (targetItem != null) {
                targetItem.setBackgroundColor(Color.GRAY);
            }
        }
    }

    public void clearHighlight()
    {
        if (this.items != null)
        {
            this.items.get(this.selectedIndex).setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public void selectPrevious() {
        if (this.hasPrevious()) {
            View originalItem = this.items.get(this.selectedIndex);
            originalItem.setBackgroundColor(Color.TRANSPARENT);

            this.selectedIndex -= 1;

            // The new item is painted before selectItem runs. selectItem then sees an unchanged
            // index, so it does not clear the gray.
            this.items.get(this.selectedIndex).setBackgroundColor(Color.GRAY);

            this.selectItem(this.selectedIndex);


        }
    }

    public void selectNext() {
        if (this.hasNext()) {
            View originalItem = this.items.get(this.selectedIndex);
            originalItem.setBackgroundColor(Color.TRANSPARENT);

            this.selectedIndex += 1;

            this.items.get(this.selectedIndex).setBackgroundColor(Color.GRAY);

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
        // Example: with 3 items, next exists only for indices 0 and 1.
        if (this.selectedIndex < this.items.size() - 1) {
            return true;
        }

        return false;
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    public void selectFirst() {
        this.selectItem(0);
    }

    public void pressSelected() {
        this.items.get(this.selectedIndex).setPressed(true);
    }

    public void releaseSelected() {
        this.items.get(this.selectedIndex).setPressed(false);
    }

    /**
     * selectedIndex is left as it was. The size check in selectItem covers the stale value once
     * new items arrive.
     */
    public void clear()
    {
        if (this.linearLayout != null)
        {
            this.linearLayout.removeAllViews();
        }

        if (this.items != null)
        {
            this.items.clear();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        this.createLinearLayout();

        this.populate();

        this.setFocusable(true);
    }

    private void createLinearLayout() {
        this.linearLayout = new LinearLayout(this.context);
        // ScrollView extends FrameLayout, so its child needs FrameLayout.LayoutParams.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        this.linearLayout.setLayoutParams(params);
        this.linearLayout.setOrientation(LinearLayout.VERTICAL);
        this.addView(this.linearLayout);
    }
}
