/*
 * Runs delayed UI work for a LuckItemFragment on the thread that created it, since the no-argument
 * Handler binds to that thread's Looper. Message 0 restores focus in the fragment's group and
 * reapplies the first card's highlight and label when that card is focused. Messages 1 and 2 call
 * the host LuckActivity's moveToPage with true or false.
 */
package com.cyvaza.tv.ui.fragment.match;

import android.os.Handler;
import android.os.Message;

import com.cyvaza.focus.control.FocusManager;
import com.cyvaza.tv.R;
import com.cyvaza.tv.ui.activity.match.LuckActivity;
import com.cyvaza.tv.utils.ScaleAnimations;

class LuckItemHandler extends Handler
{

	final LuckItemFragment owner;

	LuckItemHandler(LuckItemFragment fragment)
	{
		super();
		owner = fragment;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		default:
			break;
		case 0:
			FocusManager.getInstance().requestFocusById("LuckItemFragment" + owner.index, owner.focusedId);
			if (owner.focusedId == 2131624244){ //第一个按钮
				owner.firstItem.bringToFront();
				owner.rootView.requestLayout();
				ScaleAnimations.scaleTo(owner.firstItem, owner.focusScale);
				owner.firstItem.setBackgroundResource(R.drawable.home_addsheng_bg);
				owner.showLabel(2131624244);
			}
			break;
		case 1:
			// The fragment may be detached by the time a message runs, so a null activity skips
			// the page change.
			if ((LuckActivity) owner.getActivity() != null)
				((LuckActivity) owner.getActivity()).moveToPage(true);
			break;
		case 2:
			if ((LuckActivity) owner.getActivity() != null)
				((LuckActivity) owner.getActivity()).moveToPage(false);
			break;
		}
	}
}
