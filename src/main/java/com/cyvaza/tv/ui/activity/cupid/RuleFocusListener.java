/*
 * Focus callback for the rule page: back logs and finishes CupidRuleActivity, key-down logs the
 * view id and direction, and presses, scrolls and focus changes do nothing.
 */
package com.cyvaza.tv.ui.activity.cupid;

import android.view.View;

import com.cyvaza.focus.control.FocusCallback;
import com.cyvaza.j_libs.log.JLog;

 class RuleFocusListener implements FocusCallback {

	final CupidRuleActivity ruleActivity;

	RuleFocusListener(CupidRuleActivity activity) {
		super();
		this.ruleActivity = activity;
	}

	@Override
	public void onBack() {
		JLog.logVerbose("CupidRuleActivity", "onBtnBackPressed");
		ruleActivity.finish();
	}

	@Override
	public void onPressEnd(View view) {

	}

	@Override
	public void onScroll(View view, int position) {

	}

	@Override
	public void onFocusChanged(final View oldView,
			final View newView) {

	}

	@Override
	public void onKeyDown(View view, int direction) {
		JLog.logVerbose("CupidRuleActivity",
				"焦点丢失 id = " + view.getId() + " 操作方式" + direction);
	}

}
