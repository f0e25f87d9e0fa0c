/*
 * Checks the automatic login from an imported users file and that the stored login is complete.
 * The test writes users.xml with an encrypted password into the app's files directory and starts
 * T_SplashActivity. It then waits for a token to appear in PrefsUtil and reads the stored user
 * back with the in-memory holder cleared.
 */
package com.cyvaza.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.cyvaza.j_libs.crypto.CryptoUtil;
import com.cyvaza.tv.T_Application;
import com.cyvaza.tv.TestSupport;
import com.cyvaza.tv.data.beans.profile.UserProfile;
import com.cyvaza.tv.data.holder.DataHolder;
import com.cyvaza.tv.utils.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class AutoLoginTest {

    /** The splash imports users.xml and logs that user in; the stored login outlives the app's state. */
    @Test
    public void importedUserIsLoggedInAndKeptAcrossARestart() throws Exception {
        TestSupport.startServer();
        // The password is written in the form CryptoUtil.encrypt produces, which is the form the
        // splash expects in the file.
        String xml = "<users><name>xiaoyu</name><password>" + CryptoUtil.encrypt("xiaoyu123") + "</password></users>";
        // The file goes in the app's files directory, which is where the splash looks for it.
        try (FileOutputStream out = new FileOutputStream(new File(T_Application.appContext.getFilesDir(), "users.xml"))) {
            out.write(xml.getBytes("UTF-8"));
        }
        Robolectric.buildActivity(T_SplashActivity.class).setup();
        // A non-empty stored token marks the end of the login the splash starts.
        TestSupport.waitFor(() -> !PrefsUtil.getToken().isEmpty());

        // Clearing the in-memory holder makes getLoginUser read from what was stored, as after a
        // restart.
        DataHolder.current = null;
        UserProfile user = PrefsUtil.getLoginUser();
        assertEquals("xiaoyu", user.name);
        // The stored password is the plain one, so the splash decrypted what it imported.
        assertEquals("xiaoyu123", user.password);
        assertEquals(1001, user.userId);
        // The remaining fields come from the server's profile for user 1001, so the stored user
        // holds the whole profile, not only the credentials.
        assertEquals("小雨", user.nickname);
        assertEquals("f", user.sex);
        assertEquals(163, user.height);
        assertEquals("11", user.workLocation);
        assertEquals("1101", user.subLocation);
        assertEquals("26", user.matchCondition.minAge);
        assertEquals("m", user.matchCondition.sex);
        assertFalse(user.avatarUrl.isEmpty());
    }
}
