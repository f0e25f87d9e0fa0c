package com.cyvaza.tv.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.cyvaza.tv.R;
import com.cyvaza.tv.ui.activity.Remote;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /** The dialog for the route code, opened as the app opens it, with the given extras. */
    private static Activity open(int code, String... extras) {
        Intent intent = new Intent();
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Remote.open(code, intent);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void alertShowsItsMessageAndOkCloses() {
        Activity alert = open(173000, "msg", "You can't reply to this mail");
        assertEquals("You can't reply to this mail", text(alert, R.id.tv_title));
        Remote.press(alert, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(alert.isFinishing());
    }

    @Test
    public void noServiceNoticeShowsItsMessageAndCloses() {
        Activity notice = open(174000, "msg", "A paid service is needed");
        assertEquals("A paid service is needed", text(notice, R.id.content));
        Remote.press(notice, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(notice.isFinishing());
    }

    @Test
    public void aboutAndBaseDialogsCloseOnTheirButtons() {
        Activity about = open(172000);
        Remote.press(about, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(about.isFinishing());

        Intent intent = new Intent().putExtra("content", "Log out now?").putExtra("num_btn", 2).putExtra("type", 3);
        Activity base = Remote.open(170000, intent);
        assertEquals("Log out now?", text(base, 2131623954));
        assertEquals("Log out", text(base, 2131623974));
        Remote.press(base, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(base.isFinishing());
    }

    @Test
    public void selfPayChoiceReturnsTheButtonsResult() {
        Activity dialog = open(176000, "content", "Pay for the greeting yourself?", "leftText", "No", "rightText", "Yes");
        assertEquals("Pay for the greeting yourself?", text(dialog, R.id.content));
        assertEquals("Yes", text(dialog, R.id.rightBtn5));
        Remote.press(dialog, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(dialog.isFinishing());
        assertEquals(1101, shadowOf(dialog).getResultCode());

        dialog = open(176000, "content", "Pay for the greeting yourself?", "leftText", "No", "rightText", "Yes");
        Remote.press(dialog, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(1102, shadowOf(dialog).getResultCode());
    }
}
