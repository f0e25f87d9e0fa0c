/*
 * Drives start-up and account flows in Robolectric against the test server that setUp starts
 * before every test. It covers launch from the launcher intent, login with a right and a wrong
 * password, a guest walking the desktop tabs, logout from the back key, and the clock tick. Each
 * test reaches screens through ActionRouter route codes and Remote, sends key events as a remote
 * control would, and reads the outcome from views, from PrefsUtil's saved token and user, and from
 * the toast and dialog shadows. logIn serves the two login tests and returns the login screen
 * still open, so the caller can wait on it.
 */
package com.cyvaza.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvaza.j_libs.http.ActionRouter;
import com.cyvaza.tv.R;
import com.cyvaza.tv.TestSupport;
import com.cyvaza.tv.common.AudioConfig;
import com.cyvaza.tv.data.beans.profile.UserProfile;
import com.cyvaza.tv.data.holder.DataHolder;
import com.cyvaza.tv.ui.activity.login.LoginActivity;
import com.cyvaza.tv.ui.fragment.match.MatchFragment;
import com.cyvaza.tv.utils.DateUtil;
import com.cyvaza.tv.utils.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The Robolectric application of the current test; it supplies the package manager for the
     * launch intent and sends the time-tick broadcast.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Every test here talks to the server, so it is started before each one.
        TestSupport.startServer();
    }

    /** LoginActivity from the desktop, with what the user typed, after OK on the login button. */
    private Activity logIn(String name, String password) {
        // Route code 101000 is sent with the screen from code 100000 as its context, so login
        // starts from the desktop; Remote.next then takes the activity that route started.
        ActionRouter.getInstance().route(Remote.open(100000, null), 101000, null);
        Activity login = Remote.next();
        ((EditText) login.findViewById(R.id.loginAccountEt)).setText(name);
        ((EditText) login.findViewById(R.id.loginPasswordEt)).setText(password);
        // Two downs move focus from the account field past the password field to the login button,
        // and centre presses it; the login reply comes later, which is why callers wait
        // afterwards.
        Remote.press(login, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
        return login;
    }

    @Test
    public void launcherReachesTheDesktopWithItsTabs() throws Exception {
        // Resolves the entry activity from the manifest's launcher intent instead of naming a
        // class, so the test follows whatever the manifest declares.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Advances the main looper three seconds of virtual time so the splash screen's delayed
        // hand-off to the desktop runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());

        DesktopActivity desktop = Remote.next();
        // The five tab labels, left to right, joined with single spaces.
        assertEquals("Match Mail Search Me Settings", ((TextView) desktop.matchTab).getText() + " "
                + ((TextView) desktop.mailTab).getText() + " " + ((TextView) desktop.searchTab).getText() + " "
                + ((TextView) desktop.selfCenterTab).getText() + " " + ((TextView) desktop.settingTab).getText());
        assertTrue(desktop.getSupportFragmentManager().findFragmentById(R.id.desktop_content) instanceof MatchFragment);
        // From the tab row, one press down must land on the match page's start item.
        Remote.press(desktop, KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(desktop.findViewById(R.id.start_item).isFocused());
    }

    @Test
    public void seededUserLogsIn() {
        Activity login = logIn("xiaoyu", "xiaoyu123");
        // The login reply is asynchronous; the login screen finishing is the sign it succeeded.
        TestSupport.waitFor(login::isFinishing);
        assertFalse(PrefsUtil.getToken().isEmpty());
        assertEquals("xiaoyu", PrefsUtil.getLoginUser().name);
        // A successful login must also switch AudioConfig.recording on and leave no dialog
        // showing.
        assertTrue(AudioConfig.recording);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        Activity login = logIn("xiaoyu", "nope");
        // The refusal arrives asynchronously, so the test waits for any toast before reading its
        // text.
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv);
        assertEquals("用户名或密码错误", text.getText().toString());
        // A refused login must leave no token saved and keep the login screen open for another
        // try.
        assertEquals("", PrefsUtil.getToken());
        assertFalse(login.isFinishing());
    }

    @Test
    public void guestWalksTheTabsAndLogsInFromTheMailTab() {
        DataHolder.current = null; // a fresh install: no user cached from an earlier test
        DesktopActivity desktop = Remote.open(100000, null);
        // Four rights move focus from the first tab, Match, to the fifth, Settings; the assertion
        // checks the row does not stop early.
        Remote.press(desktop, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT,
                KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(desktop.settingTab.isFocused());
        // Three lefts from Settings land on Mail, the second tab, and with no cached user, down
        // there opens LoginActivity instead of the mail page.
        Remote.press(desktop, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_LEFT,
                KeyEvent.KEYCODE_DPAD_DOWN);
        Activity login = Remote.next();
        assertEquals(LoginActivity.class, login.getClass());
        ((EditText) login.findViewById(R.id.loginAccountEt)).setText("xiaoyu");
        ((EditText) login.findViewById(R.id.loginPasswordEt)).setText("xiaoyu123");
        Remote.press(login, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
        TestSupport.waitFor(login::isFinishing);
        // Returning to the desktop makes it load the mail tab for the user who has just logged in.
        Remote.back(login, desktop);
        // title_tip exists only once the mail page is built, hence the null check before the
        // unread_mail text with count 8 is compared.
        TestSupport.waitFor(() -> desktop.findViewById(R.id.title_tip) != null && ((TextView) desktop
                .findViewById(R.id.title_tip)).getText().toString().equals(desktop.getString(R.string.unread_mail, 8)));
    }

    @Test
    public void logoutClosesTheDesktopAndClearsTheToken() {
        // Saves a login directly, without the server, so the test only checks that logout clears
        // it.
        UserProfile user = new UserProfile();
        user.name = "xiaoyu";
        user.password = "xiaoyu123";
        PrefsUtil.saveLoginUser(user);
        PrefsUtil.saveToken("saved-token");
        DesktopActivity desktop = Remote.open(100000, null);
        // Back on the desktop opens a confirmation screen instead of closing at once.
        Remote.press(desktop, KeyEvent.KEYCODE_BACK);
        Activity dialog = Remote.next();
        // Left moves focus to the confirming button and centre presses it; both the confirmation
        // and the desktop then finish.
        Remote.press(dialog, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(dialog.isFinishing());
        assertTrue(desktop.isFinishing());
        assertEquals("", PrefsUtil.getToken());
    }

    @Test
    public void clockTickUpdatesTheDesktop() {
        DesktopActivity desktop = Remote.open(100000, null);
        // Blanking both fields first proves that the broadcast rewrote them.
        desktop.nameView.setText("");
        desktop.versionView.setText("");
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        // Runs the receiver work queued on the main looper by the broadcast.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DateUtil.getCurrentDate(), desktop.nameView.getText().toString());
        assertEquals(DateUtil.getCurrentTime(), desktop.versionView.getText().toString());
    }
}
