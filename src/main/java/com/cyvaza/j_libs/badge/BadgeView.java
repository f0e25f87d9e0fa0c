/*
 * Shows a text badge over another view, wrapping the target the way BadgeImageView does. attachTo
 * puts the target, or a TabWidget's chosen tab, together with the hidden badge into a new
 * FrameLayout, and a badge built without a target is shown at once. On show, showWithAnimation
 * first gives the badge a rounded ShapeDrawable unless a background is already set. It then places
 * the badge with FrameLayout gravity and margins taken from position and the offsets, optionally
 * animates it, and makes it visible.
 */
package com.cyvaza.j_libs.badge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TabWidget;
import android.widget.TextView;

public class BadgeView extends TextView {

    // Badge positions inside the wrapping container
    private static final int TOP_LEFT = 1;
    private static final int TOP_RIGHT = 2;
    private static final int BOTTOM_LEFT = 3;
    private static final int BOTTOM_RIGHT = 4;
    private static final int CENTER = 5;

    private static final int BADGE_COLOR = Color.parseColor("#CCFF0000");

    private static Animation fadeInAnimation;
    private static Animation fadeOutAnimation;

    private Context context;

    private View anchorView;

    private int position;

    // in px
    private int offsetX;
    private int offsetY;

    private int tabIndex;

    private boolean shown;

    /**
     * Built at most once, on the first show that finds no background, and reused afterwards.
     */
    private ShapeDrawable background;

    /**
     * Colour painted by createBackground; init sets it to BADGE_COLOR.
     */
    private int backgroundColor;

    public BadgeView(Context context, AttributeSet attrs) {
        // Falls back to the platform textViewStyle so text attributes resolve as for a plain
        // TextView.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, null, 0);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyle, View target, int tabIndex) {
        super(context, attrs, defStyle);
        init(context, target, tabIndex);
    }

    private int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
        return px;
    }

    private void init(Context context, View target, int tabIndex) {
        this.context = context;
        this.anchorView = target;
        this.tabIndex = tabIndex;

        position = TOP_RIGHT;

        offsetX = dpToPx(5);
        offsetY = dpToPx(5);

        backgroundColor = BADGE_COLOR;

        // Bold white text with 5 dp padding left and right and none top and bottom, so the badge
        // height follows the text.
        setTypeface(Typeface.DEFAULT_BOLD);

        int padding_px = dpToPx(5);
        setPadding(padding_px, 0, padding_px, 0);
        setTextColor(Color.WHITE);

        fadeInAnimation = new AlphaAnimation(0, 1);
        fadeInAnimation.setInterpolator(new DecelerateInterpolator());
        fadeInAnimation.setDuration(200);

        fadeOutAnimation = new AlphaAnimation(1, 0);
        fadeOutAnimation.setInterpolator(new AccelerateInterpolator());
        fadeOutAnimation.setDuration(200);

        shown = false;

        if (anchorView != null) {
            // A target leaves the badge hidden in its wrapper until shown; no target shows it
            // immediately.
            attachTo(anchorView);
        } else {
            show();
        }

    }

    /**
     * Wraps the target view in a FrameLayout so the badge can be drawn on top of it.
     *
     * @param target
     */
    private void attachTo(View target) {
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        ViewParent parent = target.getParent();
        // In the tab branch this wrapper fills the tab's view rather than taking the target's
        // place.
        FrameLayout container = new FrameLayout(context);

        if (target instanceof TabWidget) {
            target = ((TabWidget) target).getChildTabViewAt(tabIndex);
            this.anchorView = target;
            ((ViewGroup) target).addView(container, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
            this.setVisibility(View.GONE);
            container.addView(this);
        } else {
            ViewGroup group = (ViewGroup) parent;
            int index = group.indexOfChild(target);
            // Removal comes first because a view can have one parent. The wrapper then goes in at
            // the target's old index with its old params, taking its place.
            group.removeView(target);
            group.addView(container, index, lp);
            container.addView(target);
            this.setVisibility(View.GONE);
            // Added last, so it draws over the target.
            container.addView(this);
            group.invalidate();
        }

    }

    /**
     * @param animate
     * @param anim
     */
    private void showWithAnimation(boolean animate, Animation anim) {
        // A background from XML, a style or an earlier call is kept. Only when none exists is the
        // rounded one used.
        if (getBackground() == null) {
            if (background == null) {
                background = createBackground();
            }
            setBackgroundDrawable(background);
        }

        applyLayoutParams();

        if (animate) {
            startAnimation(anim);
        }

        this.setVisibility(View.VISIBLE);
        shown = true;
    }

    /**
     * Builds the rounded badge background.
     */
    private ShapeDrawable createBackground() {
        int round_px = dpToPx(8);
        // Example: at density 2, 8 dp gives a 16 px corner radius.
        float r = round_px;
        // Creates outer and inner RoundRect for ShapeDrawable
        float[] outerR = new float[]{r, r, r, r, r, r, r, r};
        //inset parameters
        RectF inset = null;
        float[] innerRadii = null;
        // Eight radii, an x and a y for each of the four corners. Null inset and inner radii give
        // a solid rounded rectangle with no hole.
        RoundRectShape rr = new RoundRectShape(outerR, inset, innerRadii);

        ShapeDrawable bg = new ShapeDrawable(rr);
        // The colour is read when the drawable is built, so a later change to backgroundColor does
        // not reach an existing background.
        bg.getPaint().setColor(backgroundColor);
        return bg;
    }

    private void applyLayoutParams() {

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        // Same placement as BadgeImageView: with 10 px offsets, BOTTOM_LEFT gives left and bottom
        // margins of 10. CENTER ignores the offsets.
        switch (position) {
            case TOP_LEFT:
                lp.gravity = Gravity.LEFT | Gravity.TOP;
                lp.setMargins(offsetX, offsetY, 0, 0);
                break;
            case TOP_RIGHT:
                lp.gravity = Gravity.RIGHT | Gravity.TOP;
                lp.setMargins(0, offsetY, offsetX, 0);
                break;
            case BOTTOM_LEFT:
                lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
                lp.setMargins(offsetX, 0, 0, offsetY);
                break;
            case BOTTOM_RIGHT:
                lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                lp.setMargins(0, 0, offsetX, offsetY);
                break;
            case CENTER:
                lp.gravity = Gravity.CENTER;
                lp.setMargins(0, 0, 0, 0);
                break;
            default:
                break;
        }

        this.setLayoutParams(lp);
    }

    public void show() {
        showWithAnimation(false, null);
    }

    @Override
    public boolean isShown() {
        return shown;
    }


}
