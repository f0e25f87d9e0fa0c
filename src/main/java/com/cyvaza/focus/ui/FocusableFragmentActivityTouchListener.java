/*
 * Drags the remote control panel of a J_FocusableFragmentActivity, the same way as the
 * J_FocusableActivity version. The difference is that every touch event's raw coordinates are
 * logged first. While FocusManager.enabled is set, ACTION_DOWN stores the raw point. Each
 * ACTION_MOVE moves the view by the change since that point, clamped to the activity's screen
 * size, and stores the new point.
 */
package com.cyvaza.focus.ui;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.cyvaza.focus.control.FocusManager;

class FocusableFragmentActivityTouchListener implements View.OnTouchListener{
	/**
	 * Screen-relative coordinates from the previous event, so each move applies only the step
	 * since then.
	 */
	int lastRawX;
	int lastRawY;
	final J_FocusableFragmentActivity activity;

	FocusableFragmentActivityTouchListener(J_FocusableFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// This runs before the enabled check, so it logs every touch even when focus control is
		// off.
		Log.i("FFF", "X = "+ event.getRawX() + ", Y = "+event.getRawY());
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
				if (right > activity.screenWidth) {
					right = activity.screenWidth;
					left = right - v.getWidth();
				}
				if (top < 0) {
					top = 0;
					bottom = top + v.getHeight();
				}
				// Example: with screenHeight 1870 and height 300, a bottom of 1900 becomes 1870
				// and top becomes 1570.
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
		// Returning false lets the clickable panel consume the event itself, so later move events
		// still arrive here.
		return false;
	}

}
