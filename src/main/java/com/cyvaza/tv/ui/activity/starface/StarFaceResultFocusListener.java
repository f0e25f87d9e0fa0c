/*
 * Focus and press handling for StarFaceResultActivity. A press does nothing while results is
 * empty. Otherwise view 2131624174 submits the current group's ids, view 2131624176 steps to the
 * next group, and any other view goes to selectAvatar. autoLoad gates submitting:
 * ActionResponseCallback clears it after a successful submit, and loading a group sets it again.
 */
package com.cyvaza.tv.ui.activity.starface;

import android.graphics.Color;
import android.view.View;

import com.cyvaza.focus.control.FocusCallback;
import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.utils.DialogUtil;
import com.cyvaza.tv.utils.ScaleAnimations;
import com.cyvaza.tv.utils.ToastUtil;

class StarFaceResultFocusListener implements FocusCallback {
	final StarFaceResultActivity activity;

	StarFaceResultFocusListener(StarFaceResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBack() {
		activity.finish();
	}

	@Override
	public void onScroll(View view, int position) {
	}

	@Override
	public void onPressEnd(View view) {
		if ((activity.results == null) || (activity.results.size() == 0)) {
			return;
		}
		activity.focusedId = view.getId();
		DialogUtil.dispatchEvent(1, "点击事件", 2131427734);
		if (view.getId() == 2131624174) {
			JLog.logVerbose("StarFaceResultActivity", "点击有眼缘");
			// After a successful submit, a second press shows this toast until another group
			// loads.
			if (!activity.autoLoad) {
				ToastUtil.showToast(2131427472, false);
				return;
			}
			activity.submitStarIds();
			return;
		}
		if (view.getId() == 2131624176) {
			DialogUtil.dispatchEvent(1, "点击事件", 2131427735);
			JLog.logVerbose("StarFaceResultActivity", "点击下一组");
			// With pageNumber 2, a press on row 0 moves to row 1 and a press on row 1 shows the
			// end toast; with pageNumber 0 the test 0 < -1 fails at once.
			if (activity.currentRow < activity.pageNumber - 1) {
				activity.currentRow++;
				activity.loadAvatarImages(activity.currentRow);
				if (!activity.autoLoad) {
					activity.autoLoad = true;
				}
			} else {
				ToastUtil.showToast(2131427473, false);
			}
		} else {
			activity.selectAvatar(view.getId());
		}
	}

	@Override
	public void onFocusChanged(View oldFocus, View newFocus) {
		if ((newFocus.getId() != 2131623986) && (newFocus.getId() != 2131623990)
				&& (newFocus.getId() != 2131623991) && (newFocus.getId() != 2131624181)
				&& (newFocus.getId() != 2131624182) && (newFocus.getId() != 2131624183)) {
			newFocus.setBackgroundResource(2130837532);
		}
		oldFocus.setBackgroundColor(Color.TRANSPARENT);
		// Bringing the view to the front lets its enlarged scale draw over its siblings, and
		// leftPanel then lays out again for the new child order.
		newFocus.bringToFront();
		activity.leftPanel.requestLayout();
		ScaleAnimations.scaleFrom(oldFocus, activity.focusScale);
		ScaleAnimations.scaleTo(newFocus, activity.focusScale);
	}

	@Override
	public void onKeyDown(View view, int direction) {
		JLog.logVerbose("StarFaceResultActivity", "焦点丢失 id = " + view.getId() + " 操作方式" + direction);
	}
}
