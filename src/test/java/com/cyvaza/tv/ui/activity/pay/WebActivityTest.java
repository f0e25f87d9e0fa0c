/*
 * Opens the payment web screen by route code 125000 as uid 1001, with flag 5 and location "search"
 * as extras. It checks the URL the screen loads: its fixed start, the file and location
 * parameters, and the rh and ch parameters that must end it. The URL is read from the WebView
 * shadow's last loaded URL.
 */
package com.cyvaza.tv.ui.activity.pay;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.cyvaza.tv.R;
import com.cyvaza.tv.TestSupport;
import com.cyvaza.tv.ui.activity.Remote;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void paymentPageLoadsTheAskedPageWithTheUsersParameters() {
        TestSupport.startServer();
        TestSupport.logIn("xiaoyu", "xiaoyu123");
        Intent extras = new Intent().putExtra("flag", 5).putExtra("location", "search");
        WebActivity page = Remote.open(125000, extras);

        // Read at once after opening: the URL is loaded while the screen is created.
        String url = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The URL is passed as the message, so a failed assertion prints it in full.
        assertTrue(url, url.startsWith("http://mobile-app-service.example/payment/index.php?mt=android_h&"));
        assertTrue(url, url.contains("&file=vip&location=search&rh="));
        // rh signs the user's name and password (an MD5 hex), ch carries uid 1001 encoded.
        assertTrue(url, url.matches(".*&rh=[0-9a-f]{32}&ch=MTAwMQ$"));
    }
}
