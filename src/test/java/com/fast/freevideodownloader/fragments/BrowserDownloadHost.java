package com.fast.freevideodownloader.fragments;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fast.freevideodownloader.AppHost;
import com.fast.freevideodownloader.database.DownloadDatabase;
import com.fast.freevideodownloader.main.MainActivity;
import com.fast.freevideodownloader.main.WebApplication;
import com.fast.freevideodownloader.pojos.DownloadingItem;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import webapi.WebApiServer;

/**
 * The host's part for the download tests: pages and media served on 127.0.0.1 at paths the
 * download button's rules accept, the web API replacement on api_base_url's port, the browser
 * opened through the address bar, and the engine's part (the WebViewClient's callbacks).
 * FileDownloader keeps its service connection in static state, as one app process would: each
 * test class (a JVM of its own) runs one download test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1000dp")
public abstract class BrowserDownloadHost {

    /**
     * One video source labelled 720p and one mp3 link; the quality test expects exactly these two
     * formats, and the title "Clip" gives the saved name "Clip.mp4".
     */
    static final String MEDIA_PAGE = "<html><head><title>Clip</title></head><body><video>"
            + "<source src=\"/media/clip.mp4\" label=\"720p\"></video><a href=\"/media/song.mp3\">song</a></body></html>";
    /**
     * Different sizes and seeds, so a file saved from the wrong address, or cut short, fails the
     * byte comparison.
     */
    static final byte[] CLIP = filled(70_000, 7);
    static final byte[] SONG = filled(30_000, 3);

    final Map<String, byte[]> files = new HashMap<>();
    String base;
    BrowserFragment browser;
    WebView web;
    WebViewClient engine;
    private HttpServer pages;
    private WebApiServer api;

    @Before
    public void openBrowser() throws Exception {
        files.put("/twitter.com/clip", MEDIA_PAGE.getBytes(StandardCharsets.UTF_8));
        files.put("/media/clip.mp4", CLIP);
        files.put("/files.mp3slash.net/song.mp3", SONG);
        // Port 0 lets the system pick a free port, read back into base after start. The pool lets
        // requests run side by side instead of one at a time on the server's own thread.
        pages = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        pages.setExecutor(Executors.newCachedThreadPool());
        pages.createContext("/", exchange -> {
            byte[] body = files.get(exchange.getRequestURI().getPath());
            // A length of -1 sends no body; paths not in files, such as the style.css load in
            // open, get 404.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        pages.start();
        base = "http://127.0.0.1:" + pages.getAddress().getPort();
        // A fixed port, the one api_base_url names, unlike the page server's.
        api = WebApiServer.start(8089);

        AppHost.prepare();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opening a known source through the address bar creates the browser fragment; the pump
        // lets that run before its fields are read.
        activity.binding.toolbarLayout.searchInput.setText("vimeo");
        activity.binding.toolbarLayout.searchButton.performClick();
        AppHost.pump(100);
        browser = WebApplication.getInstance().browserFragment;
        web = browser.binding.browserView;
        engine = shadowOf(web).getWebViewClient();
    }

    @After
    public void stopServers() {
        pages.stop(0);
        api.stop();
    }

    /** A tapped link to the page: the engine asks the client, starts the page and loads a resource. */
    void open(String path) {
        // Same order as the engine: the client is asked first, then the page starts, then a
        // resource loads, after which the tests read the download button.
        engine.shouldOverrideUrlLoading(web, base + path);
        engine.onPageStarted(web, base + path, null);
        engine.onLoadResource(web, base + "/style.css");
    }

    static DownloadDatabase database() {
        return DownloadDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    /** The stored download of the address once it has ended downloaded (status 2), else null. */
    static DownloadingItem downloaded(String url) {
        for (DownloadingItem item : database().getDownloadedItems()) {
            // Rows of the address in any other status are skipped; the first downloaded one is
            // returned.
            if (item.getUrl().equals(url) && item.getStatus() == DownloadDatabase.STATUS_DOWNLOADED) {
                return item;
            }
        }
        return null;
    }

    /**
     * Byte i is i * seed cut to 8 bits: with seed 7, i = 37 gives 259, stored as 3.
     */
    private static byte[] filled(int size, int seed) {
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            bytes[i] = (byte) (i * seed);
        }
        return bytes;
    }
}
