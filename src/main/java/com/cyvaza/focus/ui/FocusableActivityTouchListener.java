/*
 * Lets the user drag the remote control panel of a J_FocusableActivity while FocusManager.enabled
 * is set. ACTION_DOWN records the raw touch point. Each ACTION_MOVE shifts the view by the
 * distance since that point, clamps it to the activity's screenWidth and screenHeight, and records
 * the new point.
 */
package com.cyvaza.focus.ui;

import android.view.MotionEvent;
import android.view.View;

import com.cyvaza.focus.control.FocusManager;

class FocusableActivityTouchListener implements View.OnTouchListener {

	/**
	 * Raw coordinates are screen-relative, so they are not thrown off when the view moves under
	 * the finger.
	 */
	int lastRawX;
	int lastRawY;
	final J_FocusableActivity activity;

	FocusableActivityTouchListener(J_FocusableActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (FocusManager.enabled) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastRawX = (int) event.getRawX();
				lastRawY = (int) event.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				// Drag the panel, keeping it inside the screen bounds
				int dx = (int) event.getRawX() - lastRawX;
				int dy = (int) event.getRawY() - lastRawY;
				int left = v.getLeft() + dx;
				int top = v.getTop() + dy;
				int right = v.getRight() + dx;
				int bottom = v.getBottom() + dy;
				if (left < 0) {
					left = 0;
					right = left + v.getWidth();
				}
				// Example: with screenWidth 1080 and width 200, a left of 900 moved by 50 gives
				// right 1150, so right becomes 1080 and left becomes 880.
				if (right > activity.screenWidth) {
					right = activity.screenWidth;
					left = right - v.getWidth();
				}
				if (top < 0) {
					top = 0;
					bottom = top + v.getHeight();
				}
				if (bottom > activity.screenHeight) {
					bottom = activity.screenHeight;
					top = bottom - v.getHeight();
				}
				v.layout(left, top, right, bottom);
				 lastRawX=(int)event.getRawX();
				 lastRawY=(int)event.getRawY();
				break;
			case MotionEvent.ACTION_UP:
				break;
			}

		}
		// Returning false leaves the event to the panel's own touch handling.
		return false;
	}

}
