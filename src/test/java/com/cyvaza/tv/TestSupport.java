/*
 * Helpers the app's tests share for the local DatingServer and for waiting on network replies.
 * startServer brings the server up and resets its data. waitFor advances the main looper until a
 * condition holds, because reply callbacks are posted to the main thread. logIn sends the app's
 * own sign-in request and stores the returned user and token in PrefsUtil, so later requests run
 * as a logged-in user.
 */
package com.cyvaza.tv;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyvaza.j_libs.http.ResultCallback;
import com.cyvaza.tv.net.SignInInfoRequest;
import com.cyvaza.tv.response.DetailResponse;
import com.cyvaza.tv.utils.PrefsUtil;

import dating.server.DatingServer;

import java.util.function.BooleanSupplier;

/** What the app's tests share: the stand-in server, and waiting for the network on the main looper. */
public final class TestSupport {

    private TestSupport() {
    }

    /** The stand-in server up, with its seed data as it starts. */
    public static void startServer() {
        // The server is started once per JVM; reset restores its seed data so no test sees what an
        // earlier one changed.
        DatingServer.ensureRunning();
        DatingServer.reset();
    }

    /** Runs the main looper until the condition holds, while Volley and the parser work. */
    public static void waitFor(BooleanSupplier condition) {
        // Eight seconds in all; past that the test fails instead of hanging.
        long end = System.currentTimeMillis() + 8000;
        while (true) {
            // Runs the tasks already posted to the main looper, where background network threads
            // deliver their callbacks.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked after the condition, so a condition that becomes true at the
            // last moment still passes.
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                // The sleep gives the background threads time to finish before the next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs a seeded user in through the app's login request and keeps user and token as the login screen does. */
    public static void logIn(String name, String password) {
        // A one-element array, so the anonymous callback can store the reply in a local.
        DetailResponse[] reply = new DetailResponse[1];
        new SignInInfoRequest(new ResultCallback() {
            @Override
            public void onError(int code) {
            }

            @Override
            public void onSuccess(Object result) {
                reply[0] = (DetailResponse) result;
            }
        }).login(name, password);
        waitFor(() -> reply[0] != null);
        // The name and plain password are written onto the stored user, so a later re-login can
        // send them again; ImageLoaderTest changes this password to make that re-login fail.
        reply[0].detail.name = name;
        reply[0].detail.password = password;
        PrefsUtil.saveLoginUser(reply[0].detail);
        // The reply's text field is kept as the session token.
        PrefsUtil.saveToken(reply[0].text);
    }
}
