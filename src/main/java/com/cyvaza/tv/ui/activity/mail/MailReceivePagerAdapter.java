/*
 * Serves MailReceiveFragment pages to the pager from a map keyed by page index. The activity owns
 * the map and replaces it through setFragments. The count is cached whenever a map is set. If the
 * map grows, setFragments must be called again before notifyDataSetChanged, or the pager keeps the
 * old size.
 */
package com.cyvaza.tv.ui.activity.mail;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.cyvaza.tv.ui.fragment.mail.MailReceiveFragment;

import java.util.HashMap;

class MailReceivePagerAdapter extends FragmentStatePagerAdapter {

    final MailReceiveActivity activity;

    private HashMap<Integer, MailReceiveFragment> fragments;

    private int count;

    public MailReceivePagerAdapter(MailReceiveActivity activity, HashMap fragments) {
        super(activity.getSupportFragmentManager());
        this.activity = activity;
        this.fragments = fragments;
        // A null map gives zero pages.
        this.count = fragments == null ? 0 : fragments.size();
    }

    public void setFragments(HashMap<Integer, MailReceiveFragment> fragments) {
        this.fragments = fragments;
        this.count = fragments == null ? 0 : fragments.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        MailReceiveFragment fragment = fragments.get(position);
        if (fragment != null) {
            // The fragment's focus is removed before the state adapter releases it.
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
        // Returns null when the map has no entry for this position.
        return fragments.get(position);
    }

}
