package com.cyvaza.tv.ui.activity.lookme;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.data.beans.profile.SearchResultItem;
import com.cyvaza.tv.ui.fragment.lookme.WhoLookMeItemFragment;

import java.util.Collection;

/**
 * @ClassName: LookMePagerAdapter
 * @Description: 他人看我的分页适配器
 */
class LookMePagerAdapter extends FragmentStatePagerAdapter {

	final WhoLookMeActivity activity;

	public LookMePagerAdapter(WhoLookMeActivity paramWhoLookMe, int paramInt) {
		super(paramWhoLookMe.getSupportFragmentManager());
		this.activity = paramWhoLookMe;
		this.pageCount = paramInt;
	}

	private int pageCount;

	/**
	 * @Title: destroyItem
	 * @Description: 方法重写用来销毁超过缓存范围内的视图
	 */
	@Override
	public void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject) {
		WhoLookMeItemFragment localFrag = this.activity.pageFragments.get(paramInt);
		if (localFrag != null) {
			localFrag.clearFocus();
		}
		super.destroyItem(paramViewGroup, paramInt, paramObject);
	}

	@Override
	public int getCount() {
		return this.pageCount;
	}

	@Override
	public Fragment getItem(int paramInt) {
		JLog.logVerbose("WhoLookMeActivity", "getItem()  " + paramInt);
		WhoLookMeItemFragment localFragmentItem = (WhoLookMeItemFragment) this.activity.pageFragments.get(paramInt);
		if (localFragmentItem == null) {
			localFragmentItem = (WhoLookMeItemFragment) Fragment.instantiate(this.activity.context,
					WhoLookMeItemFragment.class.getName());
			localFragmentItem.currentPosition = paramInt;
			localFragmentItem.itemCount = this.activity.pageCount;
			localFragmentItem.visitors.clear();
			localFragmentItem.visitors.addAll((Collection<? extends SearchResultItem>) this.activity.pageDatas.get(Integer
					.valueOf(paramInt)));
			this.activity.pageFragments.put(paramInt, localFragmentItem);
		}
		localFragmentItem.restoreFocus();
		return localFragmentItem;
	}
}
