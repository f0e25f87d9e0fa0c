/*
 * Opens the who-looked-at-me screen by route code 132002 as the seeded user. It checks that the
 * first page lists the three recorded viewers newest first and hides the fourth cell. Before the
 * page view can be read, two things must happen: the screen's loading flag must clear, and the 500
 * ms delay before the pages are built must pass.
 */
package com.cyvaza.tv.ui.activity.lookme;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cyvaza.tv.R;
import com.cyvaza.tv.TestSupport;
import com.cyvaza.tv.ui.activity.Remote;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WhoLookMeActivityTest {

    @Test
    public void listsTheViewersTheServerRecordedNewestFirst() {
        TestSupport.startServer();
        TestSupport.logIn("xiaoyu", "xiaoyu123");
        WhoLookMeActivity lookMe = Remote.open(132002, null);
        TestSupport.waitFor(() -> !lookMe.loading);
        // The pages are set up 500 ms after the list arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Only page 0 is read, because the three viewers fit on it.
        View page = lookMe.pageFragments.get(0).getView();
        // The seed's visits to xiaoyu: 大伟 3 hours ago, 小明 a day ago, 俊杰 two days ago.
        int[] cells = {R.id.item_row_1_item, R.id.item_row_2_item, R.id.item_row_3_item};
        String[] names = {"大伟", "小明", "俊杰"};
        for (int i = 0; i < 3; i++) {
            // Looks up the cell first, then the name inside it, since the same name id repeats in
            // every cell.
            TextView name = page.findViewById(cells[i]).findViewById(R.id.item_user_top_name);
            assertEquals(names[i], name.getText().toString());
        }
        // With three viewers, the fourth cell has nothing to show and must be invisible.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.item_4).getVisibility());
    }
}
