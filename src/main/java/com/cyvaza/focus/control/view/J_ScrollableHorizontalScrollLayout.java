package com.cyvaza.focus.control.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * HorizontalScrollView that wraps a horizontal LinearLayout of focusable items and tracks one
 * selected index. addItem records views, and onFinishInflate creates the row and populates it
 * once, so views added after inflation need another populate call. Selection moves one step at a
 * time through selectItem, which calls requestFocus on the chosen view. selectFirst jumps to index
 * 0, and pressItem and releasePressed toggle the pressed state of the selected view.
 */
public class J_ScrollableHorizontalScrollLayout extends HorizontalScrollView {

    private LinearLayout linearLayout = null;
    private Context context = null;

    private ArrayList<View> items = null;

    private int selectedIndex = 0;

    public J_ScrollableHorizontalScrollLayout(Context context) {
        super(context);
        this.context = context;
    }

    public J_ScrollableHorizontalScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public J_ScrollableHorizontalScrollLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * Appends the recorded views without removing earlier ones. A repeated call would re-add views
     * that already have a parent, and ViewGroup.addView throws for that.
     */
    public void populate() {
        if (this.items != null && this.linearLayout != null) {
            for (int index = 0; index < this.items.size(); index++) {
                this.linearLayout.addView(this.items.get(index));
            }
        }
    }

    public void selectItem(int index) {
        // Guards only against indices past the end. Negative indices, or calls made before any
        // addItem, are not handled here.
        if (index < this.items.size()) {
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
        // Views are made focusable, clickable and focusable-in-touch-mode so that requestFocus in
        // selectItem can move focus to them.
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
        // Example: with 4 items, next exists for indices 0, 1 and 2.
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

    public void pressItem() {
        this.items.get(this.selectedIndex).setPressed(true);
    }

    public void releasePressed() {
        this.items.get(this.selectedIndex).setPressed(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The LinearLayout is built in code and added as the scroll view's only child. Its
        // horizontal orientation is what lets the content scroll sideways.
        this.linearLayout = new LinearLayout(this.context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.linearLayout.setLayoutParams(params);
        this.linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        this.addView(this.linearLayout);

        this.populate();

        this.setFocusable(true);
    }
}
