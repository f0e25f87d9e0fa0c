/*
 * Checks that key events sent to a focusable activity move focus between the views registered in a
 * focus group, and that presses, edges and BACK reach the host's callbacks. TwoButtonActivity
 * builds two buttons, registers them with their neighbour ids and focuses the top one. Each test
 * then sends keys through key and compares the logged callback strings in order.
 */
package com.cyvaza.focus.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cyvaza.focus.control.view.FocusGroup;
import com.cyvaza.focus.control.view.FocusItem;
import com.cyvaza.focus.ui.J_FocusableFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FocusManagerTest {

    /** A screen that registers two stacked buttons, as the app's screens do. */
    public static class TwoButtonActivity extends J_FocusableFragmentActivity implements FocusCallback {
        Button top;
        Button bottom;
        /**
         * Callback strings in arrival order; onScroll adds nothing, so scrolls never appear in the
         * asserted lists.
         */
        final List<String> events = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            LinearLayout layout = new LinearLayout(this);
            top = new Button(this);
            // Ids 1 and 2 are the numbers that the FocusItem neighbours, requestFocusById and the
            // logged strings all refer to.
            top.setId(1);
            bottom = new Button(this);
            bottom.setId(2);
            layout.addView(top);
            layout.addView(bottom);
            setContentView(layout);
            // (view, up, down, left, right): top has bottom below it, bottom has top above it.
            FocusManager.getInstance().register(new FocusGroup("two", this,
                    new FocusItem(top, -1, 2, -1, -1), new FocusItem(bottom, 1, -1, -1, -1)));
            // Starting on the top button is why the first DOWN logs "focus 1>2".
            FocusManager.getInstance().requestFocusById("two", 1);
        }

        @Override public void onFocusChanged(View origin, View item) { events.add("focus " + origin.getId() + ">" + item.getId()); }
        @Override public void onPressEnd(View item) { events.add("press " + item.getId()); }
        @Override public void onScroll(View item, int position) { }
        @Override public void onKeyDown(View item, int direction) { events.add("edge " + item.getId() + " dir " + direction); }
        @Override public void onBack() { events.add("back"); }
    }

    private static void key(TwoButtonActivity activity, int keyCode) {
        // Fails unless the activity reports the key as consumed, edge keys included.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode)));
    }

    @Test
    public void dpadKeysMoveFocusBetweenRegisteredViewsAndHandEdgesToTheHost() {
        // The flag is static and outlives a test, so each test sets it before building its
        // activity.
        FocusManager.enabled = false;
        TwoButtonActivity activity = Robolectric.buildActivity(TwoButtonActivity.class).setup().get();

        key(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(activity.bottom.isFocused());
        // Bottom has no down neighbour (-1), so focus stays and onKeyDown logs "edge 2 dir 1".
        key(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        key(activity, KeyEvent.KEYCODE_DPAD_UP);
        key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        // Advances the main looper clock by 300 ms so delayed tasks run; the press end from CENTER
        // is only expected after this.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        key(activity, KeyEvent.KEYCODE_BACK);

        assertEquals(List.of("focus 1>2", "edge 2 dir 1", "focus 2>1", "press 1", "back"), activity.events);
        assertTrue(activity.top.isFocused());
    }

    @Test
    public void okReleasesTheItemItPressedWhenFocusMovesBeforeTheRelease() {
        FocusManager.enabled = false;
        TwoButtonActivity activity = Robolectric.buildActivity(TwoButtonActivity.class).setup().get();

        key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        // Runs only tasks that are due now, so the press has begun but not ended when DOWN moves
        // focus.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        key(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        // The release is reported for the top button that was pressed, not for bottom, which holds
        // focus by then.
        assertEquals(List.of("focus 1>2", "press 1"), activity.events);
        assertFalse(activity.top.isPressed());
    }
}
