/*
 * Applies UI changes to MailUnReadActivity from posted messages. What 1 pushes pageFragments into
 * the adapter and refreshes it. What 2 hides the left arrow, 3 hides the right arrow and 4 shows
 * the left arrow. Any other code is ignored.
 */
package com.cyvaza.tv.ui.activity.mail;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class MailUnReadHandler extends Handler {

	final MailUnReadActivity activity;

	MailUnReadHandler(MailUnReadActivity mailUnReadActivity) {
		// The no-argument Handler constructor binds to the looper of the creating thread, so
		// messages are handled on that thread.
		super();
		activity = mailUnReadActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 3:
			activity.rightArrow.setVisibility(View.INVISIBLE);
			break;

		case 2:
			activity.leftArrow.setVisibility(View.INVISIBLE);
			break;

		case 1:
			activity.pagerAdapter.setFragments(activity.pageFragments);
			activity.pagerAdapter.notifyDataSetChanged();
			break;

		case 4:
			activity.leftArrow.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}
}
