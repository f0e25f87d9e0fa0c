/*
 * A ViewPager whose key dispatch never reaches the pager or its pages. Left and right D-pad events
 * are reported as handled and all other keys as unhandled, so keys cannot change pages.
 */
package com.cyvaza.tv.ui.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.cyvaza.j_libs.log.JLog;

/**
 * 继承ViewPager，并重写dispatchKeyEvent方法：按键事件不再交给ViewPager处理，左右方向键直接被消费。
 */
public class FragmentPager extends ViewPager {

	public FragmentPager(Context context) {
		super(context);
	}

	public FragmentPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean isConsume = false;
		if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT
				|| event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
			JLog.logVerbose("FFF",  "FragmentPager.dispatchKeyEvent()   keyCode = "+KeyEvent.KEYCODE_DPAD_LEFT);
			isConsume = true;
		}
		return isConsume;
	}
}
