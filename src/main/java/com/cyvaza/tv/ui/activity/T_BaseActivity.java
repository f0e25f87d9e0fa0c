/*
 * Every screen records itself as the app's current activity each time it resumes, after the parent
 * class's resume has run.
 */
package com.cyvaza.tv.ui.activity;

import com.cyvaza.focus.ui.J_FocusableFragmentActivity;
import com.cyvaza.tv.T_Application;

/**
 * Base of every screen: D-pad keys reach FocusManager through J_FocusableFragmentActivity, and the
 * screen in front is kept in T_Application.currentActivity, which DialogUtil reads.
 */
public class T_BaseActivity extends J_FocusableFragmentActivity {

	@Override
	protected void onResume() {
		super.onResume();
		T_Application.currentActivity = this;
	}
}
