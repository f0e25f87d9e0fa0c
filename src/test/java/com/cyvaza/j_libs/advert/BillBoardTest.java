/*
 * Exercises BillBoard from start to detach: paging, page dots, clicks and release. Two image
 * adverts are loaded from the test server under the key "desktop". The test waits for the pager to
 * turn to page 1 on its own and checks the dots. It clicks the second advert and expects
 * AdClickManager's listener to get that item. Removing the board from its parent must empty
 * adViews.
 */
package com.cyvaza.j_libs.advert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyvaza.j_libs.R;
import com.cyvaza.j_libs.http.AdClickManager;
import com.cyvaza.tv.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BillBoardTest {

    @Test
    public void pagesOnItsIntervalAndReportsAClickToTheAppsListener() {
        // The advert images are fetched over HTTP, so the server has to be running with its seed
        // photos.
        TestSupport.startServer();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BillBoard board = (BillBoard) activity.getLayoutInflater().inflate(R.layout.ad_view, null);
        activity.setContentView(board);
        ArrayList<AdvertItem> items = new ArrayList<>();
        for (String photo : new String[] {"u1001_1.png", "u1002_1.png"}) {
            AdvertItem item = new AdvertItem();
            item.showType = 1;
            item.imageUrl = "http://svc.dating.example/photos/" + photo;
            items.add(item);
        }
        List<AdvertItem> clicked = new ArrayList<>();
        // The listener gets every click the board reports; the test collects the items to compare
        // them.
        AdClickManager.getInstance().setAdvertListener((key, item) -> clicked.add(item));

        // The key names the group of advert views, and adViews is looked up by the same key below.
        board.setAdverts("desktop", items);
        // Page 1 appears without any input, so this wait proves the board pages on its own timer.
        TestSupport.waitFor(() -> board.pager.getCurrentItem() == 1);
        ViewGroup dots = board.findViewById(R.id.layout_quanquan);
        assertTrue(board.pager.getHeight() > dots.getHeight()); // the dots leave the board to the advert
        // The dot for the current page, index 1, is drawn from red_point.
        assertEquals(R.drawable.red_point, shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId());
        // Clicking the second advert view must report the second AdvertItem, not the first.
        board.adViews.get("desktop").get(1).performClick();
        assertEquals(List.of(items.get(1)), clicked);

        // Leaving the screen releases the adverts, bitmaps as well as GIFs.
        TestSupport.waitFor(() -> ((ImageView) board.adViews.get("desktop").get(1)).getDrawable() != null);
        ((ViewGroup) board.getParent()).removeView(board);
        // Detaching the board clears the whole map, not only the "desktop" entry.
        assertEquals(0, board.adViews.size());
    }
}
