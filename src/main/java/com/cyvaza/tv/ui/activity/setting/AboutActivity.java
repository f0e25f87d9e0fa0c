/*
 * Shows the about screen. onCreate binds the text views, fills them from DateUtil, registers a
 * receiver for the system minute tick, and registers a one-item focus group with the focus
 * manager. focusedViewId is set to the poster view before the group is registered, and onResume
 * asks the focus manager to focus that id. The receiver is registered in initInfo and unregistered
 * in onDestroy, so those two calls must stay paired.
 */
package com.cyvaza.tv.ui.activity.setting;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;

import com.cyvaza.focus.control.FocusManager;
import com.cyvaza.focus.control.view.FocusGroup;
import com.cyvaza.focus.control.view.FocusItem;
import com.cyvaza.tv.R;
import com.cyvaza.tv.ui.activity.T_BaseActivity;
import com.cyvaza.tv.utils.DateUtil;
import com.cyvaza.tv.utils.DialogUtil;

/**
 * @description：关于
 */
public class AboutActivity extends T_BaseActivity {

    TextView versionText, dateText;
    private TextView focusView;
    /**
     * Created when the field is initialised, with this activity passed in. It is registered in
     * initInfo and unregistered in onDestroy.
     */
    private final BroadcastReceiver timeTickReceiver = new ClockReceiver(this);

    /**
     * 当前获得焦点的控件 id
     */
    public int focusedViewId = -1;

    private void initViews() {
        versionText = (TextView) findViewById(R.id.id_tv_version);
        dateText = (TextView) findViewById(R.id.id_tv_date);
        focusView = (TextView) findViewById(R.id.id_siv_poster);
    }

    private void setupFocus() {
        // The group name must match the one restoreFocus passes to requestFocusById.
        FocusGroup focusGroup = new FocusGroup("AboutActivity",
                new AboutFocusListener(this)
                , new FocusItem(focusView, -1, -1, -1, -1));
        FocusManager.getInstance().register(focusGroup);
    }

    private void initInfo() {
        // 系统时间
        dateText.setText(DateUtil.getCurrentDate());
        versionText.setText(DateUtil.getCurrentTime());
        // 动态注册分钟变化监听器
        registerReceiver(timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
    }

    /**
     * 恢复焦点
     */
    public void restoreFocus() {
        // Holds -1 until onCreate assigns the poster view's id.
        FocusManager.getInstance().requestFocusById("AboutActivity", focusedViewId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initViews();
        initInfo();
        // Set before setupFocus, so when onResume runs after onCreate it focuses this view.
        focusedViewId = R.id.id_siv_poster;
        setupFocus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        DialogUtil.showLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        restoreFocus();
        DialogUtil.showMessage("AboutActivity");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering a receiver that was never registered throws IllegalArgumentException.
        // initInfo always registers it in onCreate, so this call is balanced.
        unregisterReceiver(timeTickReceiver);
    }
}
