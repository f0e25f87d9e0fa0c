/*
 * Holds one row of a FlowLayout. FlowLayout calls addChild while measuring; it sums the children's
 * measured widths and keeps the tallest measured height. layoutChildren then places the row from a
 * left/top origin, gives each child an equal share of the leftover width and centers each child
 * vertically. The leftover width comes from the owner's measured width, padding and
 * horizontalSpacing, so the owner must be measured first.
 */
package com.cyvaza.focus.control.view;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 线容器
 *
 */
class FlowLine {

    final FlowLayout owner;

    /**
     * Total width of children.
     */
    int totalWidth;
    int maxHeight;

    List<View> children;

    FlowLine(FlowLayout o) {
        owner = o;
        totalWidth = 0;
        maxHeight = 0;
        children = new ArrayList<View>();
    }

    public int getChildCount() {
        return children.size();
    }

    public void layoutChildren(int left, int top) {
        int count = getChildCount();
        // space left over in this line after children and spacing
        int remainSpace = owner.getMeasuredWidth() - owner.getPaddingLeft() -
                owner.getPaddingRight() - totalWidth - owner.horizontalSpacing * (count - 1);
        // Example: the owner is 500 wide with no padding, the children are 100 and 150 wide, and
        // the spacing is 20. That gives 500 - 250 - 20 = 230, so each child grows by 115.
        if (remainSpace >= 0) {
            // remainSpace / count is integer division done before the 0.5 is added, so the share
            // is truncated, not rounded.
            int widthExtraPerChild = (int) (remainSpace / count + 0.5);
            int t;
            View child;
            int childWidth, childHeight;
            for (int i = 0; i < count; ++i) {
                child = children.get(i);
                childWidth = child.getMeasuredWidth();
                childHeight = child.getMeasuredHeight();
                // center the child vertically within the line
                t = (int) ((maxHeight - childHeight) / 2.0 + 0.5);
                // Example: a 50-high line and a 31-high child give 19 / 2.0 + 0.5 = 10, so the
                // child sits 10 below the line's top.
                if (t < 0) {
                    t = 0;
                }
                childWidth += widthExtraPerChild;
                // The stretched width goes into the LayoutParams. When width was added, the child
                // is re-measured EXACTLY so its measured size matches the bounds passed to layout.
                child.getLayoutParams().width = childWidth;
                if (widthExtraPerChild > 0) {
                    child.measure(View.MeasureSpec.makeMeasureSpec(childWidth, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(childHeight, View.MeasureSpec.EXACTLY));
                }
                child.layout(left, t + top, left + childWidth, t + top + childHeight);
                left += owner.horizontalSpacing + childWidth;
            }
        } else {
            // Negative space means the children overflow the width. In that case only a one-child
            // row is placed, at its measured size.
            if (count == 1) {
                View theOnlyChild = children.get(0);
                theOnlyChild.layout(left, top, left + theOnlyChild.getMeasuredWidth(), top + theOnlyChild.getMeasuredHeight());
            }
        }
    }

    public void addChild(View child) {
        children.add(child);
        totalWidth += child.getMeasuredWidth();
        int height = child.getMeasuredHeight();
        maxHeight = maxHeight >= height ? maxHeight : height;
    }
}
