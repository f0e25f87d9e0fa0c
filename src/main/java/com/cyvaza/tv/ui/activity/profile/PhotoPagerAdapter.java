/*
 * Supplies one PhotoFragment per pager page and reuses instances cached in
 * PhotoActivity.fragments. Each fragment is filled with its slice of photoList. The page count is
 * the list size divided by three, rounded up.
 */
package com.cyvaza.tv.ui.activity.profile;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.cyvaza.tv.R;
import com.cyvaza.tv.ui.fragment.profile.PhotoFragment;

class PhotoPagerAdapter extends FragmentStatePagerAdapter {
	final PhotoActivity activity;

	public PhotoPagerAdapter(PhotoActivity activity) {
		super(activity.getSupportFragmentManager());
		this.activity = activity;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		PhotoFragment photoFragment = activity.fragments.get(position);
		if (photoFragment != null) {
			photoFragment.clearFocus();
			photoFragment.clearPhotos();
		}
		super.destroyItem(container, position, object);
	}

	@Override
	public int getCount() {
		return activity.photoList.size() % 3 == 0 ? activity.photoList.size() / 3 : activity.photoList.size() / 3 + 1;
	}

	@Override
	public Fragment getItem(int index) {
		// A cached fragment keeps the pageIndex, imageSize and pageCount set when it was first
		// created.
		PhotoFragment fragment = activity.fragments.get(index);
		if (fragment == null) {
			fragment = (PhotoFragment) Fragment.instantiate(activity.context, PhotoFragment.class.getName());
			fragment.pageIndex = index;
			fragment.imageSize = R.drawable.photo_loading_big;
			fragment.pageCount = activity.pageCount;
			activity.fragments.put(index, fragment);
		}
		fragment.clearPhotos();
		// fill this page's slots with the matching photos
		for (int i = 0; i < fragment.photoUrls.length; i++) {
			int volIndex = fragment.photoUrls.length * index + i;
			if (volIndex < activity.photoList.size()) {
				fragment.photoUrls[i] = activity.photoList.get(volIndex);
			}
		}
		return fragment;
	}
}
