/*
 * Feeds the activity's map of SearchOnlineFragment, keyed by page position, to a ViewPager through
 * FragmentStatePagerAdapter. setFragments swaps in the map and caches its size as the page count.
 * The caller must still call notifyDataSetChanged for the pager to pick up the change.
 */
package com.cyvaza.tv.ui.activity.search;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.cyvaza.tv.ui.fragment.search.SearchOnlineFragment;

import java.util.HashMap;

class SearchOnlinePagerAdapter extends FragmentStatePagerAdapter {

    private HashMap<Integer, SearchOnlineFragment> fragments;
    /**
     * Cached map size. It changes only through the constructor or setFragments, so adding to the
     * map in place does not change getCount.
     */
    private int count;

    final SearchOnlineActivity activity;

    public SearchOnlinePagerAdapter(final SearchOnlineActivity activity, final HashMap<Integer, SearchOnlineFragment> fragments) {
        super(activity.getSupportFragmentManager());
        this.activity = activity;
        this.fragments = fragments;
        this.count = fragments == null ? 0 : fragments.size();
    }

    public void setFragments(final HashMap<Integer, SearchOnlineFragment> fragments) {
        this.fragments = fragments;
        this.count = fragments == null ? 0 : fragments.size();
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        // Focus is released before the state adapter destroys the page. A position with no entry
        // in the map skips this step.
        final SearchOnlineFragment fragment = fragments.get(position);
        if (fragment != null) {
            fragment.releaseFocus();
        }
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns null for a position that has no entry in the map.
        return fragments.get(position);
    }

}
