package com.cyvaza.tv.ui.activity.meet;

import android.graphics.Color;
import android.view.View;

import com.cyvaza.focus.control.FocusCallback;
import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.R;
import com.cyvaza.tv.utils.ScaleAnimations;

class MeetFocusListener implements FocusCallback
{
   
    final MeetActivity activity;
    
    MeetFocusListener(MeetActivity activity)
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
        if (lastOnFocusView.getId() == R.id.focus_meet_avatar_even_layout)
        {
            currentOnFocusView.setBackgroundResource(R.drawable.bg_border_red_small);
            currentOnFocusView.bringToFront();
            activity.buttonRow.requestLayout();
            ScaleAnimations.scaleTo(currentOnFocusView, activity.scaleFactor);
        }
        else if (currentOnFocusView.getId() == R.id.focus_meet_avatar_even_layout)
        {
            lastOnFocusView.setBackgroundColor(Color.TRANSPARENT);
            activity.buttonRow.requestLayout();
            ScaleAnimations.scaleFrom(lastOnFocusView, activity.scaleFactor);
        }
        else
        {
            // 有焦点到有焦点
            currentOnFocusView.setBackgroundResource(R.drawable.bg_border_red_small);
            lastOnFocusView.setBackgroundColor(Color.TRANSPARENT);
            currentOnFocusView.bringToFront();
            activity.buttonRow.requestLayout();
            ScaleAnimations.scaleFrom(lastOnFocusView, activity.scaleFactor);
            ScaleAnimations.scaleTo(currentOnFocusView, activity.scaleFactor);
        }
    }
    
    @Override
    public void onKeyDown(View v, int action)
    {
        JLog.logVerbose("FFF", "焦点丢失 id = " + v.getId() + " 操作方式" + action);
    }
}
