/*
 * Checks where BadgeView places itself when shown against a target view, and what it shows. The
 * tile is placed in a row, the badge is built with the tile as its target, given text and shown.
 */
package com.cyvaza.j_libs.badge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BadgeViewTest {

    @Test
    public void aBadgeShowsItsCountOverItsTarget() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout row = new LinearLayout(activity);
        TextView tile = new TextView(activity);
        row.addView(tile);
        activity.setContentView(row);

        // The badge is built against tile; the row it is in has to be attached to the activity
        // before show().
        BadgeView badge = new BadgeView(activity, null, android.R.attr.textViewStyle, tile, 0);
        badge.setText("3");
        badge.show();

        // After show() the badge and tile share a parent, and that parent sits inside the row, so
        // the tile has been moved one level down into a new container.
        assertSame(tile.getParent(), badge.getParent());
        assertSame(row, tile.getParent().getParent());
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", badge.getText().toString());
    }
}
