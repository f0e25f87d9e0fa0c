/*
 * Moves the album's selected index when a new page is selected, using the activity's scrolledRight
 * flag to pick the page's first or third slot.
 */
package com.cyvaza.tv.ui.activity.personal.center;

import android.support.v4.view.ViewPager;

/**
 * 用于监听 ViewPager 的滚动
 */
class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {

    final MyPhotoActivity activity;

    PhotoPageChangeListener(MyPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (activity.scrolledRight) {
            // With three photos per page, as in PhotoPagerAdapter.getCount, page 2 covers 1-based
            // indices 7 to 9: scrolling right selects 7, otherwise 9.
            activity.setIndex(3 * position + 1);
        } else {
            activity.setIndex(3 * position + 3);
        }
    }

}
