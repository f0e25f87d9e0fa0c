/*
 * Keeps the app context and the config in static fields once init(config, context) has run. That
 * init derives both directory paths from the context and turns logging on or off. The no-argument
 * init only refills the paths while they are still unset.
 */
package com.cyvaza.j_libs;

import android.content.Context;

import com.cyvaza.j_libs.json.reader.JsonReader;
import com.cyvaza.j_libs.log.JLog;

/**
 * The library's hold on the app: its context, its config and the JsonReader.
 */
public class AppContext {
    private static AppContext instance;
    private static Context context;
    private final AppConfig config;

    private AppContext(AppConfig config) {
        this.config = config;
    }

    public static void init(AppConfig config, Context appContext) {
        context = appContext;
        instance = new AppContext(config);
        // Must come after the context is stored, since setDirectories reads it; with no context
        // yet it would throw.
        setDirectories();
        JLog.setLogEnabled(config.debug);
    }

    /** Sets the directories from the context if they are not set yet. */
    public static void init() {
        if (context != null && AppConfig.storageDir == null) {
            setDirectories();
        }
    }

    private static void setDirectories() {
        AppConfig.storageDir = context.getFilesDir().getAbsolutePath() + "/";
        AppConfig.cachePath = context.getCacheDir().getAbsolutePath() + "/";
    }

    public static AppContext getInstance() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    public JsonReader getJsonReader() {
        return config.responseParser;
    }
}
