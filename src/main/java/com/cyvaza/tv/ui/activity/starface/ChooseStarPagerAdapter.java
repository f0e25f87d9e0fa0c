/*
 * Supplies one StarNameItemFragment per letter to the fragment pager and caches each one in
 * activity.fragments by position, so the listeners can reach it. A new fragment gets its index and
 * a copy of that letter's names from letterMap. Before the pager destroys a page, that page's
 * fragment releases focus.
 */
package com.cyvaza.tv.ui.activity.starface;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.ui.fragment.starface.StarNameItemFragment;

import java.util.Collection;

/**
 * 明星主界面ViewPagerAdapter。
 */
class ChooseStarPagerAdapter extends FragmentStatePagerAdapter {

	final ChooseStarActivity activity;

	public ChooseStarPagerAdapter(ChooseStarActivity activity) {
		super(activity.getSupportFragmentManager());
		this.activity = activity;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The fragment stays in activity.fragments after it is destroyed, so a later getItem for
		// this position reuses the same instance.
		StarNameItemFragment fragment = (StarNameItemFragment) activity.fragments.get(position);
		if (fragment != null) {
			fragment.releaseFocus(); // 销毁之前释放焦点。
		}
		super.destroyItem(container, position, object);
	}

	@Override
	public int getCount() {
		// The page count comes from letters; a letter the server sent no names for gives an empty
		// page.
		return activity.letters.length;
	}

	@Override
	public Fragment getItem(int position) {
		JLog.logVerbose("ChooseStarActivity", "getItem()  " + position);
		// A cached fragment is returned as is. refreshFocus runs whether the fragment is new or
		// reused.
		StarNameItemFragment fragment = (StarNameItemFragment) activity.fragments.get(position);
		if (fragment == null) {
			fragment = (StarNameItemFragment) Fragment.instantiate(activity.context, StarNameItemFragment.class.getName());
			fragment.index = position;
			// Clearing before addAll makes the page hold exactly this letter's names. With no
			// letterMap entry, the page stays empty.
			fragment.starNames.clear();
			if (activity.letterMap.get(Integer.valueOf(position)) != null) {
				fragment.starNames.addAll((Collection) activity.letterMap.get(Integer.valueOf(position)));
			}
			activity.fragments.put(position, fragment);
		}
		fragment.refreshFocus();
		return fragment;
	}

}
