package com.cyvaza.tv.ui.fragment.meet;

import android.graphics.Color;
import android.view.View;

import com.cyvaza.focus.control.FocusCallback;
import com.cyvaza.focus.control.FocusManager;
import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.R;
import com.cyvaza.tv.ui.activity.meet.MeetRecordActivity;
import com.cyvaza.tv.utils.ScaleAnimations;

/**
 * Focus callbacks for one page of meet records. They write the chosen view id back into the
 * fragment's focusedId and request paging through the fragment's handler.
 */
class MeetRecordFocusListener implements FocusCallback {
    final MeetRecordItemFragment fragment;

    MeetRecordFocusListener(MeetRecordItemFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public void onBack() {
		JLog.logVerbose("MeetRecordItemFragment", "onBtnBackPressed");

        ((MeetRecordActivity)fragment.getActivity()).finish();
	}

	// 点击
	@Override
	public void onPressEnd(View mView) {
		fragment.focusedId = mView.getId();

		JLog.logVerbose("FFF", "onViewClicked id = " + mView.getId());
        fragment.handleItemClick(mView.getId());
	}

	@Override
	public void onScroll(View mView, int mScroll) {
		JLog.logVerbose("FFF", "列表第" + mScroll + "个被点击");
	}

	@Override
	public void onFocusChanged(View mLastView, View mView) {
        JLog.logVerbose("FFF", "onFocusChange from " + mLastView.getId() + " to " + mView.getId());

		// Focus is pushed back to the previous view only within this page's group,
		// "MeetRecordItemFragment" plus pageIndex. That name must match the one the fragment
		// registers.
		if (mView.getVisibility() != View.VISIBLE) {
			// 目标控件不可见, 焦点留在原控件
            fragment.focusedId = mLastView.getId();
            FocusManager.getInstance().requestFocusById(
                    "MeetRecordItemFragment" + fragment.pageIndex,
                    fragment.focusedId);
			return;

		}

		// 获取焦点
		mView.setBackgroundResource(R.drawable.item_bg_click);
		mLastView.setBackgroundColor(Color.TRANSPARENT);
		// bringToFront followed by requestLayout keeps the enlarged item drawn above its
		// neighbours.
		mView.bringToFront();
		fragment.rootView.requestLayout();
		ScaleAnimations.scaleFrom(mLastView, fragment.focusScale);
		ScaleAnimations.scaleTo(mView, fragment.focusScale);
	}

	// 失去焦点
	@Override
	public void onKeyDown(View mView, int mDirection) {
        JLog.logVerbose("FFF",
                "焦点丢失 id = " + mView.getId() + " 操作方式" + mDirection);

		// 2 为向上
		if (mDirection == 2) {
			// Only items 1 to 3, on any page except the first, post message 1 after 500 ms. Up
			// presses on other items get no paging here.
			if (fragment.pageIndex != 0) {// 不是第一页
				if (mView.getId() == fragment.itemLayout1.getId()
						|| mView.getId() == fragment.itemLayout2.getId()
						|| mView.getId() == fragment.itemLayout3.getId()) {
					ScaleAnimations.scaleFrom(mView,
							fragment.focusScale);
					mView.setBackgroundColor(Color.TRANSPARENT);

					fragment.handler.sendEmptyMessageDelayed(1, 500);// 延时发送消息 1
				}
			}
		}

		// 3 为向下
		if (mDirection == 3) {
            // pageIndex is 0-based, so with pageCount 4 only pages 0 to 2 pass. Only items 7 to 9
            // post message 2.
            if (fragment.pageIndex != fragment.pageCount - 1) {// 不是最后一页
				if (mView.getId() == fragment.itemLayout7.getId()
                        || mView.getId() == fragment.itemLayout8.getId()
                        || mView.getId() == fragment.itemLayout9.getId()) {
					ScaleAnimations.scaleFrom(mView,
                            fragment.focusScale);
					mView.setBackgroundColor(Color.TRANSPARENT);

					fragment.handler.sendEmptyMessageDelayed(2, 500);// 延时发送消息 2
				}
			}
		}
	}
}
