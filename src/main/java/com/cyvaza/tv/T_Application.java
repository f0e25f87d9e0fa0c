/*
 * Sets up process-wide state when the Android application is created. onCreate first stores the
 * context and screen size in static fields, then initializes the shared library context with a
 * response parser. After that it installs the ad-click listener and route table, starts
 * statistics, sets ImageLoader timeouts, creates the network singleton and disables focus
 * handling, in that order. The static fields are read from other classes such as StringResources,
 * so they hold usable values only after onCreate has run. Two static methods let callers install
 * or remove the ImageLoader request handler.
 */
package com.cyvaza.tv;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.cyvaza.focus.control.FocusManager;
import com.cyvaza.j_libs.AppConfig;
import com.cyvaza.j_libs.AppContext;
import com.cyvaza.j_libs.http.ActionRouter;
import com.cyvaza.j_libs.http.AdClickManager;
import com.cyvaza.j_libs.http.ImageLoader;
import com.cyvaza.j_libs.http.NetworkManager;
import com.cyvaza.j_libs.net.request.NetRequest;
import com.cyvaza.j_libs.route.RouteEntry;
import com.cyvaza.j_libs.route.RouteTable;
import com.cyvaza.tv.common.RequestParams;
import com.cyvaza.tv.data.api.ResponseParser;
import com.cyvaza.tv.net.LoginRequest;
import com.cyvaza.tv.stats.StatsManager;
import com.cyvaza.tv.utils.ScreenUtils;
import com.cyvaza.tv.utils.Util;

public class T_Application extends Application {

    public static Activity currentActivity;
    public static int screenWidth;
    public static int screenHeight;
    /**
     * Assigned in onCreate. StringResources loads its arrays through it, so it is null until the
     * application has been created.
     */
    public static Context appContext;

    public static void registerNetworkHandlers() {
        // Installs the retcode -1025 pattern from RequestParams as the response filter list and a
        // new LoginRequest as the handler. clearNetworkHandlers removes only the handler and
        // leaves this filter in place.
        ImageLoader.getInstance().setResponseFilters(RequestParams.retcodeErrorFilter);
        ImageLoader.getInstance().setRequestHandler(new LoginRequest());
    }

    public static void clearNetworkHandlers() {
        ImageLoader.getInstance().setRequestHandler((NetRequest) null);
    }

    private void configureNetwork() {
        // The connect timeout is five times the read and write timeouts. These are static
        // ImageLoader fields, so the values are shared across the process.
        ImageLoader.connectTimeout = 10000;
        ImageLoader.readTimeout = 2000;
        ImageLoader.writeTimeout = 2000;
        ImageLoader.retryCount = 1;
    }

    private void initStatistics() {
        Bundle bundle = new Bundle();
        // Settings handed to the statistics manager: a type flag, app id and key, the channel from
        // Util.getChannelId and an upload-policy flag.
        bundle.putInt("t_stat_type", 1);
        bundle.putString("t_app_id", "YOUR_APP_ID");
        bundle.putString("t_app_key", "YOUR_APP_KEY");
        bundle.putString("t_channel", Util.getChannelId());
        bundle.putInt("t_upload_policy", 0);

        StatsManager statsManager = StatsManager.getInstance();
        // appContext is passed here, so onCreate must assign it before calling this method.
        statsManager.dispatchInitialize(appContext, bundle);
        // Statistics debug mode is turned on separately from appConfig.debug, which onCreate sets
        // to false.
        statsManager.setDebugMode(true);
    }

    private void initActivityRouting() {
        // NoopCallback has an empty onAdvertLoaded, so adverts reported through this manager cause
        // no action.
        AdClickManager.getInstance().setAdvertListener(new NoopCallback(this));
        registerActivityRoutes();
    }

    private void registerActivityRoutes() {
        // The table is handed to ActionRouter first and filled afterwards. Each entry pairs a
        // fully qualified activity, fragment or dialog class name with a numeric id, and no id
        // appears twice in the list.
        RouteTable routeTable = new RouteTable();
        ActionRouter.getInstance().setRouteTable(routeTable);

        routeTable.addRoute(new RouteEntry("com.cyvaza.tv.ui.activity.DesktopActivity", 100000));
        routeTable.addRoute(new RouteEntry("com.cyvaza.tv.ui.activity.login.LoginActivity", 101000));
        routeTable.addRoute(new RouteEntry("com.cyvaza.tv.ui.fragment.match.MatchFragment", 100100));
        routeTable.addRoute(new RouteEntry("com.cyvaza.tv.ui.fragment.mail.MailFragment", 100003));
        routeTable.addRoute(new RouteEntry("com.cyvaza.tv.ui.fragment.search.SearchFragment", 100002));
        routeTable.addRoute(new RouteEntry("com.cyvaza.tv.ui.fragment.selfcenter.SelfCenterFragment", 151000));
        routeTable.addRoute(new RouteEntry("com.cyvaza.tv.ui.fragment.setting.SettingFragment", 100005));
        routeTable.addRoute(new RouteEntry("com.cyvaza.tv.ui.activity.match.LuckActivity", 100001));
        routeTable.addRoute(new RouteEntry("com.cyvaza.tv.ui.activity.starface.StarFaceActivity", 110000));
        routeTable.addRoute(new RouteEntry("com.cyvaza.tv.ui.activity.starface.ChooseStarActivity", 113000));
        routeTable.addRoute(new RouteEntry("com.cyvaza.tv.ui.activity.starface.StarFaceResultActivity", 111000));
        routeTable.addRoute(new RouteEntry("com.cyvaza.tv.ui.activity.starface.FuqiLookResultActivity", 112000));
        routeTable.addRoute(new RouteEntry("com.cyvaza.tv.ui.activity.meet.MeetActivity", 114000));
        routeTable.addRoute(new RouteEntry("com.cyvaza.tv.ui.activity.meet.MeetRecordActivity", 115000));
        routeTable.addRoute(new RouteEntry("com.cyvaza.tv.ui.activity.cupid.CupidActivity", 162000));
        routeTable.addRoute(new RouteEntry("com.cyvaza.tv.ui.activity.cupid.CupidRuleActivity", 161000));
        routeTable.addRoute(new RouteEntry("com.cyvaza.tv.ui.activity.lookme.WhoLookMeActivity", 132002));
        routeTable.addRoute(new RouteEntry("com.cyvaza.tv.ui.activity.profile.ProfileActivity", 106000));
        routeTable.addRoute(new RouteEntry("com.cyvaza.tv.ui.activity.profile.PhotoActivity", 144000));
        routeTable.addRoute(new RouteEntry("com.cyvaza.tv.ui.activity.mail.MailReceiveActivity", 140000));
        routeTable.addRoute(new RouteEntry("com.cyvaza.tv.ui.activity.mail.MailSendActivity", 141000));
        routeTable.addRoute(new RouteEntry("com.cyvaza.tv.ui.activity.mail.MailUnReadActivity", 142000));
        routeTable.addRoute(new RouteEntry("com.cyvaza.tv.ui.activity.mail.MailAdminActivity", 128000));
        routeTable.addRoute(new RouteEntry("com.cyvaza.tv.ui.activity.mail.AdminInfoActivity", 147000));
        routeTable.addRoute(new RouteEntry("com.cyvaza.tv.ui.activity.mail.MailInfoActivity", 123000));
        routeTable.addRoute(new RouteEntry("com.cyvaza.tv.ui.activity.mail.ReadAdminActivity", 146000));
        routeTable.addRoute(new RouteEntry("com.cyvaza.tv.ui.activity.mail.WriteMailActivity", 145000));
        routeTable.addRoute(new RouteEntry("com.cyvaza.tv.ui.activity.search.SearchResultActivity", 116000));
        routeTable.addRoute(new RouteEntry("com.cyvaza.tv.ui.activity.search.SearchResultSkipActivity", 153000));
        routeTable.addRoute(new RouteEntry("com.cyvaza.tv.ui.activity.search.SearchOnlineActivity", 121000));
        routeTable.addRoute(new RouteEntry("com.cyvaza.tv.ui.activity.pay.WebActivity", 125000));
        routeTable.addRoute(new RouteEntry("com.cyvaza.tv.ui.activity.personal.center.MyProfileActivity", 107000));
        routeTable.addRoute(new RouteEntry("com.cyvaza.tv.ui.activity.personal.center.MyServiceActivity", 154000));
        routeTable.addRoute(new RouteEntry("com.cyvaza.tv.ui.activity.personal.center.MyPhotoActivity", 134000));
        routeTable.addRoute(new RouteEntry("com.cyvaza.tv.ui.activity.personal.center.MyFollowPeopleActivity", 132003));
        routeTable.addRoute(new RouteEntry("com.cyvaza.tv.ui.activity.setting.AboutActivity", 175000));
        routeTable.addRoute(new RouteEntry("com.cyvaza.tv.ui.dialog.BaseDialogActivity", 170000));
        routeTable.addRoute(new RouteEntry("com.cyvaza.tv.ui.dialog.LogoutDialogActivity", 171000));
        routeTable.addRoute(new RouteEntry("com.cyvaza.tv.ui.dialog.AboutDialogActivity", 172000));
        routeTable.addRoute(new RouteEntry("com.cyvaza.tv.ui.dialog.AlertDialogActivity", 173000));
        routeTable.addRoute(new RouteEntry("com.cyvaza.tv.ui.dialog.NoServiceDialogActivity", 174000));
        routeTable.addRoute(new RouteEntry("com.cyvaza.tv.ui.dialog.MatchEyeLuckDialog", 176000));
    }

    @Override
    public void onCreate() {
        super.onCreate();

        appContext = this;
        // Index 0 of the returned array is stored as the width and index 1 as the height.
        int[] screenSize = ScreenUtils.getScreenSize();
        screenWidth = screenSize[0];
        screenHeight = screenSize[1];

        AppConfig appConfig = new AppConfig();
        ResponseParser parser = new ResponseParser();
        appConfig.setResponseParser(parser);
        appConfig.debug = false;

        // Runs before routing, statistics and network setup, so those steps see an initialized
        // library context.
        AppContext.init(appConfig, appContext);
        initActivityRouting();
        initStatistics();
        configureNetwork();

        // Called only to create the singleton; the return value is discarded.
        NetworkManager.getInstance();

        // Clears a static flag, so focus handling is off for the whole process.
        FocusManager.enabled = false;
    }
}
