/*
 * Reacts to focus-manager events for one page of a meeting-record grid, reading and writing
 * MeetRecordItemFragment's fields directly. When focus moves, the old item is repainted and shrunk
 * and the new one is highlighted and enlarged. A press records the item id in focusedId and passes
 * it to handleItemClick. An up or down key from an edge row clears the highlight and posts message
 * 1 or 2 to the fragment's handler after 500 ms.
 */
package com.cyvaza.tv.ui.fragment.meet;

import android.graphics.Color;
import android.view.View;

import com.cyvaza.focus.control.FocusCallback;
import com.cyvaza.focus.control.FocusManager;
import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.R;
import com.cyvaza.tv.ui.activity.meet.MeetRecordActivity;
import com.cyvaza.tv.utils.ScaleAnimations;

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
	public void onPressEnd(View view) {
		// focusedId is written before handleItemClick runs, so that method already sees the
		// pressed id there.
		fragment.focusedId = view.getId();

		JLog.logVerbose("FFF", "onViewClicked id = " + view.getId());
        fragment.handleItemClick(view.getId());
	}

	@Override
	public void onScroll(View view, int position) {
		JLog.logVerbose("FFF", "列表第" + position + "个被点击");
	}

	@Override
	public void onFocusChanged(View oldFocus, View newFocus) {
        JLog.logVerbose("FFF", "onFocusChange from " + oldFocus.getId() + " to " + newFocus.getId());

		// Focus that lands on an invisible item is sent back to the old view through the page's
		// group id, "MeetRecordItemFragment" plus pageIndex, and the return skips all repainting.
		if (newFocus.getVisibility() != View.VISIBLE) {
			// 目标控件不可见, 焦点留在原控件
            fragment.focusedId = oldFocus.getId();
            FocusManager.getInstance().requestFocusById(
                    "MeetRecordItemFragment" + fragment.pageIndex,
                    fragment.focusedId);
			return;

		}

		// 获取焦点
		newFocus.setBackgroundResource(R.drawable.item_bg_click);
		oldFocus.setBackgroundColor(Color.TRANSPARENT);
		// bringToFront moves the enlarged view last in drawing order so it overlaps its
		// neighbours, and requestLayout on rootView makes the new child order take effect.
		newFocus.bringToFront();
		fragment.rootView.requestLayout();
		ScaleAnimations.scaleFrom(oldFocus, fragment.focusScale);
		ScaleAnimations.scaleTo(newFocus, fragment.focusScale);
	}

	// 失去焦点
	@Override
	public void onKeyDown(View view, int direction) {
        JLog.logVerbose("FFF",
                "焦点丢失 id = " + view.getId() + " 操作方式" + direction);

		// 2 为向上
		if (direction == 2) {
			if (fragment.pageIndex != 0) {// 不是第一页
				// Only the three ids checked here, items 1 to 3, post message 1, and only when
				// pageIndex is above 0.
				if (view.getId() == fragment.itemLayout1.getId()
						|| view.getId() == fragment.itemLayout2.getId()
						|| view.getId() == fragment.itemLayout3.getId()) {
					ScaleAnimations.scaleFrom(view,
							fragment.focusScale);
					view.setBackgroundColor(Color.TRANSPARENT);

					fragment.handler.sendEmptyMessageDelayed(1, 500);// 延时发送消息 1
				}
			}
		}

		// 3 为向下
		if (direction == 3) {
            // Example: with pageCount 4, pageIndex 3 is the last page, so items 7 to 9 post
            // nothing; on pages 0 to 2 they clear their highlight and post message 2.
            if (fragment.pageIndex != fragment.pageCount - 1) {// 不是最后一页
				if (view.getId() == fragment.itemLayout7.getId()
                        || view.getId() == fragment.itemLayout8.getId()
                        || view.getId() == fragment.itemLayout9.getId()) {
					ScaleAnimations.scaleFrom(view,
                            fragment.focusScale);
					view.setBackgroundColor(Color.TRANSPARENT);

					fragment.handler.sendEmptyMessageDelayed(2, 500);// 延时发送消息 2
				}
			}
		}
	}
}
