/*
 * Key handling for the visitor screen's focus group. Back closes the activity, presses go to
 * handleClick, and leaving an arrow hands focus back into the current page's fragment. It reads
 * prevButton, nextButton, currentPage and pageFragments from the activity, so the hand-off needs
 * the current page's fragment to be cached already.
 */
package com.cyvaza.tv.ui.activity.lookme;

import android.view.View;

import com.cyvaza.focus.control.FocusCallback;
import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.R;
import com.cyvaza.tv.ui.fragment.lookme.WhoLookMeItemFragment;

/**
 * @ClassName: LookMeFocusCallback
 * @Description: 他人看我的键盘操作
 */
class LookMeFocusCallback implements FocusCallback {
	LookMeFocusCallback(WhoLookMeActivity activity) {
		this.activity = activity;
	}

	final WhoLookMeActivity activity;

	@Override
	public void onBack() {
		this.activity.finish();
	}

	@Override
	public void onFocusChanged(View oldFocus, View newFocus) {
	}

	@Override
	public void onKeyDown(View view, int direction) {
		JLog.logVerbose(WhoLookMeActivity.class.getSimpleName(), "焦点丢失 id = " + view.getId() + " 操作方式" + direction);
		// Direction 3 from the previous arrow focuses the page's first item, and direction 2 from
		// the next arrow focuses its bottom item. In both cases the recorded focus becomes the
		// pager, and no item is focused if the fragment is not cached yet.
		if ((view.getId() == this.activity.prevButton.getId()) && (direction == 3)) {
			this.activity.focusedViewId = R.id.posterPager;
			WhoLookMeItemFragment page = this.activity.pageFragments.get(this.activity.currentPage);
			if (page != null)
				page.focusFirstItem();
		}
		if ((view.getId() == this.activity.nextButton.getId()) && (direction == 2)) {
			this.activity.focusedViewId = R.id.posterPager;
			WhoLookMeItemFragment page = this.activity.pageFragments.get(this.activity.currentPage);
			if (page != null)
				page.focusBottomItem();
		}
	}

	@Override
	public void onPressEnd(View view) {
		this.activity.focusedViewId = view.getId();
		this.activity.handleClick(view.getId());
	}

	@Override
	public void onScroll(View view, int position) {
	}

	
}
