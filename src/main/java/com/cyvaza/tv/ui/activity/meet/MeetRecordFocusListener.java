/*
 * Focus callbacks for the meet record screen. Back closes the activity, and a press stores the
 * view id in focusId and forwards it to onButtonClick. A key that leaves an arrow hands focus into
 * the current page's fragment.
 */
package com.cyvaza.tv.ui.activity.meet;

import android.view.View;

import com.cyvaza.focus.control.FocusCallback;
import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.R;
import com.cyvaza.tv.ui.fragment.meet.MeetRecordItemFragment;

class MeetRecordFocusListener implements FocusCallback
{
    
    final MeetRecordActivity activity;
    
    MeetRecordFocusListener(MeetRecordActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onBack()
    {
        activity.finish();
    }
    
    @Override
    public void onPressEnd(View view)
    {
        activity.focusId = view.getId();
        activity.onButtonClick(view.getId());
    }
    
    @Override
    public void onScroll(View view, int position)
    {
        
    }
    
    @Override
    public void onFocusChanged(View oldFocus, View newFocus)
    {
    }
    
    @Override
    public void onKeyDown(View view, int direction)
    {
        JLog.logVerbose("FFF", "焦点丢失 id = " + view.getId() + " 操作方式" + direction);
        
        // Direction 3 from prevArrow focuses the first item of the current page, and direction 2
        // from nextArrow focuses its last item. In both cases focusId is set to the pager id. The
        // map lookup may return null, and that case is skipped.
        if (view.getId() == activity.prevArrow.getId() && direction == 3)
        {
            activity.focusId = R.id.focus_meet_record_fragment_pager;
            MeetRecordItemFragment fragment = activity.pageFragments.get(activity.currentPage);
            if (fragment != null)
            {
                fragment.focusFirstItem();
            }
        }
        
        if (view.getId() == activity.nextArrow.getId() && direction == 2)
        {
            activity.focusId = R.id.focus_meet_record_fragment_pager;
            MeetRecordItemFragment fragment = activity.pageFragments.get(activity.currentPage);
            if (fragment != null)
            {
                fragment.focusLastItem();
            }
        }
    }
}
