/*
 * Base activity that runs initData at creation. In onCreate it attaches a LifecycleHelper that is
 * started on resume and stopped on pause, so triggers come only while the activity is in the
 * foreground. A trigger sets the shared pendingRefresh flag, which makes the next onResume call
 * onResumeRefresh.
 */
package com.cyvaza.j_libs.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.cyvaza.j_libs.util.LifecycleHelper;

public abstract class J_BaseFragmentActivity extends FragmentActivity {

    private Context context;
    /**
     * Static, so it is shared by every subclass instance. It is set by ActivityRefreshCallback,
     * and the first activity to resume afterwards consumes it.
     */
    static boolean pendingRefresh = false;
    /**
     * Per instance, so initData runs once for each activity created, whatever its subclass.
     */
    private boolean initialized = false;
    private LifecycleHelper lifecycleHelper;

    protected abstract void initData();

    protected abstract void refreshData();

    protected abstract void onResumeRefresh();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        if (!initialized) {
            initialized = true;
            initData();
        }
        // The helper is built after initData, so no trigger can reach refreshData before the
        // subclass has its data.
        lifecycleHelper = new LifecycleHelper(context);
        lifecycleHelper.setListener(new ActivityRefreshCallback(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        lifecycleHelper.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pendingRefresh) {
            // The flag is cleared before the callback runs, so a refresh is handled only once.
            pendingRefresh = false;
            onResumeRefresh();
        }
        lifecycleHelper.start();
    }
}
