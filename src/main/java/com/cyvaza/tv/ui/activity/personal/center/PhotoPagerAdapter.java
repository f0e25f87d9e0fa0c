/*
 * Builds the album pager at three photos per page from the activity's photoUrls, reusing fragments
 * cached in fragmentMap by position. Each time a page is requested, its fragment's slots are
 * cleared and refilled from the shared list. When a page is destroyed, its cached fragment drops
 * focus and photos but stays in the map for reuse.
 */
package com.cyvaza.tv.ui.activity.personal.center;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.cyvaza.tv.ui.fragment.profile.MyPhotoFragment;

/**
 * 我的相册的适配器
 */
class PhotoPagerAdapter extends FragmentStatePagerAdapter {
    final MyPhotoActivity activity;

    public PhotoPagerAdapter(MyPhotoActivity activity) {
        super(activity.getSupportFragmentManager());
        this.activity = activity;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        MyPhotoFragment fragment = (MyPhotoFragment) activity.fragmentMap.get(position);
        if (fragment != null) {
            fragment.clearFocus();
            fragment.clearPhotos();
        }
        // The fragment remains in fragmentMap after this, so getItem can hand the same instance
        // back.
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        int count = activity.photoUrls.size();
        // Ceiling division: 7 photos give 7 / 3 = 2 plus one partial page, so 3; 6 photos give 2;
        // an empty list gives 0.
        if (count % 3 == 0) {
            return count / 3;
        } else {
            return count / 3 + 1;
        }
    }

    @Override
    public Fragment getItem(int position) {
        MyPhotoFragment fragment = (MyPhotoFragment) activity.fragmentMap.get(position);
        if (fragment == null) {
            fragment = (MyPhotoFragment) Fragment.instantiate(activity.context, MyPhotoFragment.class.getName());
            fragment.pageIndex = position;
            fragment.imageSize = 2130837559;
            fragment.pageCount = activity.pageCount;
            activity.fragmentMap.put(position, fragment);
        }
        // Clearing first keeps photos from an earlier fill out of slots that receive no new URL.
        fragment.clearPhotos();
        for (int index = 0; index < fragment.photoUrls.length; index++) {
            // Slots map to consecutive list positions: with three slots, page 2 takes indices 6, 7
            // and 8, and with 7 photos only slot 0 is filled.
            int realIndex = fragment.photoUrls.length * position + index;
            if (realIndex < activity.photoUrls.size()) {
                fragment.photoUrls[index] = (String) activity.photoUrls.get(realIndex);
            }
        }
        return fragment;
    }

}
