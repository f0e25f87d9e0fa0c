/*
 * Builds LuckActivity's pages from the activity's shared state. The count is the activity's
 * pageCount. Each page is a LuckItemFragment cached in activity.fragments by position and filled
 * with its slice of matchList. A cached page is reused and refilled on every getItem call.
 */
package com.cyvaza.tv.ui.activity.match;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.cyvaza.tv.R;
import com.cyvaza.tv.ui.fragment.match.LuckItemFragment;

class LuckPagerAdapter extends FragmentStatePagerAdapter {

	final LuckActivity activity;

	public LuckPagerAdapter(LuckActivity luckactivity) {
		super(luckactivity.getSupportFragmentManager());
		activity = luckactivity;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The cached page has its focus and items cleared before the base class destroys it. The
		// map entry is kept, so getItem reuses it later.
		LuckItemFragment frag = (LuckItemFragment)activity.fragments.get(position);
		
		if (frag != null) {
			frag.clearFocus();
			frag.clearItems();
		}
		super.destroyItem(container, position, object);
	}

	@Override
	public int getCount() {
		return activity.pageCount;
	}

	@Override
	public Fragment getItem(int position) {
		LuckItemFragment frag = (LuckItemFragment)activity.fragments.get(position);

		// A new page records its position and the current pageCount, and is cached before being
		// filled.
		if (frag == null) {
			frag=(LuckItemFragment)Fragment.instantiate(activity.context, LuckItemFragment.class.getName());
			frag.index = position;
			frag.pendingIndex = activity.pageCount;
			frag.imageSize = R.drawable.default_bkg;
			activity.fragments.put(position, frag);
		}
		
		// clearItems runs before the slots are filled, and any slot whose index falls past the end
		// of matchList is not assigned.
		frag.clearItems();

		for (int i = 0; i < frag.items.length; i++) {
			// Page p starts at items.length * p. With three slots, page 2 takes matches 6, 7 and
			// 8, and with 7 matches only index 6 is filled.
			int itemIndex = frag.items.length * position + i;
			if (itemIndex < activity.matchList.size()) {
				frag.items[i] = activity.matchList.get(itemIndex);
			}
		}
		return frag;
	}

}
