/*
 * Static helpers that run 300 ms paired scaleX/scaleY animations. animateScaleUp goes from 1.0 to
 * the given scale, and animateScaleDown goes from that scale back to 1.0. Each call builds and
 * starts a new AnimatorSet. Both animations start from a fixed value rather than the view's
 * current scale, so a view that is mid-animation jumps to the start value.
 */
package com.cyvaza.focus.control.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class ScaleAnimations {

    public static void animateScaleUp(View target, float scale) {
        AnimatorSet scaleZoomIn = new AnimatorSet();
        // The "scaleX" and "scaleY" property names are resolved by ObjectAnimator to the view's
        // setScaleX and setScaleY.
        scaleZoomIn.playTogether(ObjectAnimator.ofFloat(target, "scaleX", 1.0f, scale), ObjectAnimator.ofFloat(target, "scaleY", 1.0f, scale));
        scaleZoomIn.setDuration(300);
        scaleZoomIn.start();
    }

    public static void animateScaleDown(View target, float scale) {
        AnimatorSet scaleZoomOut = new AnimatorSet();
        scaleZoomOut.playTogether(ObjectAnimator.ofFloat(target, "scaleX", scale, 1.0f), ObjectAnimator.ofFloat(target, "scaleY", scale, 1.0f));
        scaleZoomOut.setDuration(300);
        scaleZoomOut.start();
    }
}
