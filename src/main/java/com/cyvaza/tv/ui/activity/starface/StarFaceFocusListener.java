package com.cyvaza.tv.ui.activity.starface;

import android.view.View;

import com.cyvaza.focus.control.FocusCallback;
import com.cyvaza.j_libs.log.JLog;

/**
 * Focus callbacks for StarFaceActivity. A press stores the pressed view's id in focusedId before
 * the click is handled.
 */
class StarFaceFocusListener implements FocusCallback {
	final StarFaceActivity activity;

	StarFaceFocusListener(StarFaceActivity paramStarFaceActivity) {
		this.activity = paramStarFaceActivity;
	}

	@Override
	public void onBack() {
		activity.finish();
	}

	@Override
	public void onScroll(View paramView, int paramInt) {
	}

	@Override
	public void onPressEnd(View paramView) {
		activity.focusedId = paramView.getId();
		activity.onItemSelected(paramView.getId());
	}

	@Override
	public void onFocusChanged(View paramView1, View paramView2) {
		paramView2.setBackgroundResource(2130837645);
		paramView1.setBackgroundColor(0);
	}

	@Override
	public void onKeyDown(View paramView, int paramInt) {
		JLog.logVerbose("FFF", "焦点丢失 id = " + paramView.getId() + " 操作方式" + paramInt);
		// Codes 0 and 1 leave the background as it is. So do code 2 on view 2131624165 and code 3
		// on view 2131624166. Any other case clears the background to transparent.
		if ((paramInt != 0) && (paramInt != 1)) {
			if ((paramInt == 2) && (paramView.getId() == 2131624165)) {
				return;
			}
			if ((paramInt == 3) && (paramView.getId() == 2131624166)) {
				return;
			}
			paramView.setBackgroundColor(0);
		}
	}
}
