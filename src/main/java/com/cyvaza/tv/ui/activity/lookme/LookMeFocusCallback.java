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
	LookMeFocusCallback(WhoLookMeActivity paramWhoLookMe) {
		this.activity = paramWhoLookMe;
	}

	final WhoLookMeActivity activity;

	@Override
	public void onBack() {
		this.activity.finish();
	}

	@Override
	public void onFocusChanged(View paramView1, View paramView2) {
	}

	@Override
	public void onKeyDown(View paramView, int paramInt) {
		JLog.logVerbose(WhoLookMeActivity.class.getSimpleName(), "焦点丢失 id = " + paramView.getId() + " 操作方式" + paramInt);
		if ((paramView.getId() == this.activity.prevButton.getId()) && (paramInt == 3)) {
			this.activity.focusedViewId = R.id.posterPager;
			WhoLookMeItemFragment localWhoLookMeItemFragment1 = (WhoLookMeItemFragment) this.activity.pageFragments.get(this.activity.currentPage);
			if (localWhoLookMeItemFragment1 != null)
				localWhoLookMeItemFragment1.focusFirstItem();
		}
		if ((paramView.getId() == this.activity.nextButton.getId()) && (paramInt == 2)) {
			this.activity.focusedViewId = R.id.posterPager;
			WhoLookMeItemFragment localWhoLookMeItemFragment2 = (WhoLookMeItemFragment) this.activity.pageFragments.get(this.activity.currentPage);
			if (localWhoLookMeItemFragment2 != null)
				localWhoLookMeItemFragment2.focusBottomItem();
		}
	}

	@Override
	public void onPressEnd(View paramView) {
		this.activity.focusedViewId = paramView.getId();
		this.activity.handleClick(paramView.getId());
	}

	@Override
	public void onScroll(View paramView, int paramInt) {
	}

	
}
