/*
 * Drives the desktop with remote keys to open About and checks that it shows today's date. It then
 * backs out and checks that no clock receiver stays registered, and opens the logout dialog from
 * the desktop.
 */
package com.cyvaza.tv.ui.fragment.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.TextView;

import com.cyvaza.tv.R;
import com.cyvaza.tv.TestSupport;
import com.cyvaza.tv.ui.activity.Remote;
import com.cyvaza.tv.ui.activity.setting.AboutActivity;
import com.cyvaza.tv.ui.dialog.LogoutDialogActivity;
import com.cyvaza.tv.utils.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    @Test
    public void settingTabOpensAboutAndTheLogoutDialog() {
        TestSupport.startServer();
        Activity desktop = Remote.open(100000, null);
        // The key path must end on the entry whose OK starts AboutActivity, as the next assertion
        // checks.
        Remote.press(desktop, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT,
                KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
        Activity about = Remote.next();
        assertTrue(about instanceof AboutActivity);
        // Compared with DateUtil.getCurrentDate() at assert time, so the screen must show the
        // current date in that same format.
        assertEquals(DateUtil.getCurrentDate(), ((TextView) about.findViewById(R.id.id_tv_date)).getText().toString());
        Remote.press(about, KeyEvent.KEYCODE_BACK);
        assertTrue(about.isFinishing());
        // Returns to the desktop so the later keys go to it rather than to the finished About
        // screen.
        Remote.back(about, desktop);
        // The closed screen's clock receiver goes with it.
        for (ShadowApplication.Wrapper receiver : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            // Matched by simple class name, so any registered receiver whose class is named
            // ClockReceiver fails the test.
            assertNotEquals("ClockReceiver", receiver.getBroadcastReceiver().getClass().getSimpleName());
        }

        Remote.press(desktop, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(Remote.next() instanceof LogoutDialogActivity);
    }
}
