/*
 * Records touch state from every event before the pager handles it, so callers can poll isTouching
 * and getLastTouchTime; the pager's own scrolling is left unchanged.
 */
package com.cyvaza.j_libs.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager of the advert carousel that tells whether a finger is on it and when it was lifted, so
 * that the automatic scrolling waits for the user.
 */
public class AdvertPager extends ViewPager {

    /**
     * volatile, so a thread other than the UI thread that reads these sees the latest values.
     */
    private volatile boolean touching = false;
    private volatile long lastTouchTime = 0;

    public AdvertPager(Context context) {
        super(context);
    }

    public AdvertPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // getAction carries a pointer index for secondary fingers, so those events fall to default
        // and change nothing.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                touching = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                lastTouchTime = System.currentTimeMillis();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public boolean isTouching() {
        return touching;
    }

    public long getLastTouchTime() {
        return lastTouchTime;
    }
}
