/*
 * Shows one admin message, fetched by its "msgId" extra, as HTML in a WebView under a header
 * clock. onCreate reads the id, builds the views and registers a single-item focus group. Every
 * onResume restores that focus and requests the message again through MessageRequest with an
 * AdminInfoDataCallback. initHeader fills the header date and time once, and MailTimeReceiver
 * keeps them current on each minute tick until onDestroy unregisters it.
 */
package com.cyvaza.tv.ui.activity.mail;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyvaza.focus.control.FocusManager;
import com.cyvaza.focus.control.view.FocusGroup;
import com.cyvaza.focus.control.view.FocusItem;
import com.cyvaza.tv.R;
import com.cyvaza.tv.data.beans.TaskInfo;
import com.cyvaza.tv.net.MessageRequest;
import com.cyvaza.tv.ui.activity.T_BaseActivity;
import com.cyvaza.tv.utils.DateUtil;
import com.cyvaza.tv.utils.DialogUtil;
import com.cyvaza.tv.utils.LoadingHelper;

public class AdminInfoActivity extends T_BaseActivity {
    TextView timeView;
    TextView dateView;
    private WebView webView;
    private LinearLayout contentLayout;
    ScrollView scrollView;

    private String msgId;
    /**
     * Id of the view that should get focus on resume; -1 means none, registerFocus sets it to the
     * WebView and onDestroy resets it.
     */
    private int focusId = -1;

    /**
     * Renders the HTML held in the message's author field; null is passed for both the base URL
     * and the history URL.
     */
    final void showContent(TaskInfo mail) {
        webView.loadDataWithBaseURL(null, mail.author, "text/html", "utf-8", null);
    }

    private final BroadcastReceiver timeTickReceiver = new MailTimeReceiver(this);

    private void initViews() {
        timeView = (TextView) findViewById(R.id.header_time);
        dateView = (TextView) findViewById(R.id.header_date);
        scrollView = (ScrollView) findViewById(R.id.adminmail_info_scrollview);
        contentLayout = (LinearLayout) findViewById(R.id.adminmail_info_content_layout);
        webView = (WebView) findViewById(R.id.adminmail_info_web);
        // WebView的设置
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        // Script, file and content-provider access are all off; zoom is allowed but without
        // on-screen controls, and an initial scale of 0 leaves the starting zoom to the WebView's
        // default.
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);
        settings.setJavaScriptEnabled(false);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(true);
        webView.setInitialScale(0);
        initHeader();
    }

    private void initHeader() {
        dateView.setText(DateUtil.getCurrentDate());
        timeView.setText(DateUtil.getCurrentTime());
        // This registration is paired with the unregisterReceiver call in onDestroy.
        registerReceiver(timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
    }

    private void registerFocus() {
        focusId = R.id.adminmail_info_web;
        AdminInfoFocusListener focusListener = new AdminInfoFocusListener(this);
        FocusItem item = new FocusItem(webView, -1, -1, -1, -1);

        // The group name must match the strings given to requestFocusById and unregister, or
        // restore and cleanup miss this group; the one item has -1 in all four link slots.
        FocusGroup focusGroup = new FocusGroup("AdminInfoActivity", focusListener, item);
        FocusManager.getInstance().register(focusGroup);
    }

    private void loadMailInfo() {
        LoadingHelper.showLoading(this);
        MessageRequest request = new MessageRequest(new AdminInfoDataCallback(this));
        request.showMessage(msgId);
    }

    public void restoreFocus() {
        FocusManager.getInstance().requestFocusById("AdminInfoActivity", focusId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // msgId is read only here, and each onResume sends it as the request key, so a missing
        // extra reaches the request as null.
        msgId = getIntent().getStringExtra("msgId");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adminmail_info);
        initViews();
        registerFocus();
    }

    @Override
    protected void onDestroy() {
        focusId = -1;
        FocusManager.getInstance().unregister("AdminInfoActivity");
        unregisterReceiver(timeTickReceiver);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        DialogUtil.showLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus is restored before the reload, and the message is fetched again on every resume,
        // so returning to this screen refreshes the content.
        restoreFocus();
        loadMailInfo();
        DialogUtil.showMessage("AdminInfoActivity");
    }

}
