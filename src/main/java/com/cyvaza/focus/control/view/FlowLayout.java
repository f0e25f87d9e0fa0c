package com.cyvaza.focus.control.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 *一个自适应流布局。子控件会延长来填充这一行的尾部以补占剩下的空间。 
 */
public class FlowLayout extends ViewGroup {
    /**
     * The horizondal spacing of childrens.
     */
    int horizontalSpacing = 20;

    /**
     * The vertical spacing of childrens.
     */
    private int verticalSpacing = 20;

    /**
     * While set, a layout pass without a size change is skipped.
     */
    boolean layoutPending = true;

    /**
     * Width used so far in the current line.
     */
    private int rowWidth = 0;

    /**
     * Save all lines
     */
    private final List<FlowLine> rows = new ArrayList<FlowLine>();

    /**
     * Caps the number of committed rows. Once it is reached, commitRow returns false and the
     * remaining children are not placed in any row.
     */
    private int maxRows = Integer.MAX_VALUE;

    /**
     * Current line
     */
    private FlowLine currentRow = null;

    public FlowLayout(Context context) {
        super(context);
    }

    /**
     * Runs at the start of every measure pass, so rows are always rebuilt from scratch from the
     * current children.
     */
    private void resetRows() {
        rows.clear();
        currentRow = new FlowLine(this);
        rowWidth = 0;
    }

    /**
     * 提交当前行,若还有空位则新开一行
     *
     * @return true if add new row success.
     */
    private boolean commitRow() {
        // The row is stored before the limit check, so the row that reaches maxRows is still kept.
        // On false, currentRow still points at that committed row.
        rows.add(currentRow);

        // accept new row if still have slot left
        if (rows.size() < maxRows) {
            currentRow = new FlowLine(this);
            rowWidth = 0;
            return true;
        }

        return false;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Only a pass with an unchanged size is skipped while the flag is set. Once a pass gets
        // past here the flag is cleared, so later passes always lay out unless it is set again.
        if (layoutPending && !changed) {
            return;
        }

        layoutPending = false;
        int right = getPaddingLeft();
        int bottom = getPaddingTop();
        FlowLine line;
        int count = rows.size();
        // Calculate bounds and size.
        for (int i = 0; i < count; ++i) {
            line = rows.get(i);
            line.layoutChildren(right, bottom);
            // Rows stack downward, each one taking the height of its tallest child plus the
            // vertical spacing.
            bottom += line.maxHeight + verticalSpacing;
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxChildWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight() - getPaddingLeft();
        int maxChildHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        int childWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int childHeightMode = MeasureSpec.getMode(heightMeasureSpec);

        resetRows();
        int count = getChildCount();
        for (int i = 0; i < count; ++i) {
            final View curChild = getChildAt(i);
            if (curChild.getVisibility() == GONE) {
                continue;
            }

            // EXACTLY is relaxed to AT_MOST so a child can measure narrower than the full content
            // width and share a row with others.
            curChild.measure(
                    MeasureSpec.makeMeasureSpec(maxChildWidth, childWidthMode == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST : childWidthMode),
                    MeasureSpec.makeMeasureSpec(maxChildHeight, childHeightMode == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST : childHeightMode)
            );

            if (currentRow == null) {
                currentRow = new FlowLine(this);
            }

            int curWidth = curChild.getMeasuredWidth();
            rowWidth += curWidth;
            // rowWidth already includes this child. Spacing is added only after the child is known
            // to fit.
            if (rowWidth <= maxChildWidth) {
                currentRow.addChild(curChild);
                rowWidth += horizontalSpacing;

                // Example: maxChildWidth 100, child 80, spacing 20 gives rowWidth 100, which is
                // not below 100, so the row is committed at once.
                if (rowWidth < maxChildWidth || commitRow()) {
                    continue;
                } else {
                    break;  // No slot left, quit.
                }
            }

            // row full
            if (currentRow.getChildCount() == 0) {
                // add long view
                currentRow.addChild(curChild);
                if (!commitRow()) {
                    break; // No slot left, quit.
                }
            } else {
                // commit current row
                if (!commitRow()) {
                    break; // No slot left, quit.
                }

                // init new row
                currentRow.addChild(curChild);
                // commitRow reset rowWidth to 0, so this starts the new row's running width.
                rowWidth += curWidth + horizontalSpacing;
            }
        }

        // commit last new line
        if (currentRow != null && currentRow.getChildCount() > 0 && !rows.contains(currentRow)) {
            rows.add(currentRow);
        }
        int actualWidth = MeasureSpec.getSize(widthMeasureSpec);
        int actualHeight;

        // heigh = vertical_paddings + vertical_spacings + children_height
        count = rows.size();
        int heightSum = 0;
        for (int i = 0; i < count; ++i) {
            FlowLine row = rows.get(i);
            heightSum += row.maxHeight;
        }

        // Example: rows 40 and 50 high, spacing 20, padding 10 top and bottom gives 40+50+20+20 =
        // 130. With no rows, no spacing is added.
        actualHeight = heightSum + verticalSpacing * Math.max(0, count - 1) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(actualWidth, resolveSize(actualHeight, heightMeasureSpec));
    }
}
