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
	public void onPressEnd(View v) {
		JLog.logVerbose("ChooseStarActivity", "onViewClicked id = " + v.getId());

	}

	@Override
	public void onScroll(View gourpView, int itemIndex) {
		if (gourpView.getId() == R.id.letter_view_pager) {
			// letterPosition is updated before the pager moves, so onFocusChanged refreshes the
			// fragment of the page being scrolled to.
			activity.letterPosition = itemIndex;
			activity.fragmentPager.setCurrentItem(itemIndex,true);
		}

	}

	@Override
	public void onFocusChanged(View v1, View v2) {
		JLog.logVerbose("ChooseStarActivity", "onFocusChange from " + v1.getId() + " to " + v2.getId());
		// Only focus entering the name content area refreshes the current page's fragment; other
		// moves change nothing.
		if(v2.getId()==R.id.name_list_pager){
			StarNameItemFragment fragment = (StarNameItemFragment) activity.fragments.get(activity.letterPosition);
			if (fragment != null) {
				fragment.refreshFocus();
			}
		}
	}

	@Override
	public void onKeyDown(View v, int direction) {
		JLog.logVerbose("ChooseStarActivity", "FocusLost id = " + v.getId() + " , Direction = " + direction);
	}

}
