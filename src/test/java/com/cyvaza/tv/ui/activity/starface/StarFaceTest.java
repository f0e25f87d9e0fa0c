package com.cyvaza.tv.ui.activity.starface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.cyvaza.tv.R;
import com.cyvaza.tv.TestSupport;
import com.cyvaza.tv.data.beans.SearchRecord;
import com.cyvaza.tv.ui.activity.Remote;

import dating.server.DatingServer;
import dating.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class StarFaceTest {

    @Before
    public void startServer() {
        TestSupport.startServer();
    }

    /** Users of the other sex who have a face photo: the ones the face endpoints score. */
    private static boolean faceMatch(long uid, String sex) {
        Store.User u = DatingServer.store().user(uid);
        return !u.sex.equals(sex) && u.photos.stream().anyMatch(p -> p.face() >= 0);
    }

    @Test
    public void choosingAStarFromTheServersListOpensItsMatches() {
        TestSupport.logIn("xiaoyu", "xiaoyu123");
        StarFaceActivity starFace = Remote.open(110000, null);
        Remote.press(starFace, KeyEvent.KEYCODE_DPAD_CENTER); // the "choose a star" card has focus
        ChooseStarActivity choose = Remote.next();
        TestSupport.waitFor(() -> choose.fragments.get(0) != null && choose.fragments.get(0).getView() != null);
        TextView firstName = choose.fragments.get(0).getView().findViewById(R.id.name_star_item_first_row);
        assertEquals("安小雅", firstName.getText().toString()); // the first name under "a"

        Remote.press(choose, KeyEvent.KEYCODE_DPAD_CENTER); // the first name has focus
        assertTrue(choose.isFinishing());
        StarFaceResultActivity result = Remote.next();
        assertEquals("安小雅", result.getIntent().getStringExtra("star_name"));
        TestSupport.waitFor(() -> !result.results.isEmpty());
        assertEquals(View.VISIBLE, result.resultPanel.getVisibility());
    }

    @Test
    public void theResultListsTheMatchesBestFirstAndTheBatchGreetingReachesTheirMailboxes() {
        TestSupport.logIn("xiaoyu", "xiaoyu123");
        Intent star = new Intent().putExtra("star_name", "艾明轩");
        StarFaceResultActivity result = Remote.open(111000, star);
        TestSupport.waitFor(() -> !result.results.isEmpty());
        List<SearchRecord> shown = result.results;
        assertEquals(7, shown.size());
        for (int i = 0; i < shown.size(); i++) {
            assertTrue(faceMatch(shown.get(i).userId, "f"));
            assertTrue(i == 0 || shown.get(i - 1).score >= shown.get(i).score);
        }

        Remote.press(result, KeyEvent.KEYCODE_DPAD_CENTER); // "say hello to all" has focus
        TestSupport.waitFor(() -> !result.autoLoad);
        for (int i = 0; i < 6; i++) {
            long to = shown.get(i).userId;
            assertTrue(DatingServer.store().mailsOf(to).stream().anyMatch(m -> m.from == 1001 && m.to == to));
        }
    }

    @Test
    public void afterNextGroupTheBatchGreetingGoesToTheSixOnScreen() {
        for (long uid = 2101; uid <= 2105; uid++) { // five more men with a face photo: two groups of six
            DatingServer.store().user(uid).photos.add(new Store.Photo((int) uid, "u2001_1.png", 50));
        }
        TestSupport.logIn("xiaoyu", "xiaoyu123");
        StarFaceResultActivity result = Remote.open(111000, new Intent().putExtra("star_name", "艾明轩"));
        TestSupport.waitFor(() -> result.results.size() == 12);
        Remote.press(result, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER); // "next group"
        Remote.press(result, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_CENTER); // "say hello to all"
        TestSupport.waitFor(() -> !result.autoLoad);
        Set<Long> onScreen = result.results.subList(6, 12).stream().map(r -> r.userId).collect(Collectors.toSet());
        Set<Long> greeted = DatingServer.store().mailsOf(1001).stream()
                .filter(m -> m.from == 1001 && m.subject.equals("打招呼")).map(m -> m.to).collect(Collectors.toSet());
        assertEquals(onScreen, greeted);
    }

    @Test
    public void coupleFaceListsMatchesForAFacePhotoAndRefusesWithoutOne() {
        TestSupport.logIn("xiaoyu", "xiaoyu123");
        FuqiLookResultActivity couple = Remote.open(112000, null);
        TestSupport.waitFor(() -> !couple.searchRecords.isEmpty());
        assertEquals(7, couple.searchRecords.size());
        assertTrue(faceMatch(couple.searchRecords.get(0).userId, "f"));

        TestSupport.logIn("qianqian", "qianqian123"); // no face photo
        FuqiLookResultActivity refused = Remote.open(112000, null);
        assertEquals(View.GONE, refused.contentLayout.getVisibility());
        assertEquals(View.VISIBLE, refused.findViewById(R.id.emptyLayout).getVisibility());
        assertTrue(refused.searchRecords.isEmpty());
    }
}
