/*
 * Shows an ImageView badge over another view. Built with a target, attachTo wraps that target in a
 * new FrameLayout, or for a TabWidget adds a FrameLayout inside the chosen tab, and puts the badge
 * in it hidden. Built without a target, the badge is shown at once and no wrapper is made. Showing
 * goes through showWithAnimation, which builds FrameLayout params from position and the offsets,
 * may start an animation, then makes the badge visible and sets the flag that isShown reports.
 */
package com.cyvaza.j_libs.badge;

import android.content.Context;
import android.graphics.Color;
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
import android.widget.ImageView;
import android.widget.TabWidget;

public class BadgeImageView extends ImageView {

    // Badge positions inside the wrapping container
    private static final int TOP_LEFT = 1;
    private static final int TOP_RIGHT = 2;
    private static final int BOTTOM_LEFT = 3;
    private static final int BOTTOM_RIGHT = 4;
    private static final int CENTER = 5;

    private static final int BADGE_COLOR = Color.parseColor("#CCFF0000");

    /**
     * Static, so each construction replaces the animations shared by every instance.
     */
    private static Animation fadeInAnimation;
    private static Animation fadeOutAnimation;

    private Context context;

    /**
     * The view the badge overlays. For a TabWidget target it is replaced by the chosen tab's view.
     */
    private View anchorView;

    private int position;

    /**
     * Pixel margins from the anchored edges; init sets each to 5 dp.
     */
    private int offsetX;
    private int offsetY;

    private int tabIndex;

    private boolean shown;

    public BadgeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BadgeImageView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, null, 0);
    }

    public BadgeImageView(Context context, AttributeSet attrs, int defStyle, View target, int tabIndex) {
        super(context, attrs);
        init(context, target, tabIndex);
    }

    private int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // applyDimension scales by display density and the int cast truncates: at density 1.5, 5
        // dp gives 7.5 and returns 7 px.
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

        int padding_px = dpToPx(5);
        setPadding(padding_px, padding_px, padding_px, padding_px);

        fadeInAnimation = new AlphaAnimation(0, 1);
        fadeInAnimation.setInterpolator(new DecelerateInterpolator());
        fadeInAnimation.setDuration(200);

        fadeOutAnimation = new AlphaAnimation(1, 0);
        fadeOutAnimation.setInterpolator(new AccelerateInterpolator());
        fadeOutAnimation.setDuration(200);

        shown = false;

        // With a target the badge starts hidden inside the wrapper; without one it is shown right
        // away.
        if (anchorView != null) {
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
        // Read before the target is moved, because the wrapper takes over the target's params and
        // slot.
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        ViewParent parent = target.getParent();
        FrameLayout container = new FrameLayout(context);

        if (target instanceof TabWidget) {
            // The tab's view must be a ViewGroup, and tabIndex must name an existing tab.
            target = ((TabWidget) target).getChildTabViewAt(tabIndex);
            this.anchorView = target;
            ((ViewGroup) target).addView(container, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
            this.setVisibility(View.GONE);
            container.addView(this);
        } else {
            // Precondition: the target already sits in a ViewGroup parent.
            ViewGroup group = (ViewGroup) parent;
            int index = group.indexOfChild(target);
            // The target leaves its parent before container.addView, since a view can have only
            // one parent.
            group.removeView(target);
            // Same index and params, so the wrapper takes the target's old place: a target at
            // index 2 leaves the wrapper at index 2.
            group.addView(container, index, lp);
            container.addView(target);
            this.setVisibility(View.GONE);
            // Added after the target so the badge draws above it.
            container.addView(this);
            group.invalidate();
        }

    }

    /**
     * @param animate
     * @param anim
     */
    private void showWithAnimation(boolean animate, Animation anim) {
        // Params are rebuilt on each show, so the current position and offsets take effect.
        applyLayoutParams();

        if (animate) {
            startAnimation(anim);
        }

        this.setVisibility(View.VISIBLE);
        shown = true;
    }

    private void applyLayoutParams() {

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        // Example: TOP_RIGHT with 10 px offsets gives margins 0, 10, 10, 0, so the badge sits 10
        // px in from the top and right edges. Any other value falls to default and keeps no
        // gravity or margins.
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
