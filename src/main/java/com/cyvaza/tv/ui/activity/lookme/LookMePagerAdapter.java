/*
 * Supplies one fragment per page of visitors, building each at most once and caching it in the
 * activity's pageFragments map by position. A new fragment gets its position, the page count and
 * that page's rows from pageDatas, so buildPageData must have run before the pager asks for items.
 */
package com.cyvaza.tv.ui.activity.lookme;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.ui.fragment.lookme.WhoLookMeItemFragment;


/**
 * @ClassName: LookMePagerAdapter
 * @Description: 他人看我的分页适配器
 */
class LookMePagerAdapter extends FragmentStatePagerAdapter {

	final WhoLookMeActivity activity;

	public LookMePagerAdapter(WhoLookMeActivity activity, int pageCount) {
		super(activity.getSupportFragmentManager());
		this.activity = activity;
		this.pageCount = pageCount;
	}

	/**
	 * Fixed at construction; getCount does not follow later changes to the activity's pageCount.
	 */
	private int pageCount;

	/**
	 * @Title: destroyItem
	 * @Description: 方法重写用来销毁超过缓存范围内的视图
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		WhoLookMeItemFragment fragment = this.activity.pageFragments.get(position);
		if (fragment != null) {
			// The fragment stays in the map, so getItem hands the same instance back when the page
			// returns.
			fragment.clearFocus();
		}
		super.destroyItem(container, position, object);
	}

	@Override
	public int getCount() {
		return this.pageCount;
	}

	@Override
	public Fragment getItem(int position) {
		JLog.logVerbose("WhoLookMeActivity", "getItem()  " + position);
		WhoLookMeItemFragment fragment = this.activity.pageFragments.get(position);
		if (fragment == null) {
			fragment = (WhoLookMeItemFragment) Fragment.instantiate(this.activity.context,
					WhoLookMeItemFragment.class.getName());
			fragment.currentPosition = position;
			fragment.itemCount = this.activity.pageCount;
			fragment.visitors.clear();
			fragment.visitors.addAll(this.activity.pageDatas.get(position));
			this.activity.pageFragments.put(position, fragment);
		}
		// This runs on every call, including for a cached fragment.
		fragment.restoreFocus();
		return fragment;
	}
}
