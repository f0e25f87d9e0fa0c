/*
 * Runs the app from its manifest launcher activity to the desktop screen under Robolectric, then
 * prints what is on screen. Each round builds the activity named by the last started intent,
 * advances the main looper 100 ms and takes the next intent the app started. The loop stops when a
 * DesktopActivity has been built or 20 seconds have passed, and print walks the desktop's view
 * tree.
 */
package com.cyvaza.tv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvaza.tv.ui.activity.DesktopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app as Android would (README, "Start"): the stand-in server up, T_Application and the
 * manifest's launcher activity under Robolectric; follows the screens the app opens until the
 * desktop is up, then prints that activity and its visible texts. Not a test: surefire runs it
 * only when asked for (-Dtest=AppStart).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        TestSupport.startServer();
        Application app = RuntimeEnvironment.getApplication();
        // The launcher intent is the one Android would send, so the first screen is whatever the
        // manifest names.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        long end = System.currentTimeMillis() + 20000;
        while (!(screen instanceof DesktopActivity) && System.currentTimeMillis() < end) {
            // A null intent means nothing new was started in the last round, so the current screen
            // keeps running while the looper advances.
            if (intent != null) {
                screen = Robolectric.buildActivity(
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                        .setup().get();
            }
            // Advancing the looper lets delayed steps such as splash timers and network callbacks
            // run and start the next screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Takes the intent out of the shadow's queue, so each started activity is built only
            // once.
            intent = shadowOf(app).getNextStartedActivity();
        }
        // Gives the desktop a second to load its content before its texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("Activity: " + screen.getClass().getName());
        print(screen.getWindow().getDecorView());
    }

    /**
     * Depth-first walk that prints each shown TextView with non-empty text, so buttons and hidden
     * views inside shown parents are handled too.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
