/*
 * Supplies the follow-list pager with one fragment per page, reusing fragments cached in the
 * activity's fragmentMap so that each page position maps to a single instance. The page count is
 * fixed when the adapter is built, and every fragment it hands out has its focus restored.
 */
package com.cyvaza.tv.ui.activity.personal.center;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;
import android.view.ViewGroup;

import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.ui.fragment.selfcenter.MyFollowItemFragment;

/**
 * 关注页面的适配器
 */
class FollowPagerAdapter extends FragmentStatePagerAdapter {
    final MyFollowPeopleActivity activity;
    /**
     * Set once in the constructor; no method here changes it.
     */
    private int pageCount;

    public FollowPagerAdapter(MyFollowPeopleActivity activity, int count) {
        super(activity.getSupportFragmentManager());
        this.activity = activity;
        this.pageCount = count;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Log.i("AAA", "mAdapter.destroyItem() position = " + position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return this.pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        JLog.logVerbose("TTT", "getItem()  " + position);
        // If the fragment is cached it is returned. Otherwise a new one is created, tagged with
        // its page position and the activity's total page count, and stored.
        MyFollowItemFragment fragment = (MyFollowItemFragment) activity.fragmentMap.get(position);
        if (fragment == null) {
            fragment = (MyFollowItemFragment) Fragment.instantiate(activity.context, MyFollowItemFragment.class.getName());
            fragment.instanceId = position;
            fragment.currentPage = activity.pageCount;
            activity.fragmentMap.put(position, fragment);
        }
        // Runs for cached and new fragments alike.
        fragment.restoreFocus();
        return fragment;
    }
}
