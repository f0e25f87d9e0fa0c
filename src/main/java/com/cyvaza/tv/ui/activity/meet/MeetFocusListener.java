/*
 * Handles remote-control focus events for the meet screen's focus group. Back closes the activity.
 * A press stores the view id in activity.focusId and forwards it to onButtonClick. Focus changes
 * move the red border and the scale animation between views.
 */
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
    public void onPressEnd(View view)
    {
        activity.focusId = view.getId();
        activity.onButtonClick(view.getId());
    }

    @Override
    public void onScroll(View view, int position)
    {
        
    }

    /**
     * The avatar layout is treated apart from the buttons: moving off it only decorates the new
     * view, and moving onto it only restores the old view. A move between two other views does
     * both.
     */
    @Override
    public void onFocusChanged(View oldFocus, View newFocus)
    {
        if (oldFocus.getId() == R.id.focus_meet_avatar_even_layout)
        {
            newFocus.setBackgroundResource(R.drawable.bg_border_red_small);
            // bringToFront followed by requestLayout on buttonRow lets the enlarged view draw over
            // its neighbours.
            newFocus.bringToFront();
            activity.buttonRow.requestLayout();
            ScaleAnimations.scaleTo(newFocus, activity.scaleFactor);
        }
        else if (newFocus.getId() == R.id.focus_meet_avatar_even_layout)
        {
            oldFocus.setBackgroundColor(Color.TRANSPARENT);
            activity.buttonRow.requestLayout();
            ScaleAnimations.scaleFrom(oldFocus, activity.scaleFactor);
        }
        else
        {
            // 有焦点到有焦点
            newFocus.setBackgroundResource(R.drawable.bg_border_red_small);
            oldFocus.setBackgroundColor(Color.TRANSPARENT);
            newFocus.bringToFront();
            activity.buttonRow.requestLayout();
            ScaleAnimations.scaleFrom(oldFocus, activity.scaleFactor);
            ScaleAnimations.scaleTo(newFocus, activity.scaleFactor);
        }
    }
    
    @Override
    public void onKeyDown(View view, int direction)
    {
        JLog.logVerbose("FFF", "焦点丢失 id = " + view.getId() + " 操作方式" + direction);
    }
}
