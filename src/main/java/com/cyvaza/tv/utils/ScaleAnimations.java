/*
 * Static helpers that animate a view's scaleX and scaleY together over 300 ms in one AnimatorSet.
 * They differ only in start and end scale: scaleTo goes from 1 to the given scale, scaleFrom from
 * the given scale back to 1. scaleFromTo and scaleBetween run between two given values. Each call
 * starts a new set without cancelling earlier ones on the view.
 */
package com.cyvaza.tv.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class ScaleAnimations {

	public static void scaleTo(View view, float scale) {
		// The start is fixed at 1.0, so a view already scaled elsewhere jumps to 1.0 when this
		// begins.
		ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, scale);
		ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, scale);

		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(objectAnimatorX, objectAnimatorY);
		animatorSet.setDuration(300);
		animatorSet.start();
	}

	/**
	 * Parameters come as to, then from, the reverse of scaleBetween: scaleFromTo(v, 1.2f, 1f)
	 * grows v from 1 to 1.2.
	 */
	public static void scaleFromTo(View view, float to, float from) {
		ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(view, "scaleX", from, to);
		ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(view, "scaleY", from, to);

		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(objectAnimatorX, objectAnimatorY);
		animatorSet.setDuration(300);
		animatorSet.start();
	}

	public static void scaleFrom(View view, float scale) {
		ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(view, "scaleX", scale, 1.0f);
		ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(view, "scaleY", scale, 1.0f);
		
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(objectAnimatorX,objectAnimatorY);
		animatorSet.setDuration(300);
		animatorSet.start();
	}
	
	/**
	 * scaleBetween(v, 1.2f, 1f) shrinks v from 1.2 back to 1.
	 */
	public static void scaleBetween(View view, float scaleFrom, float scaleTo) {
		ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(view, "scaleX", scaleFrom, scaleTo);
		ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(view, "scaleY", scaleFrom, scaleTo);
		
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(objectAnimatorX,objectAnimatorY);
		animatorSet.setDuration(300);
		animatorSet.start();
	}

}
