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
    public void onPressEnd(View v)
    {
        activity.focusId = v.getId();
        activity.onButtonClick(v.getId());
    }
    
    @Override
    public void onScroll(View v, int m)
    {
        
    }
    
    @Override
    public void onFocusChanged(View lastOnFocusView, View currentOnFocusView)
    {
    }
    
    @Override
    public void onKeyDown(View v, int action)
    {
        JLog.logVerbose("FFF", "焦点丢失 id = " + v.getId() + " 操作方式" + action);
        
        if (v.getId() == activity.prevArrow.getId() && action == 3)
        {
            activity.focusId = R.id.focus_meet_record_fragment_pager;
            MeetRecordItemFragment fragment = activity.pageFragments.get(activity.currentPage);
            if (fragment != null)
            {
                fragment.focusFirstItem();
            }
        }
        
        if (v.getId() == activity.nextArrow.getId() && action == 2)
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
