/*
 * Checks that LEFT and RIGHT move the selection inside a J_ScrollableFlowLayout registered as a
 * single focus item. FlowActivity inflates the flow, adds three labels, calls populate and
 * registers the flow with no neighbours, so the flow itself has to handle the arrows. The test
 * then reads the selected index and which label holds focus.
 */
package com.cyvaza.focus.control.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvaza.focus.control.FocusCallback;
import com.cyvaza.focus.control.FocusManager;
import com.cyvaza.focus.control.R;
import com.cyvaza.focus.ui.J_FocusableFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class J_ScrollableFlowLayoutTest {

    /** A screen whose only focus item is a flow of three labels. */
    public static class FlowActivity extends J_FocusableFragmentActivity implements FocusCallback {
        J_ScrollableFlowLayout flow;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The flow is inflated with no parent because setContentView attaches it afterwards.
            flow = (J_ScrollableFlowLayout) getLayoutInflater().inflate(R.layout.fragment_search_flow_test, null);
            // The id must match the one passed to requestFocusById below, or the flow would not
            // get focus at start.
            flow.setId(1);
            for (int i = 0; i < 3; i++) {
                TextView label = new TextView(this);
                label.setText("label " + i);
                flow.addItem(label);
            }
            // Runs after all addItem calls, so it works on the full list of three labels; the
            // assertion at the end finds the labels inside the flow's first child.
            flow.populate();
            setContentView(flow);
            // Every neighbour is -1, so no arrow can leave the flow and it handles the horizontal
            // keys itself.
            FocusManager.getInstance().register(new FocusGroup("flow", this, new FocusItem(flow, -1, -1, -1, -1)));
            FocusManager.getInstance().requestFocusById("flow", 1);
        }

        @Override public void onFocusChanged(View origin, View item) { }
        @Override public void onPressEnd(View item) { }
        @Override public void onScroll(View item, int position) { }
        @Override public void onKeyDown(View item, int direction) { }
        @Override public void onBack() { }
    }

    @Test
    public void rightAndLeftMoveTheSelectionAlongTheFlow() {
        FlowActivity activity = Robolectric.buildActivity(FlowActivity.class).setup().get();
        // Starting at index 0, RIGHT, RIGHT, LEFT gives 0 → 1 → 2 → 1; each key must be consumed
        // or the assertion inside the loop fails.
        for (int key : new int[] {KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_LEFT}) {
            assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key)));
        }
        assertEquals(1, activity.flow.getSelectedIndex());
        // Besides the index, the label at position 1 inside the flow's first child must be the
        // view that is actually focused.
        assertTrue(((ViewGroup) activity.flow.getChildAt(0)).getChildAt(1).isFocused());
    }
}
