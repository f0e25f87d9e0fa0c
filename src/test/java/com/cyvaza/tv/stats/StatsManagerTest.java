package com.cyvaza.tv.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.cyvaza.j_libs.AppConfig;
import com.cyvaza.j_libs.statistics.cyvaza.J_CyvaZaStatisticsService;
import com.cyvaza.tv.TestSupport;
import com.cyvaza.tv.utils.DialogUtil;

import dating.server.DatingServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class StatsManagerTest {

    /** Screen visits reported as screens do are written to a file, uploaded once it is full, and the file deleted. */
    @Test
    public void visitRecordsAreUploadedAndTheirFileDeleted() throws Exception {
        TestSupport.startServer();
        Application app = RuntimeEnvironment.getApplication();
        // T_Application started the service; the test creates it as the system would.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(J_CyvaZaStatisticsService.class.getName(), start.getComponent().getClassName());
        ServiceController<J_CyvaZaStatisticsService> service =
                Robolectric.buildService(J_CyvaZaStatisticsService.class, start).create().startCommand(0, 1);

        for (int i = 0; i < 60 && DatingServer.store().uploads().isEmpty(); i++) {
            DialogUtil.showMessage("ProfileActivity"); // onResume
            DialogUtil.showLoading(); // onPause
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        File dir = new File(AppConfig.storageDir, "statistics");
        TestSupport.waitFor(() -> !DatingServer.store().uploads().isEmpty()
                && !new File(dir, DatingServer.store().uploads().get(0).fileName()).exists());

        String uploaded = new String(DatingServer.store().uploads().get(0).data(), StandardCharsets.UTF_8);
        assertTrue(uploaded.contains("\"name\":\"ProfileActivity\""));
        assertTrue(uploaded.length() > 2000);
        assertFalse(new File(dir, DatingServer.store().uploads().get(0).fileName()).exists());
        service.destroy();
    }
}
