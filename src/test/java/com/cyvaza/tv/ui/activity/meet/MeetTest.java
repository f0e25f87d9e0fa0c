/*
 * Tests the Meet screen and its records as uid 1001. open routes a code from the application
 * context, then builds the started intent with an ActivityController, so a test can drive the
 * lifecycle itself; the first test uses this to destroy Meet and stop its countdown thread. The
 * first test checks that saying hello records a meet with control 1 for the shown man on the
 * server and advances to the next user. The second seeds ten answered meets through
 * MeetFindBackRequest, then checks the two record pages, the profile opened from a card and paging
 * right.
 */
package com.cyvaza.tv.ui.activity.meet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.cyvaza.j_libs.http.ActionRouter;
import com.cyvaza.j_libs.http.ResultCallback;
import com.cyvaza.tv.R;
import com.cyvaza.tv.TestSupport;
import com.cyvaza.tv.data.beans.MatchUser;
import com.cyvaza.tv.net.MeetFindBackRequest;
import com.cyvaza.tv.ui.activity.Remote;
import com.cyvaza.tv.ui.activity.profile.ProfileActivity;

import dating.server.DatingServer;
import dating.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MeetTest {

    @Before
    public void logIn() {
        TestSupport.startServer();
        TestSupport.logIn("xiaoyu", "xiaoyu123");
    }

    private static <T extends android.app.Activity> ActivityController<T> open(Class<T> type, int code) {
        Application app = RuntimeEnvironment.getApplication();
        // With the application as context, the route only starts an intent; getNextStartedActivity
        // takes it, and setup runs the new screen through create, start and resume.
        ActionRouter.getInstance().route(app, code, null);
        return Robolectric.buildActivity(type, shadowOf(app).getNextStartedActivity()).setup();
    }

    @Test
    public void sayHelloReachesTheServerAndTurnsToTheNextUser() {
        ActivityController<MeetActivity> screen = open(MeetActivity.class, 114000);
        MeetActivity meet = screen.get();
        // lastIndex above 0 means the list of users has loaded.
        TestSupport.waitFor(() -> meet.lastIndex > 0);
        MatchUser shown = meet.users.get(meet.currentIndex);
        // The shown user is checked against the server's record, which must be a man for this
        // user.
        assertEquals("m", DatingServer.store().user(shown.userId).sex);

        Remote.press(meet, KeyEvent.KEYCODE_DPAD_CENTER); // focus starts on "say hello"
        // currentIndex 1 means the screen moved on to the next user after the server replied.
        TestSupport.waitFor(() -> meet.currentIndex == 1);
        List<Store.Meet> answers = DatingServer.store().meetsOf(1001);
        // The newest meet record for 1001 names the shown user with control 1, the hello.
        assertEquals(shown.userId, answers.get(answers.size() - 1).other());
        assertEquals(1, answers.get(answers.size() - 1).control());
        screen.pause().stop().destroy(); // ends the countdown thread
    }

    @Test
    public void theRecordsListTheAnsweredUsersPageAndOpenTheirProfiles() {
        long[] men = {2001, 2002, 2003, 2004, 2005, 2006, 2007, 2008, 2101, 2102};
        // A one-element array, because a local captured by the anonymous class must be effectively
        // final, yet the callback has to count.
        int[] done = new int[1];
        ResultCallback counted = new ResultCallback() {
            @Override public void onError(int code) { }
            @Override public void onSuccess(Object result) { done[0]++; }
        };
        for (long man : men) {
            // Answers each man with control 1, the same value the hello in the first test records.
            new MeetFindBackRequest().controlMeet(counted, man, 1);
        }
        // onError does not count, so the wait ends only once all ten requests have succeeded.
        TestSupport.waitFor(() -> done[0] == men.length);

        MeetRecordActivity records = open(MeetRecordActivity.class, 115000).get();
        TestSupport.waitFor(() -> records.pageFragments.get(0) != null && records.pageFragments.get(0).getView() != null);
        // Ten records give two pages: records 0 to 8 fill page 0, and record 9 goes alone on page
        // 1.
        assertEquals(2, records.pageCount);
        assertTrue(records.noMoreData); // the server's datafinish: no page after these
        View page = records.pageFragments.get(0).getView();
        // Page 0 is full, so its third item shows.
        assertEquals(View.VISIBLE, page.findViewById(R.id.relative_item_three).getVisibility());

        Remote.press(records, KeyEvent.KEYCODE_DPAD_CENTER);
        // Centre on the first card opens ProfileActivity with that record's userId as uid.
        Intent profile = shadowOf(records).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(records.records.get(0).userId, profile.getLongExtra("uid", 0));

        // Right past the last column hands focus to the next-page arrow; OK turns the page.
        Remote.press(records, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT);
        // Runs 600 ms of virtual time so any delayed focus move has happened before OK is pressed.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        Remote.press(records, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(1, ((android.support.v4.view.ViewPager) records.findViewById(R.id.focus_meet_record_fragment_pager)).getCurrentItem());
        View second = records.pageFragments.get(1).getView();
        // Record 9, the tenth, is the only one on page 1, so it fills profile_one and the second
        // item stays invisible.
        assertEquals(records.records.get(9).nickname,
                ((TextView) second.findViewById(R.id.profile_one).findViewById(R.id.item_user_top_name)).getText().toString());
        assertEquals(View.INVISIBLE, second.findViewById(R.id.relative_item_two).getVisibility());
    }
}
