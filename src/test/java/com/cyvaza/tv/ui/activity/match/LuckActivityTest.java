/*
 * Tests the Luck screen as uid 2001. The women nearest to that user come three to a page, and
 * right past the last card turns the page; a greeting sent from a card reaches the server once and
 * is not sent again. openLuck logs in, opens the desktop, routes code 100001 from it, then waits
 * for page 0's view plus 600 ms for the delayed fill. uids and mailsTo read the shown cards and
 * the server's mails for the assertions.
 */
package com.cyvaza.tv.ui.activity.match;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;

import com.cyvaza.j_libs.http.ActionRouter;
import com.cyvaza.tv.TestSupport;
import com.cyvaza.tv.ui.activity.Remote;
import com.cyvaza.tv.ui.fragment.match.LuckItemFragment;
import com.cyvaza.tv.utils.MailSender;

import dating.server.DatingServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LuckActivityTest {

    /**
     * Set up afresh by openLuck before every test.
     */
    private LuckActivity luck;

    /** dawei (2001, Beijing) on the desktop, which keeps the login state, then Luck by its route code. */
    @Before
    public void openLuck() {
        TestSupport.startServer();
        TestSupport.logIn("dawei", "dawei123");
        Activity desktop = Remote.open(100000, null);
        // Code 100001 is routed with the desktop as context, so Luck is started from it and
        // Remote.next can take it.
        ActionRouter.getInstance().route(desktop, 100001, null);
        luck = Remote.next();
        TestSupport.waitFor(() -> luck.fragments.get(0) != null && luck.fragments.get(0).getView() != null);
        // The extra 600 ms covers the 500 ms delay before the cards are filled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private long[] uids(int page) {
        LuckItemFragment fragment = luck.fragments.get(page);
        // Each page holds three cards, read from items 0 to 2.
        long[] out = new long[3];
        for (int i = 0; i < 3; i++) {
            out[i] = fragment.items[i].userId;
        }
        return out;
    }

    private long mailsTo(long uid) {
        // Filters on sender as well as recipient, so mails that 2001 received are not counted.
        return DatingServer.store().mailsOf(2001).stream().filter(m -> m.from == 2001 && m.to == uid).count();
    }

    @Test
    public void showsTheNearestWomenThreeAPageAndPagesOnRight() {
        // The women nearest to dawei first: 1001, 1004 and 1008 in Beijing, then 1002 and the other cities.
        assertArrayEquals(new long[] {1001, 1004, 1008}, uids(0));
        // Right past the third card turns the page 500 ms later.
        Remote.press(luck, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT);
        // The page turn happens 500 ms after the key, so 600 ms of virtual time must pass before
        // checking.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(1, luck.pager.getCurrentItem());
        // Page 1 starts with 1002, the next nearest after the three on page 0.
        assertEquals(1002, uids(1)[0]);
    }

    @Test
    public void greetingIsSentOnceAndNotAgainToTheSameUser() {
        long before = mailsTo(1001);
        // Down from the first card to its label, OK: the greeting goes out through MailSender.
        Remote.press(luck, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
        // The card's itemEnabled entry turning false marks the greeting as sent.
        TestSupport.waitFor(() -> !luck.fragments.get(0).itemEnabled[0]);
        assertEquals(before + 1, mailsTo(1001));
        // OK again: only the "already greeted" toast, no second send starts.
        int toasts = ShadowToast.shownToastCount();
        Remote.press(luck, KeyEvent.KEYCODE_DPAD_CENTER);
        // One more toast and no send in progress show that the second press stopped before
        // sending.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertFalse(MailSender.sending);
        assertEquals(before + 1, mailsTo(1001));
    }
}
