/*
 * Keeps MeetRecordActivity in step with the ViewPager. On each page selection it stores
 * currentPage, which the focus listener reads. It then sets the arrows and asks the new page's
 * fragment to restore its focus.
 */
package com.cyvaza.tv.ui.activity.meet;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.ui.fragment.meet.MeetRecordItemFragment;

/**
 * 分页监听
 */
class MeetRecordPageListener implements ViewPager.OnPageChangeListener
{
    
    final MeetRecordActivity activity;
    
    MeetRecordPageListener(MeetRecordActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onPageScrollStateChanged(int state)
    {
        
    }
    
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
        
    }
    
    @Override
    public void onPageSelected(int position)
    {
        JLog.logDebug("MeetRecordActivity", "onPageSelected position=" + position);
        activity.currentPage = position;
        // Page 0 hides prevArrow, the page at pageCount - 1 hides nextArrow, and any page in
        // between shows both. INVISIBLE rather than GONE keeps the arrows' space in the layout.
        if (activity.currentPage == 0)
        {
            activity.prevArrow.setVisibility(View.INVISIBLE);
            activity.nextArrow.setVisibility(View.VISIBLE);
        }
        else if (activity.currentPage == activity.pageCount - 1)
        {
            activity.prevArrow.setVisibility(View.VISIBLE);
            activity.nextArrow.setVisibility(View.INVISIBLE);
        }
        else
        {
            activity.prevArrow.setVisibility(View.VISIBLE);
            activity.nextArrow.setVisibility(View.VISIBLE);
        }
        
        // 根据不同页面fragment重新获取焦点
        MeetRecordItemFragment fragment = activity.pageFragments.get(position);
        if (fragment != null)
        {
            fragment.restoreFocus();
        }
    }
    
}
