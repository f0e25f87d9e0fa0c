/*
 * Supplies the activity's map of SearchResultFragment, keyed by page position, to a ViewPager
 * through FragmentStatePagerAdapter. setFragments replaces the map and caches its size as the
 * count, and the caller then calls notifyDataSetChanged. When the adapter destroys a page, it
 * first removes that fragment's focus group.
 */
package com.cyvaza.tv.ui.activity.search;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.cyvaza.tv.ui.fragment.search.SearchResultFragment;

import java.util.HashMap;

class SearchResultPagerAdapter extends FragmentStatePagerAdapter {

    private HashMap<Integer, SearchResultFragment> fragments;
    /**
     * Cached map size, updated only by the constructor and setFragments, so edits made to the map
     * in place are not reflected in getCount.
     */
    private int count;

    final SearchResultActivity activity;

    public SearchResultPagerAdapter(final SearchResultActivity activity, final HashMap<Integer, SearchResultFragment> fragments) {
        super(activity.getSupportFragmentManager());
        this.activity = activity;
        this.fragments = fragments;
        this.count = fragments == null ? 0 : fragments.size();
    }

    public void setFragments(final HashMap<Integer, SearchResultFragment> fragments) {
        this.fragments = fragments;
        this.count = fragments == null ? 0 : fragments.size();
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        // The fragment's focus group is removed before the page is torn down. A position with no
        // entry in the map skips this.
        SearchResultFragment fragment = fragments.get(position);
        if (fragment != null) {
            fragment.removeFocusGroup();
        }
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns null when the map has no fragment at this position.
        return fragments.get(position);
    }

}
