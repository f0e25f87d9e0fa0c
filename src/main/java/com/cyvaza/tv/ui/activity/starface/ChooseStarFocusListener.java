/*
 * Passes focus-framework events to ChooseStarActivity. Back closes the activity. A scroll on the
 * letter pager records the letter position and moves the fragment pager there. When focus lands on
 * the name-list pager, the fragment for the current letter refreshes its focus. Presses and
 * key-downs are only logged.
 */
package com.cyvaza.tv.ui.activity.starface;

import android.view.View;

import com.cyvaza.focus.control.FocusCallback;
import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.R;
import com.cyvaza.tv.ui.fragment.starface.StarNameItemFragment;

/**
 * 选择明星FocusCallback
 */
class ChooseStarFocusListener implements FocusCallback {

	final ChooseStarActivity activity;

	ChooseStarFocusListener(ChooseStarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBack() {
		activity.finish();
	}

	@Override
	public void onPressEnd(View view) {
		JLog.logVerbose("ChooseStarActivity", "onViewClicked id = " + view.getId());

	}

	@Override
	public void onScroll(View view, int position) {
		if (view.getId() == R.id.letter_view_pager) {
			// letterPosition is updated before the pager moves, so onFocusChanged refreshes the
			// fragment of the page being scrolled to.
			activity.letterPosition = position;
			activity.fragmentPager.setCurrentItem(position,true);
		}

	}

	@Override
	public void onFocusChanged(View oldFocus, View newFocus) {
		JLog.logVerbose("ChooseStarActivity", "onFocusChange from " + oldFocus.getId() + " to " + newFocus.getId());
		if(newFocus.getId()==R.id.name_list_pager){
			// The fragment is looked up by letterPosition in the cache that
			// ChooseStarPagerAdapter.getItem fills. A page not yet built gives null and is
			// skipped.
			StarNameItemFragment fragment = (StarNameItemFragment) activity.fragments.get(activity.letterPosition);
			if (fragment != null) {
				fragment.refreshFocus();
			}
		}
	}

	@Override
	public void onKeyDown(View view, int direction) {
		JLog.logVerbose("ChooseStarActivity", "FocusLost id = " + view.getId() + " , Direction = " + direction);
	}

}
