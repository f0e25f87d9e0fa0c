package com.cyvaza.focus.control.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.cyvaza.focus.control.R;

import java.util.ArrayList;

/**
 * RelativeLayout that arranges recorded views in a fixed grid and moves a highlight around it.
 * Indices 0 and 1 form the first row of two, and each later row holds three: 2–4, 5–7, and so on.
 * The has* methods decide whether a move is allowed, and the move* methods then follow the same
 * steps. Each move clears the old view's background, moves the index, gives the new view the
 * selection drawable and brings it to the front. It then scales the old view down and the new one
 * up, and finally requests focus through selectItem. populate must run after onFinishInflate has
 * created the container.
 */
public class J_ScrollableLabelLayout extends RelativeLayout {

    private Scroller scroller;

    private Context context = null;

    private RelativeLayout container = null;

    public ArrayList<View> items = null;

    private int selectedIndex = 0;

    int pageStep = 1;

    private float selectedScale = 1.1f;
    private float normalScale = 1.f;

    public J_ScrollableLabelLayout(Context context) {
        super(context);
        this.context = context;
    }

    public J_ScrollableLabelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public J_ScrollableLabelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public void populate() {
        // Removes every view from the container first, so repeated calls do not stack duplicates.
        // Each view's background is reset to transparent so no highlight carries over.
        if (this.items != null && this.container != null) {
            this.container.removeAllViews();
            for (int index = 0; index < this.items.size(); index++) {
                this.items.get(index).setBackgroundColor(Color.TRANSPARENT);
                this.container.addView(this.items.get(index));
            }
        }
    }

    public void selectItem(int index) {
        // Only the upper bound is checked. The index must be non-negative, and addItem must have
        // run first because items starts as null.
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
        this.items.add(item);
    }

    public void highlightSelected() {
        if (this.items != null) {
            View targetItem = this.items.get(this.selectedIndex);
            if (targetItem != null) {
                // bringToFront reorders the view among its siblings so the enlarged item draws
                // over its neighbors. requestLayout makes the new order take effect.
                targetItem.bringToFront();
                targetItem.requestLayout();
                targetItem.setBackgroundResource(R.drawable.selected_effect_bg);
                ScaleAnimations.animateScaleUp(targetItem, this.selectedScale);
            }
        }
    }

    public void clearSelected()
    {
        View originalItem = this.items.get(this.selectedIndex);
        originalItem.setBackgroundColor(Color.TRANSPARENT);
        // The shrink animation always starts from selectedScale, whatever the view's current scale
        // is.
        ScaleAnimations.animateScaleDown(originalItem, this.selectedScale);

        // The index returns to 0 without highlighting item 0. Call highlightSelected to show it.
        this.selectedIndex = 0;
    }

    public boolean hasLeft()
    {
        // The left edges are 0, 2, 5, 8 and so on. Java's % keeps the sign, so at index 1 (1 - 2)
        // % 3 is -1 and left is allowed, moving to 0.
        if (this.selectedIndex != 0 && (this.selectedIndex - 2) % 3 != 0)
        {
            return true;
        }

        return false;
    }

    public boolean hasRight()
    {
        // The right edges are 1, 4, 7 and so on, plus the last item. At index 0, (0 - 2) % 3 is
        // -2, so right is allowed and leads to 1.
        if (this.selectedIndex != 1 && (this.selectedIndex - 2) % 3 != 2 && this.selectedIndex != this.items.size() - 1)
        {
            return true;
        }

        return false;
    }

    public boolean hasUp()
    {
        // Indices 0 and 1 form the top row, so only they block an upward move.
        if (this.selectedIndex != 0 && this.selectedIndex != 1)
        {
            return true;
        }

        return false;
    }

    public boolean hasDown()
    {
        // Example with 8 items: 0, 1 and 2 through 4 can go down, but 5 through 7 cannot because 5
        // < 5 fails. With 4 items, only 0 can go down, to 2.
        if (this.items.size() > 2 && (this.selectedIndex == 0 || this.selectedIndex < this.items.size() - 3))
        {
            return true;
        }

        return false;
    }

    public void moveLeft()
    {
        if (this.hasLeft())
        {
            //clear original
            View originalItem = this.items.get(this.selectedIndex);
            originalItem.setBackgroundColor(Color.TRANSPARENT);

            //select new item
            this.selectedIndex--;

            View targetItem = this.items.get(this.selectedIndex);
            targetItem.setBackgroundResource(R.drawable.selected_effect_bg);
            targetItem.bringToFront();
            targetItem.requestLayout();

            ScaleAnimations.animateScaleDown(originalItem, this.selectedScale);
            ScaleAnimations.animateScaleUp(targetItem, this.selectedScale);

            this.selectItem(this.selectedIndex);
        }
    }

    public void moveRight()
    {
        if (this.hasRight())
        {
            //clear original
            View originalItem = this.items.get(this.selectedIndex);
            originalItem.setBackgroundColor(Color.TRANSPARENT);

            //select new item
            this.selectedIndex++;

            View targetItem = this.items.get(this.selectedIndex);
            targetItem.setBackgroundResource(R.drawable.selected_effect_bg);
            targetItem.bringToFront();
            targetItem.requestLayout();

            ScaleAnimations.animateScaleDown(originalItem, this.selectedScale);
            ScaleAnimations.animateScaleUp(targetItem, this.selectedScale);

            this.selectItem(this.selectedIndex);
        }
    }

    public void moveUp()
    {


        // Example with 8 items: 3 goes up to 0, 4 goes up to 1, and 6 goes up to 3.
        if (this.hasUp())
        {
            //clear original
            View originalItem = this.items.get(this.selectedIndex);
            originalItem.setBackgroundColor(Color.TRANSPARENT);

            // Items 2 and 3 both go up to 0, because the first row has only two cells above three.
            if (this.selectedIndex == 2 || this.selectedIndex == 3)
            {
                this.selectedIndex = 0;
            }
            else
            {
                if (this.selectedIndex == 4)
                {
                    this.selectedIndex = 1;
                }
                else
                {
                    this.selectedIndex -= 3;
                }
            }

            View targetItem = this.items.get(this.selectedIndex);
            targetItem.setBackgroundResource(R.drawable.selected_effect_bg);
            targetItem.bringToFront();
            targetItem.requestLayout();

            ScaleAnimations.animateScaleDown(originalItem, this.selectedScale);
            ScaleAnimations.animateScaleUp(targetItem, this.selectedScale);

            this.selectItem(this.selectedIndex);
        }
    }

    public void moveDown()
    {
        if (this.hasDown())
        {
            //clear original
            View originalItem = this.items.get(this.selectedIndex);
            originalItem.setBackgroundColor(Color.TRANSPARENT);

            // Mirror of moveUp: 0 goes to 2, 1 goes to 4, and the rest step forward by 3.
            if (this.selectedIndex == 0)
            {
                this.selectedIndex = 2;
            }
            else if (this.selectedIndex == 1)
            {
                this.selectedIndex = 4;
            }
            else
            {
                // Example: from 2 with 8 items, the index becomes 5.
                this.selectedIndex += 3;
            }

            View targetItem = this.items.get(this.selectedIndex);
            targetItem.setBackgroundResource(R.drawable.selected_effect_bg);
            targetItem.bringToFront();
            targetItem.requestLayout();

            ScaleAnimations.animateScaleDown(originalItem, this.selectedScale);
            ScaleAnimations.animateScaleUp(targetItem, this.selectedScale);

            this.selectItem(this.selectedIndex);
        }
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


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // scroller is created here and is not used anywhere else in this class.
        this.scroller = new Scroller(this.context);

        this.container = new RelativeLayout(this.context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        this.container.setLayoutParams(params);
        // Children added without positioning rules of their own are placed by this center gravity.
        this.container.setGravity(Gravity.CENTER);
        this.addView(this.container);

        this.populate();

        this.setFocusable(true);
    }
}
