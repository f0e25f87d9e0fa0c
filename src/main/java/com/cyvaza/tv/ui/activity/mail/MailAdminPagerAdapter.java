/*
 * Serves MailAdminFragment pages to the pager from a map keyed by page index. The activity owns
 * the map and replaces it through setFragments. The count is cached whenever a map is set. If the
 * map grows, setFragments must be called again before notifyDataSetChanged, or the pager keeps the
 * old size.
 */
package com.cyvaza.tv.ui.activity.mail;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.cyvaza.tv.ui.fragment.mail.MailAdminFragment;

import java.util.HashMap;

class MailAdminPagerAdapter extends FragmentStatePagerAdapter {

    final MailAdminActivity activity;

    private HashMap<Integer, MailAdminFragment> fragments;

    private int count;

    public MailAdminPagerAdapter(MailAdminActivity activity, HashMap fragments) {
        super(activity.getSupportFragmentManager());
        this.activity = activity;
        this.fragments = fragments;
        // A null map gives zero pages.
        this.count =  fragments == null ? 0 : fragments.size();
    }

    public void setFragments(HashMap<Integer, MailAdminFragment> fragments) {
        this.fragments = fragments;
        this.count = fragments == null ? 0 : fragments.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = fragments.get(position);
        if (fragment != null) {
            MailAdminFragment oldFragment = (MailAdminFragment) fragment;
            // The fragment's focus registration is removed before the state adapter releases it.
            oldFragment.unregisterFocus();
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
