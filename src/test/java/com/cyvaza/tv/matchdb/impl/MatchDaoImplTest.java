/*
 * Checks that MatchDaoImpl records an added user id for the logged-in user and that this record is
 * seen by a new DAO instance. A login user is stored through PrefsUtil first.
 */
package com.cyvaza.tv.matchdb.impl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyvaza.tv.data.beans.profile.UserProfile;
import com.cyvaza.tv.utils.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MatchDaoImplTest {

    @Test
    public void greetedUserIsRecordedAndOthersStayUnmatched() {
        UserProfile user = new UserProfile();
        user.name = "xiaoyu";
        user.password = "xiaoyu123";
        user.userId = 1001;
        // The DAO is used only after a login user is stored.
        PrefsUtil.saveLoginUser(user);

        new MatchDaoImpl().addUser(2001);
        // A second instance sees the id the first one added, so the record is not kept per
        // instance.
        MatchDaoImpl dao = new MatchDaoImpl();
        assertFalse(dao.isUnmatched(2001));
        // 2002 was never added, so it counts as unmatched.
        assertTrue(dao.isUnmatched(2002));
    }
}
