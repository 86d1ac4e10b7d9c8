/*
 * Tests ad blocking from start to end. The test reads the first host of the assets list itself,
 * starts MainActivity and waits until AdBlocker knows that host. It then opens the browser through
 * the address bar and asks the browser's WebViewClient directly, as the engine would, about listed
 * and unlisted addresses.
 */
package com.fast.freevideodownloader.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fast.freevideodownloader.AppHost;
import com.fast.freevideodownloader.main.MainActivity;
import com.fast.freevideodownloader.main.WebApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The app loads assets/ads_urls.txt at its start, and the browser's WebViewClient answers
 * requests to a listed host or its subdomains with an empty body.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1000dp")
public class AdBlockerTest {

    @Test
    public void listedHostAndItsSubdomainGetTheEmptyResponseOthersGoThrough() throws IOException {
        Application app = AppHost.prepare();
        // readLine gives only the first line, so the test takes that line to be one bare host
        // name.
        String listed = new BufferedReader(new InputStreamReader(app.getAssets().open("ads_urls.txt"))).readLine();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The list is read in the background since the app's start.
        assertTrue(AppHost.pumpUntil(() -> AdBlocker.isAdUrl("https://" + listed + "/"), 5000));

        // Searching a word opens the browser fragment, which WebApplication then holds; the 50 ms
        // pump lets it come up before it is read.
        activity.binding.toolbarLayout.searchInput.setText("vimeo");
        activity.binding.toolbarLayout.searchButton.performClick();
        AppHost.pump(50);
        WebView web = WebApplication.getInstance().browserFragment.binding.browserView;
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The second address tests subdomain matching two levels deep: x.ads.<host> must still
        // count as listed.
        for (String url : new String[]{"https://" + listed + "/ad.js", "https://x.ads." + listed + "/pixel?id=1"}) {
            WebResourceResponse response = client.shouldInterceptRequest(web, url);
            assertNotNull(url, response);
            // A read that returns -1 at once shows that the response is there and that its body is
            // empty.
            assertEquals(url, -1, response.getData().read());
        }
        // A null answer lets the WebView load the request itself.
        assertNull(client.shouldInterceptRequest(web, "https://vimeo.com/123456"));
    }
}
