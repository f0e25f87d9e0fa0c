/*
 * While FocusManager.enabled is set, wraps the content given to setContentView in an inflated
 * remote control layout. It also routes navigation keys to the FocusManager singleton. onCreate
 * stores the screen size that the drag listener clamps the panel to. Subclasses therefore need to
 * call super.onCreate before setContentView. setContentView inflates the overlay, puts the content
 * in its container, and then calls bindViews. bindViews wires every button to one
 * FocusableActivityClickListener and the panel to a FocusableActivityTouchListener.
 */
package com.cyvaza.focus.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cyvaza.focus.control.FocusManager;
import com.cyvaza.focus.control.R;

public class J_FocusableActivity extends FragmentActivity {
	private Button upButton;
	private Button downButton;
	private Button leftButton;
	private Button rightButton;
	private Button okButton;
	private Button backButton;
	private Button menuButton;
	private LinearLayout remoteControlLayout = null;
	/**
	 * Drag bounds read by FocusableActivityTouchListener; both stay 0 until onCreate runs.
	 */
	int screenWidth = 0;
	int screenHeight = 0;
	/**
	 * One listener is shared by all seven buttons and tells them apart by view id.
	 */
	private View.OnClickListener buttonClickListener = new FocusableActivityClickListener(this);
	/**
	 * Looks up views inside the given overlay rather than through the activity, so it works before
	 * that overlay becomes the content view. Each call replaces the stored buttons and attaches a
	 * new touch listener.
	 */
	private void bindViews(View contentView) {
		remoteControlLayout = (LinearLayout) contentView
				.findViewById(R.id.jfocus_remote_control);
		// A clickable panel consumes the down event in its own touch handling, so it keeps
		// receiving the move events used for dragging.
		remoteControlLayout.setClickable(true);
		upButton = (Button) contentView.findViewById(R.id.jfocus_up);
		downButton = (Button) contentView.findViewById(R.id.jfocus_down);
		leftButton = (Button) contentView.findViewById(R.id.jfocus_left);
		rightButton = (Button) contentView.findViewById(R.id.jfocus_right);
		okButton = (Button) contentView.findViewById(R.id.jfocus_ok);
		backButton = (Button) contentView.findViewById(R.id.jfocus_back);
		menuButton = (Button) contentView.findViewById(R.id.jfocus_menu);
		upButton.setOnClickListener(buttonClickListener);
		downButton.setOnClickListener(buttonClickListener);
		leftButton.setOnClickListener(buttonClickListener);
		rightButton.setOnClickListener(buttonClickListener);
		okButton.setOnClickListener(buttonClickListener);
		backButton.setOnClickListener(buttonClickListener);
		menuButton.setOnClickListener(buttonClickListener);
		remoteControlLayout.setOnTouchListener(new FocusableActivityTouchListener(this));
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int keyCode = event.getKeyCode();
		// Only key-down events are taken over; key-up events for the same keys still reach
		// super.dispatchKeyEvent.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_MENU:
			case KeyEvent.KEYCODE_BACK:
			case KeyEvent.KEYCODE_HOME:
			case KeyEvent.KEYCODE_DPAD_UP:
			case KeyEvent.KEYCODE_DPAD_DOWN:
			case KeyEvent.KEYCODE_DPAD_LEFT:
			case KeyEvent.KEYCODE_DPAD_RIGHT:
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_VOLUME_DOWN:
			case KeyEvent.KEYCODE_VOLUME_UP:
			case KeyEvent.KEYCODE_ENTER:
			FocusManager.getInstance().handleKey(keyCode);
				// Returning true consumes the press, so neither the views nor the default handling
				// react to it as well.
				return true;
			default:
				break;
			}
		}
		return super.dispatchKeyEvent(event);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics DM = getResources().getDisplayMetrics();
		screenWidth = DM.widthPixels;
		// The height is reduced by 50 pixels before it is used as the bottom drag bound.
		screenHeight = DM.heightPixels - 50;

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}


	@Override
	public void setContentView(int layoutResID) {
		// Wrap the layout in the on-screen remote control overlay
		if (FocusManager.enabled) {
			// Inflated with no parent, so its root becomes the content view once it is passed to
			// super.setContentView.
			View v = getLayoutInflater().inflate(
					R.layout.j_focus_remote_control, null);
			View contentView = getLayoutInflater().inflate(layoutResID, null);
			RelativeLayout container = (RelativeLayout) v
					.findViewById(R.id.focus_ui_container);
			container.addView(contentView);
			bindViews(v);
			super.setContentView(v);
		} else {
			// Without the overlay there are no buttons or drag panel, although dispatchKeyEvent
			// still forwards keys.
			super.setContentView(layoutResID);
		}
	}

	@Override
	public void setContentView(View view) {
		if (FocusManager.enabled) {
			View v = getLayoutInflater().inflate(
					R.layout.j_focus_remote_control, null);
			RelativeLayout container = (RelativeLayout) v
					.findViewById(R.id.focus_ui_container);
			// Android's addView requires that the passed view has no parent yet.
			container.addView(view);
			bindViews(v);
			super.setContentView(v);
		} else {
			super.setContentView(view);
		}
	}
}
