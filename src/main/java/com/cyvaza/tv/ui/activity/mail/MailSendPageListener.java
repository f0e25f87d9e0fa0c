/*
 * Keeps MailSendActivity in step with the pager's selected page. It stores the position in
 * currentPage and sets the arrows for the first, last or a middle page. It then asks that page's
 * fragment to restore its focus. Scroll callbacks are ignored.
 */
package com.cyvaza.tv.ui.activity.mail;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.ui.fragment.mail.MailSendFragment;

class MailSendPageListener implements ViewPager.OnPageChangeListener {

    final MailSendActivity activity;

    MailSendPageListener(MailSendActivity activity) {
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
        JLog.logDebug("MailSendActivity", "onPageSelected position=" + position);
        activity.currentPage = position;
        // The first-page test runs first. With pageCount 1, position 0 hides the left arrow but
        // still shows the right arrow.
        if (activity.currentPage == 0) {
            activity.leftArrow.setVisibility(View.INVISIBLE);
            activity.rightArrow.setVisibility(View.VISIBLE);
        } else if (activity.currentPage == activity.pageCount - 1) {
            activity.leftArrow.setVisibility(View.VISIBLE);
            activity.rightArrow.setVisibility(View.INVISIBLE);
        } else {
            activity.leftArrow.setVisibility(View.VISIBLE);
            activity.rightArrow.setVisibility(View.VISIBLE);
        }
        // The map may have no fragment at this position, so the null check is needed before
        // restoring focus.
        MailSendFragment fragment = activity.pageFragments.get(position);
        if (fragment != null) {
            fragment.restoreFocus();
        }
    }

}
