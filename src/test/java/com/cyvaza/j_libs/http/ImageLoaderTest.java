/*
 * Covers ImageLoader's error paths as a ResultCallback sees them. Result records the last reply,
 * counts calls and notes whether every call ran on the main looper. One test expires the login
 * token on the server and expects the request to log in again and succeed, then expects a refused
 * re-login to end in error 1. The other sends to an address nobody answers and expects error 0.
 * Every test starts the server and clears DataHolder.current first.
 */
package com.cyvaza.j_libs.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.cyvaza.j_libs.net.bean.NetResult;
import com.cyvaza.j_libs.net.request.NetRequest;
import com.cyvaza.tv.T_Application;
import com.cyvaza.tv.TestSupport;
import com.cyvaza.tv.data.beans.profile.UserProfile;
import com.cyvaza.tv.data.holder.DataHolder;
import com.cyvaza.tv.net.StampNumRequest;
import com.cyvaza.tv.utils.PrefsUtil;

import dating.server.DatingServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    /**
     * The counter and the main-thread flag together show that each request ends in exactly one
     * callback, on the main thread.
     */
    static class Result implements ResultCallback {
        Object success;
        Integer error;
        int calls;
        boolean onMainThread = true;

        @Override
        public void onSuccess(Object obj) {
            success = obj;
            called();
        }

        @Override
        public void onError(int code) {
            error = code;
            called();
        }

        private void called() {
            calls++;
            // The flag is ANDed, so one callback off the main thread makes it false for good.
            onMainThread &= Looper.myLooper() == Looper.getMainLooper();
        }
    }

    @Before
    public void setUp() {
        TestSupport.startServer();
        // Clears the in-memory holder so no user from an earlier test is used.
        DataHolder.current = null;
    }

    @Test
    public void anExpiredTokenLogsInAgainAndResendsOnceAndAFailedReLoginEndsInError1() {
        TestSupport.logIn("xiaoyu", "xiaoyu123");
        // Called after the login and again at 435 after the stored user changes, so the handlers
        // are set up again from the current stored login.
        T_Application.registerNetworkHandlers();
        String firstToken = PrefsUtil.getToken();

        // Invalidates the server-side tokens of user 1001, so the next request is answered as
        // expired.
        DatingServer.store().expireTokens(1001);
        Result stamps = new Result();
        new StampNumRequest().getStampNum(stamps);
        TestSupport.waitFor(() -> stamps.calls > 0);
        // The request still succeeds (code 1) after the expiry, so it was sent again after a new
        // login.
        assertEquals(1, ((NetResult) stamps.success).code);
        assertTrue(stamps.onMainThread);
        // A different stored token shows a fresh login took place.
        assertNotEquals(firstToken, PrefsUtil.getToken());

        // The stored password no longer matches, so the re-login is refused.
        DatingServer.store().expireTokens(1001);
        UserProfile user = PrefsUtil.getLoginUser();
        // The re-login uses the stored password, so changing it makes the server refuse.
        user.password = "wrong";
        PrefsUtil.saveLoginUser(user);
        T_Application.registerNetworkHandlers();
        Result refused = new Result();
        new StampNumRequest().getStampNum(refused);
        TestSupport.waitFor(() -> refused.calls > 0);
        assertEquals(Integer.valueOf(1), refused.error);

        // The loader's queue is drained first, so any late second callback would already show in
        // the counts below.
        TestSupport.waitFor(() -> ImageLoader.getInstance().pendingRequests.isEmpty());
        // Each request ended exactly once: the retry did not deliver twice, and the refusal did
        // not also deliver a success.
        assertEquals(1, stamps.calls);
        assertEquals(1, refused.calls);
    }

    @Test
    public void aRequestNoServerAnswersEndsInNetworkError0() {
        Result result = new Result();
        // An anonymous NetRequest with only a URL and a callback, sent directly to the loader.
        NetRequest request = new NetRequest() {
        };
        request.url = "http://svc.dating.example:9/none?";
        request.callback = result;
        ImageLoader.getInstance().sendGet(request);
        TestSupport.waitFor(() -> result.calls > 0);
        // No answer from the host ends in onError(0), and it is delivered on the main thread as
        // well.
        assertEquals(Integer.valueOf(0), result.error);
        assertTrue(result.onMainThread);
    }
}
