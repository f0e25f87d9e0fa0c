package com.cyvaza.tv.ui.fragment.match;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.KeyEvent;

import com.cyvaza.tv.TestSupport;
import com.cyvaza.tv.ui.activity.Remote;
import com.cyvaza.tv.ui.activity.login.LoginActivity;
import com.cyvaza.tv.ui.activity.match.LuckActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MatchFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private String nextScreen() {
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstCardOpensLuckAndTheOthersSendALoggedOutUserToLogin() {
        TestSupport.startServer();
        Activity desktop = Remote.open(100000, null);
        // Down from the match tab onto the first card, OK: Luck, which a guest may open.
        Remote.press(desktop, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(LuckActivity.class.getName(), nextScreen());
        // Right to the star face card, OK: nobody is logged in, so the login screen.
        Remote.press(desktop, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(LoginActivity.class.getName(), nextScreen());
    }
}
