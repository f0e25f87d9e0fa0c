/*
 * Focus callback for the pay WebActivity. The back key finishes the activity, key-down and scroll
 * events are only logged at verbose level, and focus-change and press-end events are ignored.
 */
package com.cyvaza.tv.ui.activity.pay;

import android.view.View;

import com.cyvaza.focus.control.FocusCallback;
import com.cyvaza.j_libs.log.JLog;

class PayFocusListener implements FocusCallback {
    final WebActivity activity;

    PayFocusListener(WebActivity webActivity) {
        super();
        activity = webActivity;
    }

	@Override
	public void onBack() {
		// Back ends the pay screen outright, with no confirmation.
		activity.finish();
		
	}

	@Override
	public void onFocusChanged(View oldFocus, View newFocus) {
		
		
	}

	@Override
	public void onKeyDown(View view, int direction) {
		JLog.logVerbose("FFF", "焦点丢失 id = "+ view.getId() + " 操作方式"+ direction);
		
	}

	@Override
	public void onPressEnd(View view) {
		
		
	}

	@Override
	public void onScroll(View view, int position) {
		JLog.logVerbose("FFF", "列表第"+ position + "个被点击");
		
	}
}
