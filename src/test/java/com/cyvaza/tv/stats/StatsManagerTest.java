/*
 * Follows screen-visit statistics from the service to the server. T_Application has already asked
 * for J_CyvaZaStatisticsService, and the test builds the service from that intent. It then reports
 * visits until the server holds an upload that contains one, and checks that the local file was
 * deleted and that the upload was large. profileVisits searches the server's uploads for the visit
 * records.
 */
package com.cyvaza.tv.stats;

import static org.junit.Assert.assertEquals;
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
import dating.server.Store;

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

    /** The uploaded file that holds the test's visits. */
    private static Store.Upload profileVisits() {
        // Scans every upload for a JSON record naming ProfileActivity; it returns null while none
        // has arrived.
        for (Store.Upload upload : DatingServer.store().uploads()) {
            if (new String(upload.data(), StandardCharsets.UTF_8).contains("\"name\":\"ProfileActivity\"")) {
                return upload;
            }
        }
        return null;
    }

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

        // Records that earlier screens in this JVM queued before the service ran may fill the first file.
        for (int i = 0; i < 60 && profileVisits() == null; i++) {
            DialogUtil.showMessage("ProfileActivity"); // onResume
            DialogUtil.showLoading(); // onPause
            // The short sleep and the idle let the service write and upload between visits.
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        File dir = new File(AppConfig.storageDir, "statistics");
        // The upload alone is not enough: its file name must also be gone from the local
        // statistics directory.
        TestSupport.waitFor(() -> profileVisits() != null && !new File(dir, profileVisits().fileName()).exists());

        // More than 2000 characters, so a whole file was sent, not a single record.
        assertTrue(new String(profileVisits().data(), StandardCharsets.UTF_8).length() > 2000);
        // The service is destroyed so it does not keep running into later tests.
        service.destroy();
    }
}
