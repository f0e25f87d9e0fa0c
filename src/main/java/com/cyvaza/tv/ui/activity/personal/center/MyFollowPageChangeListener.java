/*
 * Page-change listener for MyFollowPeopleActivity. On each selected page it records the page as
 * the activity's currentPage, shows only the arrows that have somewhere to go, and asks that
 * page's fragment to restore its focus. Scroll and scroll-state events are ignored.
 */
package com.cyvaza.tv.ui.activity.personal.center;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.ui.fragment.selfcenter.MyFollowItemFragment;

class MyFollowPageChangeListener implements ViewPager.OnPageChangeListener {
    final MyFollowPeopleActivity activity;

    MyFollowPageChangeListener(MyFollowPeopleActivity followActivity) {
        super();
        activity = followActivity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        JLog.logDebug("MyFollowPeopleActivity", (new StringBuilder("onPageSelected position=")).append(position).toString());
        activity.currentPage = position;
        // The first page hides the back arrow and the last page hides the forward one; page 0 is
        // tested first.
        if (activity.currentPage == 0) {
            activity.prevArrow.setVisibility(View.INVISIBLE);
            activity.nextArrow.setVisibility(View.VISIBLE);
        } else if (activity.currentPage == -1 + activity.pageCount) {
            activity.prevArrow.setVisibility(View.VISIBLE);
            activity.nextArrow.setVisibility(View.INVISIBLE);
        } else {
            activity.prevArrow.setVisibility(View.VISIBLE);
            activity.nextArrow.setVisibility(View.VISIBLE);
        }
        // The fragment may not be in fragmentMap yet; in that case no focus is restored.
        MyFollowItemFragment myfollowitemfragment = (MyFollowItemFragment)activity.fragmentMap.get(position);
        if (myfollowitemfragment != null) {
            myfollowitemfragment.restoreFocus();
        }
    }
}
