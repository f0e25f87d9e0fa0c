/*
 * Feeds MailSendActivity's pager from a map of fragments keyed by page position. The page count is
 * cached from the map's size each time a map is set, so the pager sees a new count only after
 * setFragments is followed by notifyDataSetChanged.
 */
package com.cyvaza.tv.ui.activity.mail;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.cyvaza.tv.ui.fragment.mail.MailSendFragment;

import java.util.HashMap;

class MailSendPagerAdapter extends FragmentStatePagerAdapter {

	private HashMap<Integer, MailSendFragment> fragments;
	private int count;
	final MailSendActivity activity;

	public MailSendPagerAdapter(MailSendActivity mailSendActivity,
			HashMap hashmap) {
		super(mailSendActivity.getSupportFragmentManager());
		activity = mailSendActivity;
		fragments = hashmap;
		// A null map means zero pages.
		if (fragments == null) {
			count = 0;
		} else {
			count = fragments.size();
		}
	}

	public void setFragments(HashMap<Integer, MailSendFragment> hashmap) {
		fragments = hashmap;
		if (fragments == null) {
			count = 0;
		} else {
			count = fragments.size();
		}

	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The fragment's focus is removed before the base class tears it down. Positions missing
		// from the map are skipped.
		MailSendFragment fragment = fragments.get(position);
		if (fragment !=null) {
			fragment.removeFocus();
		}
		super.destroyItem(container, position, object);
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Fragment getItem(int position) {
		// Returns null for any position that is not in the map.
		return fragments.get(position);
	}

}
