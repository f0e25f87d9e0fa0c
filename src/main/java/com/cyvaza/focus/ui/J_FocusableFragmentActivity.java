/*
 * Base fragment activity that works like J_FocusableActivity. While FocusManager.enabled is set,
 * it puts the content given to setContentView inside an inflated remote control layout. It also
 * sends navigation key presses to the FocusManager singleton. onCreate records the screen size
 * used as drag bounds, so it needs to run before setContentView. bindViews then connects every
 * button to a FocusableFragmentActivityClickListener and the panel to a
 * FocusableFragmentActivityTouchListener.
 */
package com.cyvaza.focus.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cyvaza.focus.control.FocusManager;
import com.cyvaza.focus.control.R;

public class J_FocusableFragmentActivity extends FragmentActivity {
	
	private Button upButton;
	private Button downButton;
	private Button leftButton;
	private Button rightButton;
	private Button okButton;
	private Button backButton;
	private Button menuButton;
	private LinearLayout remoteControlLayout = null;
	/**
	 * Read by FocusableFragmentActivityTouchListener as the drag bounds; both are 0 before
	 * onCreate.
	 */
	int screenWidth = 0;
	int screenHeight = 0;
	/**
	 * Shared by all seven buttons; the listener picks the key by the clicked view's id.
	 */
	private View.OnClickListener buttonClickListener = new FocusableFragmentActivityClickListener(this);
	/**
	 * Searches the given overlay directly, so it can run before the overlay is attached. Calling
	 * it again replaces the stored buttons and the panel's touch listener.
	 */
	private void bindViews(View contentView) {
		remoteControlLayout = (LinearLayout) contentView
				.findViewById(R.id.jfocus_remote_control);
		// Being clickable lets the panel consume the down event, so the touch listener keeps
		// getting move events.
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
		remoteControlLayout.setOnTouchListener(new FocusableFragmentActivityTouchListener(this));
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int keyCode = event.getKeyCode();
		// Only key-down events are intercepted; the matching key-up events go to
		// super.dispatchKeyEvent unchanged.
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
				// Consumed here, so focused views and the default key handling never see these
				// presses.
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
		// The height is reduced by 50 pixels before it serves as the bottom drag bound.
		screenHeight = DM.heightPixels - 50;

	}
	
	@Override
	public void setContentView(int layoutResID) {
		// Wrap the layout in the on-screen remote control overlay
		if (FocusManager.enabled) {
			// The overlay is inflated without a parent and later becomes the whole content view.
			View v = getLayoutInflater().inflate(
					R.layout.j_focus_remote_control, null);
			View contentView = getLayoutInflater().inflate(layoutResID, null);
			RelativeLayout container = (RelativeLayout) v
					.findViewById(R.id.focus_ui_container);
			container.addView(contentView);
			// bindViews runs before super.setContentView because it only searches v.
			bindViews(v);
			super.setContentView(v);
		} else {
			// Focus control is off: the layout is used as is, but dispatchKeyEvent still forwards
			// keys.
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
			// The passed view must not already have a parent, or Android's addView refuses it.
			container.addView(view);
			bindViews(v);
			super.setContentView(v);
		} else {
			super.setContentView(view);
		}
	}
}
