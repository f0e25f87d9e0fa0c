/*
 * Checks that the OK button of the on-screen remote presses whichever registered view has focus.
 * TileActivity registers a single button as a focus group and records the callbacks it gets. The
 * test turns on FocusManager's static enabled flag while the activity is built, because the
 * remote's OK view (R.id.jfocus_ok) is only looked up after that, and it restores the flag in a
 * finally block.
 */
package com.cyvaza.focus.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.cyvaza.focus.control.FocusCallback;
import com.cyvaza.focus.control.FocusManager;
import com.cyvaza.focus.control.R;
import com.cyvaza.focus.control.view.FocusGroup;
import com.cyvaza.focus.control.view.FocusItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RemoteControlTest {

    /** A screen with one registered tile, shown under the on-screen remote. */
    public static class TileActivity extends J_FocusableActivity implements FocusCallback {
        /**
         * Filled by onPressEnd; the test expects exactly one entry.
         */
        final List<String> events = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Button tile = new Button(this);
            tile.setId(1);
            setContentView(tile);
            FocusManager.getInstance().register(new FocusGroup("tile", this, new FocusItem(tile, -1, -1, -1, -1)));
            // The tile is focused from the start, so OK has a target without any key press first.
            FocusManager.getInstance().requestFocusById("tile", 1);
        }

        @Override public void onFocusChanged(View origin, View item) { }
        @Override public void onPressEnd(View item) { events.add("press " + item.getId()); }
        @Override public void onScroll(View item, int position) { }
        @Override public void onKeyDown(View item, int direction) { }
        @Override public void onBack() { }
    }

    @Test
    public void theRemotesOkButtonPressesTheFocusedView() {
        // Set before the activity is built, so setup runs with the flag on; the finally below
        // turns it off again even when an assertion fails, so later tests in the same JVM do not
        // inherit it.
        FocusManager.enabled = true;
        try {
            TileActivity activity = Robolectric.buildActivity(TileActivity.class).setup().get();
            // Clicks the remote's own OK view instead of sending a key event to the activity.
            activity.findViewById(R.id.jfocus_ok).performClick();
            // The press reaches onPressEnd after a delay, so the looper is advanced 300 ms before
            // the check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            assertEquals(List.of("press 1"), activity.events);
        } finally {
            FocusManager.enabled = false;
        }
    }
}
