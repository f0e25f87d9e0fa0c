/*
 * Keeps MailAdminActivity in step with the pager's selected page. It stores the position in
 * currentPage and sets the arrows for the first, last or a middle page. It then asks that page's
 * fragment to restore its focus. Scroll callbacks are ignored.
 */
package com.cyvaza.tv.ui.activity.mail;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.ui.fragment.mail.MailAdminFragment;

class MailAdminPageListener implements ViewPager.OnPageChangeListener {

    final MailAdminActivity activity;

    MailAdminPageListener(MailAdminActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Do nothing here!
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Do nothing here!
    }

    @Override
    public void onPageSelected(int position) {
        JLog.logDebug("MailAdminActivity", "onPageSelected position=" + position);
        activity.currentPage = position;
        // The first-page test runs first. With loadedPageCount 1, position 0 hides the previous
        // arrow but still shows the next arrow.
        if (activity.currentPage == 0) {
            activity.prevArrow.setVisibility(View.INVISIBLE);
            activity.nextArrow.setVisibility(View.VISIBLE);
        } else if (activity.currentPage == activity.loadedPageCount - 1) {
            activity.prevArrow.setVisibility(View.VISIBLE);
            activity.nextArrow.setVisibility(View.INVISIBLE);
        } else {
            activity.prevArrow.setVisibility(View.VISIBLE);
            activity.nextArrow.setVisibility(View.VISIBLE);
        }

        // The map may have no fragment at this position, so the null check is needed before
        // restoring focus.
        MailAdminFragment fragment = activity.fragments.get(position);
        if (fragment != null) {
            fragment.restoreFocus();
        }
    }

}
