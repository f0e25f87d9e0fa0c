/*
 * Checks the Cupid join flow for uid 1001. The first join is accepted and adds exactly one mail to
 * the server's store. A second join the same day is refused by the server: it opens a
 * NoServiceDialogActivity carrying cupid_not_time, and the mail count does not change. The local
 * day lock is reset between the two joins so that the second request actually reaches the server.
 */
package com.cyvaza.tv.ui.activity.cupid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.cyvaza.tv.R;
import com.cyvaza.tv.TestSupport;
import com.cyvaza.tv.ui.activity.Remote;
import com.cyvaza.tv.ui.dialog.NoServiceDialogActivity;
import com.cyvaza.tv.utils.SettingPrefs;

import dating.server.DatingServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CupidTest {

    @Test
    public void joinsOnceAndASecondJoinTheSameDayShowsTheServersRefusal() {
        TestSupport.startServer();
        TestSupport.logIn("xiaoyu", "xiaoyu123");
        // The mail count before joining; a successful join must add exactly one.
        int mails = DatingServer.store().mailsOf(1001).size();

        CupidActivity cupid = Remote.open(162000, null);
        Remote.press(cupid, KeyEvent.KEYCODE_DPAD_CENTER); // the join tile has focus
        // The first layout turning invisible marks the server's acceptance.
        TestSupport.waitFor(() -> cupid.firstLayout.getVisibility() == View.INVISIBLE);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv);
        assertEquals(cupid.getString(R.string.join_success), toast.getText().toString());
        assertEquals(mails + 1, DatingServer.store().mailsOf(1001).size());
        // One second of virtual time lets the countdown post its first update.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, cupid.countdownText.getVisibility()); // the 24-hour countdown runs

        // The same day again, as from a device without the local 24-hour lock.
        SettingPrefs.setLastCupidDate(1001, 0);
        CupidActivity again = Remote.open(162000, null);
        Remote.press(again, KeyEvent.KEYCODE_DPAD_CENTER);
        // The refusal arrives asynchronously as a started activity, so the test peeks until one
        // appears, then takes it.
        TestSupport.waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        Intent refusal = shadowOf(again).getNextStartedActivity();
        assertEquals(NoServiceDialogActivity.class.getName(), refusal.getComponent().getClassName());
        assertEquals(again.getString(R.string.cupid_not_time), refusal.getStringExtra("msg"));
        assertEquals(mails + 1, DatingServer.store().mailsOf(1001).size());
    }
}
