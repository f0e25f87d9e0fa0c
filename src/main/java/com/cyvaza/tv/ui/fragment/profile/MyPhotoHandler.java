package com.cyvaza.tv.ui.fragment.profile;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.cyvaza.focus.control.FocusManager;
import com.cyvaza.tv.R;
import com.cyvaza.tv.ui.activity.personal.center.MyPhotoActivity;
import com.cyvaza.tv.utils.ScaleAnimations;

/**
 * The no-argument Handler constructor binds to the constructing thread's Looper. Since this
 * handler touches views, the fragment must be created on the UI thread.
 */
class MyPhotoHandler extends Handler {
    final MyPhotoFragment fragment;

    MyPhotoHandler(MyPhotoFragment fragment) {
        super();
        this.fragment = fragment;
    }

	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
		// Message 0 comes from scheduleFocus. Messages 1 and 2 come from up and down keys 500 ms
		// after the press, and are ignored if getActivity() returns null when they arrive.
		case 0:
			FocusManager.getInstance().requestFocusById("PhotoFragment" + fragment.pageIndex, R.id.PP_first);

			fragment.photoFirst.bringToFront();
			fragment.rootView.requestLayout();
			ScaleAnimations.scaleTo(fragment.photoFirst, fragment.focusScale);
			fragment.photoFirst.setBackgroundColor(Color.YELLOW);
			break;
		case 1:
			if (fragment.getActivity() != null) {
				((MyPhotoActivity)fragment.getActivity()).scrollPage(true);
			}
			break;
		case 2:
			if (fragment.getActivity() != null) {
				((MyPhotoActivity)fragment.getActivity()).scrollPage(false);
			}
			break;
		default:
			break;
		}
	}
}
