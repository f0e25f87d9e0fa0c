/*
 * Listener that J_BaseFragmentActivity registers with its LifecycleHelper. When triggered it flags
 * a refresh for the next resume and asks the activity to reload its data at once.
 */
package com.cyvaza.j_libs.activities;

import com.cyvaza.j_libs.util.LifecycleListener;

class ActivityRefreshCallback implements LifecycleListener {

  final J_BaseFragmentActivity activity;

  ActivityRefreshCallback(J_BaseFragmentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTriggered() {
    J_BaseFragmentActivity.pendingRefresh = true;
    activity.refreshData();
  }


  @Override
  public void onReleased() {

  }
}
