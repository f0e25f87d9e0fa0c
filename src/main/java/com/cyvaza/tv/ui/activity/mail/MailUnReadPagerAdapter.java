/*
 * Feeds the unread pager from the activity's page map. Its count changes only when setFragments
 * runs, and each page is asked to drop its focus before the pager destroys it.
 */
package com.cyvaza.tv.ui.activity.mail;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.cyvaza.tv.ui.fragment.mail.MailUnReadFragment;

import java.util.HashMap;

/**
 * Serves the unread pages from a map keyed by page index; the count is cached by setFragments.
 */
class MailUnReadPagerAdapter extends FragmentStatePagerAdapter {

    private HashMap<Integer, MailUnReadFragment> fragments;

    private int count;

    MailUnReadPagerAdapter(MailUnReadActivity activity, HashMap<Integer, MailUnReadFragment> fragments) {
        super(activity.getSupportFragmentManager());
        setFragments(fragments);
    }

    public void setFragments(HashMap<Integer, MailUnReadFragment> fragments) {
        this.fragments = fragments;
        // A null map counts as zero pages. Otherwise the count is the map's size, which equals
        // pageCount because the keys run 0 to pageCount - 1.
        this.count = fragments == null ? 0 : fragments.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        MailUnReadFragment fragment = fragments.get(position);
        if (fragment != null) {
            // Focus is removed first, so a page leaving the pager does not keep it.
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
        return fragments.get(position);
    }
}
