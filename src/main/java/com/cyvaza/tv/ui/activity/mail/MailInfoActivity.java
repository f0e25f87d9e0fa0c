/*
 * Shows the letters exchanged with one user: a left column with that user's avatar, nickname,
 * reply and forward buttons, and a scrollable letter list on the right. The user id and nickname
 * come from the starting intent. Each onResume restores focus and queries the user's summary
 * through UserInfoRequest with a MailInfoDataCallback, and loadMessages asks MessageRequest for
 * the letters with a MailInfoListCallback. renderMails turns mails into received or sent item
 * views and needs both mails and detail set first. Reply and forward go through ActionRouter and
 * fall back to route 101000 whenever no token is stored.
 */
package com.cyvaza.tv.ui.activity.mail;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.cyvaza.focus.control.FocusManager;
import com.cyvaza.focus.control.view.FocusGroup;
import com.cyvaza.focus.control.view.FocusItem;
import com.cyvaza.focus.control.view.J_ScrollableLinearLayout;
import com.cyvaza.j_libs.http.ActionRouter;
import com.cyvaza.j_libs.http.ImageLoader;
import com.cyvaza.tv.R;
import com.cyvaza.tv.T_Application;
import com.cyvaza.tv.data.beans.TaskInfo;
import com.cyvaza.tv.data.beans.profile.DetailedUserProfile;
import com.cyvaza.tv.net.MessageRequest;
import com.cyvaza.tv.net.UserInfoRequest;
import com.cyvaza.tv.ui.activity.T_BaseActivity;
import com.cyvaza.tv.ui.views.MailReceiveItemView;
import com.cyvaza.tv.ui.views.MailSendItemView;
import com.cyvaza.tv.utils.DateUtil;
import com.cyvaza.tv.utils.DialogUtil;
import com.cyvaza.tv.utils.LoadingHelper;
import com.cyvaza.tv.utils.PrefsUtil;
import com.cyvaza.tv.utils.ScreenUtils;
import com.cyvaza.tv.utils.Util;

import java.util.List;

public class MailInfoActivity extends T_BaseActivity {

    TextView timeView;
    TextView dateView;
    private LinearLayout mainLayout;
    private LinearLayout leftLayout;
    private LinearLayout rightLayout;
    RelativeLayout replyLayout;
    RelativeLayout forwardLayout;
    private ImageView avatarIcon;
    private TextView nicknameView;
    private Button button;
    J_ScrollableLinearLayout scrollLayout;

    /**
     * Other user's id from the "to_uid" extra, 0 if absent; it is used for the profile query, the
     * letter request and forward.
     */
    private long toUid;
    /**
     * Starts as the "to_nickname" extra and is replaced by the profile nickname in loadAvatar;
     * forward sends whichever value is current.
     */
    String nickname;
    private String boxType;
    private String userInfo;
    private TaskInfo mail;
    private String msgId;
    String avatarUrl;
    private ImageContainer imageRequest;
    /**
     * Profile of the other user; reply does nothing while it is null, and renderMails reads its
     * nickname.
     */
    DetailedUserProfile detail;
    int focusId = -1;
    /**
     * renderMails needs this non-null and empties it after drawing, so a second render needs a
     * refilled list.
     */
    List<TaskInfo> mails = null;

    void onActionClick(final int actionId) {
        // Both actions first log a click event and then check for a stored token; with none, the
        // user is routed to 101000 and the action itself is skipped.
        switch (actionId) {
            case R.id.messageinfo_left_reply:
                DialogUtil.dispatchEvent(1, "点击事件", 2131427747);
                if (TextUtils.isEmpty(PrefsUtil.getToken())) {
                    ActionRouter.getInstance().route(this, 101000, null);
                } else if (detail != null) {
                    openChat(detail);
                }
                break;
            case R.id.messageinfo_left_forward:
                DialogUtil.dispatchEvent(1, "点击事件", 2131427748);
                if (TextUtils.isEmpty(PrefsUtil.getToken())) {
                    ActionRouter.getInstance().route(this, 101000, null);
                } else {
                    // Forward opens the letter screen (145000) in the "outbox" box, with the nickname last
                    // shown on screen.
                    Util.writeLetter(this, toUid, "outbox", "", nickname);
                }
                break;
        }
    }

    void loadAvatar(DetailedUserProfile detail) {
        // Any earlier avatar request is cancelled before a new one starts; the image comes from
        // the avatarUrl field, while detail supplies only the nickname.
        if (imageRequest != null) {
            imageRequest.cancelRequest();
        }
        ImageLoader.getInstance().displayImage(imageRequest, avatarUrl, avatarIcon, R.drawable.default_portrait_boy, R.drawable.default_portrait_boy);
        // From here on the profile nickname replaces the intent's value, both on screen and in
        // what forward sends.
        nickname = detail.nickname;
        nicknameView.setText(nickname);
    }

    private final BroadcastReceiver timeTickReceiver = new MailTimeReceiver(this);

    private void initViews() {
        timeView = (TextView) findViewById(R.id.header_time);
        dateView = (TextView) findViewById(R.id.header_date);
        mainLayout = (LinearLayout) findViewById(R.id.messageinfo_layout);
        leftLayout = (LinearLayout) findViewById(R.id.messageinfo_left);
        rightLayout = (LinearLayout) findViewById(R.id.messageinfo_right);
        replyLayout = (RelativeLayout) findViewById(R.id.messageinfo_left_reply);
        forwardLayout = (RelativeLayout) findViewById(R.id.messageinfo_left_forward);
        avatarIcon = (ImageView) findViewById(R.id.messageinfo_left_avatar);
        nicknameView = (TextView) findViewById(R.id.messageinfo_left_name);
        button = (Button) findViewById(R.id.messageinfo_left_buybtn);
        scrollLayout = (J_ScrollableLinearLayout) findViewById(R.id.messageinfo_biglayout);
        // Both buttons start transparent, and restoreFocus draws the border on forward when it
        // holds focus; the buy button is kept out of focus.
        replyLayout.setBackgroundColor(Color.TRANSPARENT);
        forwardLayout.setBackgroundColor(Color.TRANSPARENT);
        button.setFocusable(false);
        initHeader();
    }

    private void openChat(DetailedUserProfile detailedUserProfile) {
        Intent intent = new Intent();
        String boxtype;
        // Any sex other than "m", null included, is sent as "f"; calling equals on the literal
        // avoids dereferencing a null sex.
        if ("m".equals(detailedUserProfile.sex)) {
            boxtype = "m";
        } else {
            boxtype = "f";
        }
        // Chat opens through route 106000 with the user id, that sex value and source 11.
        intent.putExtra("uid", detailedUserProfile.userId);
        intent.putExtra("sex", boxtype);
        intent.putExtra("src", 11);
        ActionRouter.getInstance().route(MailInfoActivity.this, 106000, intent);
    }

    private void initHeader() {
        dateView.setText(DateUtil.getCurrentDate());
        timeView.setText(DateUtil.getCurrentTime());
        registerReceiver(timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
    }

    private void setupLayout() {
        // With screenWidth 1920 the margins are 83 and the main width 1753, so 83 + 1753 + 83 =
        // 1919 pixels are used; the height is the screen height minus the header.
        int marginW = T_Application.screenWidth * 1 / 23;
        int leftRightMargin = T_Application.screenWidth * 1 / 23;
        // 整个布局尺寸
        int mainW = T_Application.screenWidth * 21 / 23;
        int mainH = T_Application.screenHeight - (int) getResources().getDimension(R.dimen.default_header_height);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mainW, mainH);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.setMargins(marginW, 0, leftRightMargin, 0);
        mainLayout.setLayoutParams(layoutParams);
        // 左侧布局尺寸
        int leftW = mainW * 6 / 21;
        LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(leftW, mainH);
        leftLayout.setLayoutParams(leftParams);
        // 右侧布局尺寸
        int rightW = mainW * 15 / 21;
        LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(rightW, mainH);
        rightLayout.setLayoutParams(rightParams);
        // ListView布局尺寸
        LinearLayout.LayoutParams lvParams = new LinearLayout.LayoutParams(rightW - ScreenUtils.dpToPx(40.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        scrollLayout.setLayoutParams(lvParams);
        // ChatBtn
        int msgbtnW = leftW;
        // Reply is as wide as the left column and four thirds as tall, 500 by 666 in the example;
        // forward is 500 by 250 and pulled up by a twenty-fourth of the screen height, 45 pixels
        // on a 1080-pixel screen.
        int msgbtnH = msgbtnW * 4 / 3;
        LinearLayout.LayoutParams msgBtnParams = new LinearLayout.LayoutParams(msgbtnW, msgbtnH);
        replyLayout.setLayoutParams(msgBtnParams);

        // BuyBtn
        int buybtnW = leftW;
        int buybtnH = buybtnW * 1 / 2;
        LinearLayout.LayoutParams buyBtnParams = new LinearLayout.LayoutParams(buybtnW, buybtnH);
        buyBtnParams.setMargins(0, -T_Application.screenHeight * 1 / 24, 0, 0);
        forwardLayout.setLayoutParams(buyBtnParams);
    }

    private void registerFocus() {
        // Forward starts as the saved focus; reply and forward each pass the other's id in one of
        // their link slots, while the scroll list has no links.
        focusId = R.id.messageinfo_left_forward;
        MailInfoFocusListener focusListener = new MailInfoFocusListener(this);
        FocusItem chatItem = new FocusItem(replyLayout, -1, R.id.messageinfo_left_forward, -1, -1);
        FocusItem giftItem = new FocusItem(forwardLayout, R.id.messageinfo_left_reply, -1, -1, -1);
        FocusItem scrollItem = new FocusItem(scrollLayout, -1, -1, -1, -1);

        FocusGroup focusGroup = new FocusGroup("MailInfoActivity", focusListener, chatItem, giftItem, scrollItem);
        FocusManager.getInstance().register(focusGroup);
    }

    private void loadDetail() {
        // Runs on each resume, so the profile and its loading overlay come back whenever the
        // screen returns.
        LoadingHelper.showLoading(this);
        UserInfoRequest request = new UserInfoRequest();
        request.queryUserSummary(new MailInfoDataCallback(this), toUid);
    }

    final void loadMessages() {
        MessageRequest request = new MessageRequest(new MailInfoListCallback(this));
        request.openChat(toUid);
    }

    final void renderMails() {
        // Clearing first keeps repeated renders from stacking letters; "inbox" letters use the
        // received layout with the profile's avatar and nickname, and all others use the sent
        // layout.
        scrollLayout.clear();
        for (int i = 0; i < mails.size(); i++) {
            TaskInfo mail = mails.get(i);
            if ("inbox".equals(mail.box)) {
                MailReceiveItemView itemView = new MailReceiveItemView(this, null);
                itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                itemView.bindWithWarning(mail, avatarUrl, detail.nickname);
                scrollLayout.addItem(itemView);
            } else {
                MailSendItemView itemView = new MailSendItemView(this, null);
                itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                itemView.bind(mail);
                scrollLayout.addItem(itemView);
            }
        }
        scrollLayout.populate();
        scrollLayout.selectFirst();
        // The first item is selected and then the last, so the list ends on the last letter; an
        // empty list gives index -1 here.
        int selectIndex = mails.size() - 1;
        scrollLayout.selectItem(selectIndex);
        // The list is emptied after drawing, so the same letters are not drawn twice from this
        // list.
        mails.clear();
    }

    public void restoreFocus() {
        FocusManager.getInstance().requestFocusById("MailInfoActivity", focusId);
        // Forward's focus border is set by hand because initViews made its background transparent.
        if (focusId == R.id.messageinfo_left_forward) {
            if (forwardLayout != null) {
                forwardLayout.setBackgroundResource(R.drawable.border_messge_button);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // All extras are read before super.onCreate; only mailinfo is guarded by hasExtra, and the
        // others come back as null or 0 when absent.
        toUid = intent.getLongExtra("to_uid", 0);
        boxType = intent.getStringExtra("boxtype");
        nickname = intent.getStringExtra("to_nickname");
        userInfo = intent.getStringExtra("user_info");
        msgId = intent.getStringExtra("msgid");
        if (intent.hasExtra("mailinfo")) {
            mail = (TaskInfo) intent.getSerializableExtra("mailinfo");
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail_info);
        initViews();
        setupLayout();
        registerFocus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The focus id is reset and the group unregistered after super.onDestroy, and the receiver
        // registered in initHeader is released here.
        focusId = -1;
        FocusManager.getInstance().unregister("MailInfoActivity");
        unregisterReceiver(timeTickReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        DialogUtil.showLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus is restored before the profile reload starts, so the saved button is active while
        // the data loads.
        restoreFocus();
        loadDetail();
        DialogUtil.showMessage("MailInfoActivity");
    }
}
