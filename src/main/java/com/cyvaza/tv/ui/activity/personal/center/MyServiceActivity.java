/*
 * Screen of five service tiles in an overlapping two-row grid, with account balance and expiry
 * text and a clock header. onCreate reads the logged-in user, builds and lays out the tiles,
 * registers their focus grid and highlights the first tile. It then starts two requests, one for
 * the user's extra info and one for a stamp count. Clicking a tile checks whether the user's
 * serviceType list holds a given code, and routes a message saying so to action 174000.
 */
package com.cyvaza.tv.ui.activity.personal.center;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvaza.focus.control.FocusManager;
import com.cyvaza.focus.control.view.FocusGroup;
import com.cyvaza.focus.control.view.FocusItem;
import com.cyvaza.j_libs.http.ActionRouter;
import com.cyvaza.tv.R;
import com.cyvaza.tv.T_Application;
import com.cyvaza.tv.data.beans.profile.UserProfile;
import com.cyvaza.tv.net.StampNumRequest;
import com.cyvaza.tv.net.UserInfoRequest;
import com.cyvaza.tv.ui.activity.T_BaseActivity;
import com.cyvaza.tv.utils.DateUtil;
import com.cyvaza.tv.utils.DialogUtil;
import com.cyvaza.tv.utils.LoadingHelper;
import com.cyvaza.tv.utils.PrefsUtil;
import com.cyvaza.tv.utils.ScaleAnimations;
import com.cyvaza.tv.utils.ScreenUtils;

public class MyServiceActivity extends T_BaseActivity {
    TextView timeText;
    TextView dateText;
    TextView balanceText;
    TextView expireText;
    RelativeLayout rootLayout;

    private RelativeLayout vipItem;
    private RelativeLayout renewItem;
    private RelativeLayout upgradeItem;
    private RelativeLayout giftItem;
    private RelativeLayout couponItem;

    /**
     * Logged-in user from PrefsUtil, set in onCreate before loadData and any click, both of which
     * read it.
     */
    UserProfile currentUser;

    /**
     * Id that FocusManager is asked to focus on resume; registerFocus starts it at the first tile.
     */
    int focusId = -1;

    /**
     * Scale for the highlighted tile: 1.1 means 10% larger.
     */
    float focusScale = 1.1f;
    /**
     * Negative margin in dp that pulls neighbouring tiles over each other.
     */
    private int marginDp = -60;

    private final BroadcastReceiver timeTickReceiver = new ServiceTimeTickReceiver(
            this);

    void handleClick(int id) {
        Intent intent = null;
        switch (id) {
        // The first tile always routes the same "other" message, with no service check.
        case R.id.service_item1:

            DialogUtil.dispatchEvent(
                    1, "点击事件",
                    R.string.S_MY_SERVICE_OPEN_VIP);
            intent = new Intent();
            intent.putExtra("msg",
                    getResources().getString(R.string.my_service_toast_other));
            ActionRouter.getInstance().route(this,
                    Integer.valueOf(174000), intent);

            break;
        case R.id.service_item2:

            DialogUtil.dispatchEvent(
                    1, "点击事件",
                    R.string.S_MY_SERVICE_RENEW);
            // The other tiles pass their service code to hasService and report the answer through
            // notifyResult.
            notifyResult(hasService(115));
            break;
        case R.id.service_item3:

            DialogUtil.dispatchEvent(
                    1, "点击事件",
                    R.string.S_MY_SERVICE_UPGRADE_VIP_LEVEL);
            notifyResult(hasService(40));
            break;
        case R.id.service_item4:

            DialogUtil.dispatchEvent(
                    1, "点击事件",
                    R.string.S_MY_SERVICE_GIFT);
            notifyResult(hasService(15003));
            break;
        case R.id.service_item5:

            DialogUtil.dispatchEvent(
                    1, "点击事件",
                    R.string.S_MY_SERVICE_COUPON);
            notifyResult(hasService(38));
            break;
        default:
            break;
        }
    }

    /**
     * Picks the true or false message text and routes it to action 174000 in an intent extra named
     * "msg".
     */
    private void notifyResult(boolean flag) {
        Intent intent = new Intent();
        intent.putExtra("msg",
                flag ? getResources().getString(R.string.my_service_toast_true)
                        : getResources()
                                .getString(R.string.my_service_toast_false));
        ActionRouter.getInstance().route(this,
                Integer.valueOf(174000), intent);
    }

    private void initViews() {
        timeText = (TextView) findViewById(R.id.layer_time);
        dateText = (TextView) findViewById(R.id.layer_date);
        balanceText = (TextView) findViewById(R.id.service_account_total);
        expireText = (TextView) findViewById(R.id.service_account_expire);

        rootLayout = (RelativeLayout) findViewById(R.id.my_service_root);

        vipItem = (RelativeLayout) findViewById(R.id.service_item1);
        renewItem = (RelativeLayout) findViewById(R.id.service_item2);
        upgradeItem = (RelativeLayout) findViewById(R.id.service_item3);
        giftItem = (RelativeLayout) findViewById(R.id.service_item4);
        couponItem = (RelativeLayout) findViewById(R.id.service_item5);

        // Tiles start with a transparent background; onCreate gives the first tile its highlight
        // drawable.
        vipItem.setBackgroundColor(Color.TRANSPARENT);
        renewItem.setBackgroundColor(Color.TRANSPARENT);
        upgradeItem.setBackgroundColor(Color.TRANSPARENT);
        giftItem.setBackgroundColor(Color.TRANSPARENT);
        couponItem.setBackgroundColor(Color.TRANSPARENT);

        // Every tile is a quarter of the screen width plus 100 dp wide and a sixth of the height
        // plus 100 dp tall, e.g. 1920 x 1080 px at density 1 gives 580 x 280 px.
        RelativeLayout.LayoutParams vipParams = new RelativeLayout.LayoutParams(
                T_Application.screenWidth / 4
                + ScreenUtils.dpToPx(100.0F),
                T_Application.screenHeight / 6
                + ScreenUtils.dpToPx(100.0F));
        vipItem.setLayoutParams(vipParams);

        // Tile 1 sits top left, tile 2 below it, tile 3 right of tile 1, tile 4 below tile 3 and
        // tile 5 right of tile 3. Each neighbour overlaps by marginDp, -60 dp.
        RelativeLayout.LayoutParams renewParams = new RelativeLayout.LayoutParams(
                T_Application.screenWidth / 4
                + ScreenUtils.dpToPx(100.0F),
                T_Application.screenHeight / 6
                + ScreenUtils.dpToPx(100.0F));
        renewParams.addRule(RelativeLayout.BELOW, R.id.service_item1);
        renewParams.setMargins(0, ScreenUtils.dpToPx(marginDp), 0, 0);
        renewItem.setLayoutParams(renewParams);

        RelativeLayout.LayoutParams upgradeParams = new RelativeLayout.LayoutParams(
                T_Application.screenWidth / 4
                + ScreenUtils.dpToPx(100.0F),
                T_Application.screenHeight / 6
                + ScreenUtils.dpToPx(100.0F));
        upgradeParams.addRule(RelativeLayout.RIGHT_OF, R.id.service_item1);
        upgradeParams.setMargins(ScreenUtils.dpToPx(marginDp), 0, 0, 0);
        upgradeItem.setLayoutParams(upgradeParams);

        RelativeLayout.LayoutParams giftParams = new RelativeLayout.LayoutParams(
                T_Application.screenWidth / 4
                + ScreenUtils.dpToPx(100.0F),
                T_Application.screenHeight / 6
                + ScreenUtils.dpToPx(100.0F));
        giftParams.addRule(RelativeLayout.BELOW, R.id.service_item3);
        giftParams.addRule(RelativeLayout.RIGHT_OF, R.id.service_item1);
        giftParams.setMargins(ScreenUtils.dpToPx(marginDp), ScreenUtils.dpToPx(marginDp), 0, 0);
        giftItem.setLayoutParams(giftParams);

        RelativeLayout.LayoutParams couponParams = new RelativeLayout.LayoutParams(
                T_Application.screenWidth / 4
                + ScreenUtils.dpToPx(100.0F),
                T_Application.screenHeight / 6
                + ScreenUtils.dpToPx(100.0F));
        couponParams.addRule(RelativeLayout.RIGHT_OF,
                R.id.service_item3);
        couponParams.setMargins(ScreenUtils.dpToPx(marginDp), 0, 0, 0);
        couponItem.setLayoutParams(couponParams);

        // The clock text is set once here; after registration, ACTION_TIME_TICK arrives every
        // minute.
        timeText.setText(DateUtil.getCurrentDate());
        dateText.setText(DateUtil.getCurrentTime());

        registerReceiver(timeTickReceiver, new IntentFilter(
                Intent.ACTION_TIME_TICK));
    }

    /**
     * Linear scan of serviceType; null or empty gives false, e.g. serviceType {38, 40} with num 40
     * gives true.
     */
    private boolean hasService(int num) {
        boolean flag = false;
        if (currentUser.serviceType != null
                && currentUser.serviceType.length > 0) {
            for (int i = 0; i < currentUser.serviceType.length; i++) {
                if (currentUser.serviceType[i] == num) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    private void registerFocus() {
        focusId = R.id.service_item1;

        // The four ids per item match the tile's up, down, left and right neighbours in the
        // initViews layout, with -1 meaning no move. For example, tile 4 goes up to 3, left to 2
        // and right to 5.
        FocusGroup group = new FocusGroup(
                "MyServiceActivity",
                new ServiceFocusListener(this),
                new FocusItem(vipItem, -1, R.id.service_item2,
                        -1, R.id.service_item3),
                new FocusItem(renewItem, R.id.service_item1,
                        -1, -1,
                        R.id.service_item4),
                new FocusItem(upgradeItem, -1,
                        R.id.service_item4, R.id.service_item1, R.id.service_item5),
                new FocusItem(giftItem, R.id.service_item3,
                        -1, R.id.service_item2,
                        R.id.service_item5),
                new FocusItem(couponItem, -1,
                        R.id.service_item4, R.id.service_item3,
                        -1));
        FocusManager.getInstance().register(group);
    }

    private void loadData() {
        // Shows the loading indicator, then asks for the user's extra info by userId; the callback
        // handles the response.
        LoadingHelper.showLoading(this);
        UserInfoRequest request = new UserInfoRequest();
        request.queryUserExtraInfo(new ServiceSettingsCallback(this), currentUser.userId);
    }

    private void loadServices() {
        // Started right after loadData; neither request waits for the other.
        StampNumRequest request = new StampNumRequest();
        request.getStampNum(new ServiceStatsCallback(this));
    }

    public void refreshFocus() {
        FocusManager.getInstance().requestFocusById(
                "MyServiceActivity", focusId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_service_layout);

        // Must come before loadData, which reads currentUser.userId.
        currentUser = PrefsUtil.getLoginUser();

        initViews();
        registerFocus();

        // The first item starts out highlighted
        if (vipItem != null) {
            // bringToFront puts the scaled tile above the neighbours it overlaps through the
            // negative margins, and the root is then laid out again.
            vipItem.bringToFront();
            rootLayout.requestLayout();
            ScaleAnimations.scaleTo(vipItem, focusScale);
            vipItem.setBackgroundResource(R.drawable.myservice_vip);
        }

        loadData();
        loadServices();
    }

    @Override
    public void onDestroy() {
        // Releases the time-tick receiver and the focus group registered at creation.
        super.onDestroy();
        unregisterReceiver(timeTickReceiver);
        FocusManager.getInstance().unregister(
                "MyServiceActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        DialogUtil.showLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshFocus();
        DialogUtil.showMessage("MyServiceActivity");
    }
}
