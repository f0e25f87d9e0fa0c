/*
 * Helpers the screen tests use to send remote-control keys, open screens by route code and return
 * from a screen. open routes through ActionRouter and then builds whatever activity was started.
 * next builds the last started activity and keeps its controller. back uses those kept controllers
 * to run the lifecycle steps of leaving a screen.
 */
package com.cyvaza.tv.ui.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.cyvaza.j_libs.http.ActionRouter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Map;
import java.util.WeakHashMap;

/** The remote's keys, and the screens the app starts, for the screens' tests. */
public final class Remote {

    /**
     * Keeps each activity's controller so back() can drive its lifecycle; the weak keys let
     * finished activities be collected.
     */
    private static final Map<Activity, ActivityController<?>> controllers = new WeakHashMap<>();

    private Remote() {
    }

    /** Key presses as the remote sends them; OK is delivered 200 ms after the key. */
    public static void press(Activity activity, int... keyCodes) {
        for (int keyCode : keyCodes) {
            // Each key is sent as a down and an up, then the looper runs 300 ms, more than the 200
            // ms OK delay, so a press is delivered before the next key.
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
    }

    /** Starts the screen of a route code as the app does, then creates and shows it. */
    public static <T extends Activity> T open(int code, Intent extras) {
        // The router starts the activity through the application, and next() then builds it from
        // that started intent.
        ActionRouter.getInstance().route(RuntimeEnvironment.getApplication(), code, extras);
        return next();
    }

    /** Creates and shows the activity the app started last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next() {
        // Takes the intent out of the shadow's queue, so calling next() twice never builds the
        // same screen twice.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        try {
            // The cast is unchecked, so the caller's T must match the class named in the intent or
            // the error shows up where the result is used.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            // Only activities built here are in the map; back() can only handle screens that came
            // from next() or open().
            controllers.put(controller.get(), controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** After a screen finished: the one under it comes back to the front, then the closed one goes. */
    public static void back(Activity closed, Activity under) {
        // The screen underneath pauses and resumes first, and only then is the closed one paused,
        // stopped and destroyed, in the order described above.
        controllers.get(under).pause().resume();
        controllers.get(closed).pause().stop().destroy();
    }
}
