/*
 * Checks that ActionRouter starts the activity registered for a numeric code, copying the caller's
 * extras. Starting from the Application context lets the test read the started intent from the
 * application shadow.
 */
package com.cyvaza.j_libs.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActionRouterTest {

    @Test
    public void routeStartsTheActivityRegisteredForTheCodeWithTheCallersExtras() {
        Application app = RuntimeEnvironment.getApplication();
        Intent extras = new Intent().putExtra("uid", 1002L);

        // 106000 is the code the assertion below expects to open the profile screen.
        ActionRouter.getInstance().route(app, 106000, extras);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.cyvaza.tv.ui.activity.profile.ProfileActivity", started.getComponent().getClassName());
        // The extra comes from the intent the caller passed, so the router forwards the caller's
        // extras.
        assertEquals(1002L, started.getLongExtra("uid", 0));
        // An activity started from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, and the
        // router sets it.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
