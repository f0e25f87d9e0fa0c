/*
 * Handles focus events for one three-photo page of MyPhotoFragment, reading its pageIndex,
 * pageCount, views and handler directly. When focus moves onto a visible photo, its 1-based
 * overall position goes to MyPhotoActivity.setIndex and the yellow, enlarged highlight moves to
 * it. When focus moves onto a hidden photo, nothing runs, so the old photo keeps its look. A key
 * that leaves the row clears the highlight and posts message 1 or 2 to MyPhotoHandler after 500
 * ms, and the handler then calls scrollPage(true) or scrollPage(false) on the activity. Back
 * finishes the activity, and presses are only logged.
 */
package com.cyvaza.tv.ui.fragment.profile;

import android.graphics.Color;
import android.view.View;

import com.cyvaza.focus.control.FocusCallback;
import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.R;
import com.cyvaza.tv.ui.activity.personal.center.MyPhotoActivity;
import com.cyvaza.tv.utils.ScaleAnimations;

class MyPhotoFocusListener implements FocusCallback {
    final MyPhotoFragment fragment;

    MyPhotoFocusListener(MyPhotoFragment fragment) {
        this.fragment = fragment;
    }

	/**
	 * 回退键
	 */
	@Override
	public void onBack() {
        ((MyPhotoActivity)fragment.getActivity()).finish();
	}

	@Override
	public void onPressEnd(View view) {
		JLog.logVerbose("FFF", "onViewClicked id = " + view.getId());
		if (view.getId() == R.id.PP_first) {
            JLog.logVerbose("FFF", "第" + fragment.pageIndex + "页的Button1被点击");
		}
		if (view.getId() == R.id.PP_second) {
            JLog.logVerbose("FFF", "第" + fragment.pageIndex + "页的Button2被点击");
		}
		if (view.getId() == R.id.PP_third) {
            JLog.logVerbose("FFF", "第" + fragment.pageIndex + "页的Button2被点击");
		}
	}

	@Override
	public void onScroll(View view, int position) {
		JLog.logVerbose("FFF", "列表第" + position + "个被点击");
	}

    @Override
    public void onFocusChanged(View oldFocus, View newFocus) {
        JLog.logVerbose("FFF", "onFocusChange from " + oldFocus.getId()
                + " to " + newFocus.getId());

        //仅处理可见的目标控件
        if (newFocus.getVisibility() == View.VISIBLE) {
            // Position is pageIndex * 3 plus the slot number, so PP_second on pageIndex 2 gives 2
            // * 3 + 2 = 8.
            if (newFocus.getId() == R.id.PP_first) {
                ((MyPhotoActivity)fragment.getActivity()).setIndex(fragment.pageIndex * 3 + 1);
            }
            if (newFocus.getId() == R.id.PP_second) {
                ((MyPhotoActivity)fragment.getActivity()).setIndex(fragment.pageIndex * 3 + 2);
            }
            if (newFocus.getId() == R.id.PP_third) {
                ((MyPhotoActivity)fragment.getActivity()).setIndex(fragment.pageIndex * 3 + 3);
            }

            newFocus.setBackgroundColor(Color.YELLOW);
            oldFocus.setBackgroundColor(Color.TRANSPARENT);
            newFocus.bringToFront();
            fragment.rootView.requestLayout();
            ScaleAnimations.scaleFrom(oldFocus, fragment.focusScale);
            ScaleAnimations.scaleTo(newFocus, fragment.focusScale);
        }
    }
	
	@Override
	public void onKeyDown(View view, int direction) {
        JLog.logVerbose("FFF", "FocusLost id = " + view.getId()
                + " , Direction = " + direction);

		// 2 为向上
		if (direction == 2) {
            // 第一页第一个不处理
            if (fragment.pageIndex == 0 && view.getId() == R.id.PP_first) {
                return;
            }

            ScaleAnimations.scaleFrom(view, fragment.focusScale);
            view.setBackgroundColor(Color.TRANSPARENT);

            // Every up press except the first photo of pageIndex 0 ends here, from any of the
            // three slots, because no slot check is made.
            fragment.handler.sendEmptyMessageDelayed(1, 500);
        }
        // 3 为向下
        else if (direction == 3) {
            // The >= test also counts the unset defaults as the last page, since pageIndex -1 and
            // pageCount -1 give -1 >= -2; with pageCount 1, pageIndex 0 is the last page.
            if (fragment.pageIndex >= fragment.pageCount - 1) {
                if (view.getId() != R.id.PP_third) {
                    ScaleAnimations.scaleFrom(view, fragment.focusScale);
                    view.setBackgroundColor(Color.TRANSPARENT);
                    fragment.handler.sendEmptyMessageDelayed(2, 500);
                } else {
                    // PP_third on the last page keeps its yellow background and scale, but it
                    // still posts message 2.
                    fragment.handler.sendEmptyMessageDelayed(2, 500);
                }
                return;
            } else {
                ScaleAnimations.scaleFrom(view, fragment.focusScale);
                view.setBackgroundColor(Color.TRANSPARENT);
                fragment.handler.sendEmptyMessageDelayed(2, 500);
            }
        } else {
            // Any direction other than 2 or 3 also clears the highlight and posts message 2 after
            // 500 ms.
            ScaleAnimations.scaleFrom(view, fragment.focusScale);
            view.setBackgroundColor(Color.TRANSPARENT);

            fragment.handler.sendEmptyMessageDelayed(2, 500);
        }
	}
}
