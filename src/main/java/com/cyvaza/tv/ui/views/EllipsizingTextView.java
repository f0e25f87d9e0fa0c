/*
 * A TextView that does its own truncation. Changes to the text or the line limit mark it dirty. On
 * the next draw it lays out the full text in a StaticLayout, cuts it to maxLines lines ending in
 * "...", and sets that as the shown text. The untruncated string is kept in fullText, captured in
 * onTextChanged except while ellipsize is setting the shortened copy. A listener, if present,
 * hears only when the truncated state flips.
 */
package com.cyvaza.tv.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class EllipsizingTextView extends TextView {
    /**
     * Layout of the full text from the latest ellipsize pass. It is only built when a line limit
     * is set.
     */
    public Layout layout;
    /** true if the text has been truncated * */
    private boolean mTruncated;
    private boolean ellipsized;
    private String fullText;
    /**
     * -1 means no limit; ellipsize then shows fullText unchanged. These initializers run after
     * TextView's constructor, so they read back the limit and spacing that the layout XML set.
     */
    private int maxLines = getMaxLines() == Integer.MAX_VALUE ? -1 : getMaxLines();
    private float lineSpacingMult = getLineSpacingMultiplier();
    private float lineSpacingExtra = getLineSpacingExtra();
    private ToggleListener ellipsizeListener = null;
    /**
     * Dirty flag checked in onDraw. Text and line-limit changes set it, and the end of ellipsize
     * clears it.
     */
    private boolean needsEllipsize;
    /**
     * True only while ellipsize calls setText, so onTextChanged does not overwrite fullText with
     * the shortened copy.
     */
    private boolean settingText;

    public EllipsizingTextView(Context context, AttributeSet attrs) {
          super(context, attrs);
    }

    public EllipsizingTextView(Context context, AttributeSet attrs, int defStyle) {
          super(context, attrs, defStyle);
    }

    @Override
    public void setMaxLines(int maxLines) {
          super.setMaxLines(maxLines);
          this.maxLines = maxLines;
          needsEllipsize = true;
    }

    public int getMaxLinesCount() {
          return maxLines;
    }

    @Override
    public void setLineSpacing(float add, float mult) {
          // Kept so buildLayout measures with the same spacing the view draws with.
          this.lineSpacingMult = mult;
          this.lineSpacingExtra = add;
          super.setLineSpacing(add, mult);
    }

    @Override
	public void setEllipsize(TextUtils.TruncateAt where) {
		// Ellipsizing is done by this view itself in onDraw.
	}

    @Override
    protected void onTextChanged(CharSequence text, int start, int before,
                int after) {
          super.onTextChanged(text, start, before, after);
          if (!settingText) {
                fullText = text.toString();
                needsEllipsize = true;
          }
    }

    /**
     * Ellipsizes the text to fit the space available.
     */
    private void ellipsize() {
    	final int maxLines = getMaxLinesCount();
          String text = this.fullText;
          boolean ellipsized = false;
          if (maxLines != -1) {
                layout = buildLayout(text);
               if (layout.getLineCount() > maxLines) {
                      ellipsized = true;
                      mTruncated = true;
                      // getLineEnd of the last allowed line is the offset just past that line, and
                      // one more character is dropped. With maxLines 2 and line two ending at
                      // offset 40, text starts as the first 39 characters.
                      text = this.fullText.substring(0, layout.getLineEnd(maxLines - 1) - 1);
                      // Removes one character at a time until the text plus "..." fits. The loop
                      // also stops once no space remains, so a string without spaces keeps its
                      // first cut.
                      while (buildLayout(text + "...").getLineCount() > maxLines
                              && text.lastIndexOf(' ') != -1) {
                            text = text.substring(0, text.length() - 1);
                      }
                      text += "...";
                } else {
            	    	this.mTruncated = false;
                }
          }
          if (!text.equals(getText())) {
                settingText = true;
                try {
                      setText(text);
                } finally {
                      settingText = false;
                }
          }
          needsEllipsize = false;
          if (ellipsized != this.ellipsized) {
                this.ellipsized = ellipsized;
                if (ellipsizeListener != null) {
                      ellipsizeListener.onStateChanged(ellipsized);
                }
          }
    }

    /**
     * Measures at the content width, so the line count only means something after the view has
     * been laid out; that is why ellipsize runs from onDraw.
     */
    private Layout buildLayout(String text) {
          return new StaticLayout(text, getPaint(), getWidth() -
                      getPaddingLeft() - getPaddingRight(), Layout.Alignment.ALIGN_NORMAL,
                      this.lineSpacingMult,
                      this.lineSpacingExtra, false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
          if (needsEllipsize) {
                // Makes sure TextView applies no ellipsizing of its own to the text set here.
                super.setEllipsize(null);
                ellipsize();
          }
          super.onDraw(canvas);
    }
}
