/*
 * Turns lifecycle, page and event calls into JSON lines and hands each one to StatisticsFeeder
 * with its type. dispatchInitialize must run first: it reads the bundle, and only a t_stat_type of
 * 1 turns recording on and starts the service. Until then every call returns at once. A later
 * dispatchInitialize re-reads all three values and can switch recording off.
 */
package com.cyvaza.tv.stats;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.j_libs.statistics.cyvaza.StatisticsFeeder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's statistics: screens report pages and events here, and with t_stat_type 1 (the app's
 * own statistics service) each becomes one record line, written and uploaded by the service.
 * Nothing is recorded before dispatchInitialize or with another type.
 */
public class StatsManager {
    /** Record types; a page end and a session end (4, 6) make the service check for uploads. */
    private static final int SESSION_START = 1;
    private static final int RESUME = 2;
    private static final int PAGE = 3;
    private static final int PAGE_END = 4;
    private static final int EVENT = 5;
    private static final int SESSION_END = 6;
    private static final int PAUSE = 7;

    private static StatsManager instance;
    private boolean enabled = false;
    private String appId;
    private String channel;

    public static synchronized StatsManager getInstance() {
        if (instance == null) {
            instance = new StatsManager();
        }
        return instance;
    }

    /** Bundle keys: t_stat_type (int), t_app_id, t_channel. */
    public void dispatchInitialize(Context context, Bundle bundle) {
        // getInt returns 0 for a missing key, so a bundle without t_stat_type leaves recording
        // off.
        enabled = bundle.getInt("t_stat_type") == 1;
        appId = bundle.getString("t_app_id");
        channel = bundle.getString("t_channel");
        if (enabled) {
            // Starting an already running service only delivers another start to it; it does not
            // create a second service.
            StatisticsFeeder.start(context);
        }
    }

    /** Shows the service's log whatever the app's log setting. */
    public void setDebugMode(boolean debug) {
        // Checked first, so repeated calls with true add the tag only once.
        if (debug && !JLog.whitelist.contains("JY_STATISTICE")) {
            JLog.whitelist.add("JY_STATISTICE");
        } else if (!debug) {
            JLog.whitelist.remove("JY_STATISTICE");
        }
    }

    public void onStart() {
        record(SESSION_START, null, null);
    }

    public void onStop() {
        record(SESSION_END, null, null);
    }

    public void onResume() {
        record(RESUME, null, null);
    }

    public void onPause() {
        record(PAUSE, null, null);
    }

    public void trackEvent(String eventName, String label) {
        record(EVENT, eventName, label);
    }

    /** A screen is shown: pageName, and the activity's class. */
    public void dispatchTrackPage(int mode, Activity activity, String pageName) {
        // The label is the activity's simple class name, e.g. "MainActivity", or null without an
        // activity.
        record(PAGE, pageName, activity == null ? null : activity.getClass().getSimpleName());
    }

    /** The screen shown is left. */
    public void dispatchFlush(int mode) {
        record(PAGE_END, null, null);
    }

    private void record(int type, String name, String label) {
        if (!enabled) {
            return;
        }
        try {
            JSONObject line = new JSONObject();
            // JSONObject.put with a null value removes the key, so an onStart line holds only
            // type, time and whichever of app and channel were set.
            line.put("type", type);
            line.put("time", System.currentTimeMillis());
            line.put("app", appId);
            line.put("channel", channel);
            line.put("name", name);
            line.put("label", label);
            StatisticsFeeder.offer(type, line.toString());
        } catch (JSONException e) {
            JLog.logError("StatsManager: " + e);
        }
    }
}
