/*
 * Swaps the two stacked partner avatar views around the flip animation, choosing by the parity of
 * currentIndex. flipAvatar animates oddFlipImage for an even index and evenFlipImage for an odd
 * one. At start, this listener shows, raises and loads the other view with the current user's
 * avatar; at end, it hides the animated view. For index 2, evenFlipImage gets user 2's avatar and
 * oddFlipImage is hidden when the flip ends.
 */
package com.cyvaza.tv.ui.activity.meet;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;

import com.cyvaza.j_libs.http.ImageLoader;

class FlipAnimationListener implements Animation.AnimationListener{

	final MeetActivity activity;
	FlipAnimationListener(MeetActivity act){
		this.activity = act;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		if(activity.currentIndex % 2 == 0){
			activity.oddFlipImage.setVisibility(View.INVISIBLE);
		}
		else{
			activity.evenFlipImage.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		if(activity.currentIndex % 2 == 0){
			activity.evenFlipImage.setVisibility(View.VISIBLE);
			activity.evenFlipImage.bringToFront();
			activity.headerLayout.requestLayout();
			//if 防止图片加载错误
			if(!TextUtils.isEmpty(activity.users.get(activity.currentIndex).avatarUrl)){
				// Skipped for the literal "null" as well as an empty URL, which leaves the view's
				// current image in place.
				if(!activity.users.get(activity.currentIndex).avatarUrl.equals("null")){
					ImageLoader.getInstance().displayImage(null, activity.users.get(activity.currentIndex).avatarUrl, activity.evenFlipImage, activity.partnerAvatarRes, activity.partnerAvatarRes);
				}
			}
		}
		else{
			activity.oddFlipImage.setVisibility(View.VISIBLE);
			activity.oddFlipImage.bringToFront();
			activity.headerLayout.requestLayout();
			if(!TextUtils.isEmpty(activity.users.get(activity.currentIndex).avatarUrl)) {
				if(!activity.users.get(activity.currentIndex).avatarUrl.equals("null")) {
					ImageLoader.getInstance().displayImage(null, activity.users.get(activity.currentIndex).avatarUrl, activity.oddFlipImage, activity.partnerAvatarRes, activity.partnerAvatarRes);
				}
			}
		}
	}

	
}
