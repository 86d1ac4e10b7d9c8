/*
 * Tests the download button's quality path against the local page server and the web API
 * replacement on port 8089. The first test taps the button on a page with a video and an mp3 link.
 * It checks that an EventTracker log appears only after about four seconds, picks the first of the
 * two listed formats, and follows the file into the video directory and the completion popup. The
 * second test checks that a viewster page shows the animated button without a tap. It also checks
 * that a page without media, or an address on another host, gets errors instead of a quality
 * dialog.
 */
package com.fast.freevideodownloader.fragments;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fast.freevideodownloader.AppHost;
import com.fast.freevideodownloader.main.WebApplication;
import com.fast.freevideodownloader.pojos.DownloadingItem;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

public class QualityDownloadTest extends BrowserDownloadHost {

    @Test
    public void buttonListsFormatsAndTheTappedOneDownloadsIntoVideosThenTheAdShows() throws Exception {
        open("/twitter.com/clip");
        View button = browser.binding.downloadButton;
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        // The main looper advances in virtual time only. Nothing is logged under EventTracker by
        // 3.9 s and something is by 4.1 s, which brackets a delay of about four seconds after the
        // tap.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertTrue(ShadowLog.getLogsForTag("EventTracker").isEmpty());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(ShadowLog.getLogsForTag("EventTracker").isEmpty());

        // Two children mean that both formats of MEDIA_PAGE, the 720p source and the mp3 link,
        // have been bound into rows.
        assertTrue(AppHost.pumpUntil(() -> dialog() != null && dialog().binding.qualityList.getChildCount() == 2, 5000));
        RecyclerView list = dialog().binding.qualityList;
        // Each row shows the quality label with the extension in parentheses, in the order the API
        // listed the formats.
        assertEquals(Arrays.asList("720p (mp4)", "MP3 (mp3)"), AppHost.visibleTexts(list));
        // Taps the first row, the mp4, which starts its download.
        list.getChildAt(0).performClick();

        String clip = base + "/media/clip.mp4";
        assertTrue(AppHost.pumpUntil(() -> downloaded(clip) != null, 10000));
        DownloadingItem item = downloaded(clip);
        // The stored name joins the page title Clip with the format's extension, mp4.
        assertEquals("Clip.mp4", item.getName());
        assertEquals(WebApplication.getInstance().downloadManager.videoDirectory, new File(item.getFilePath()).getParent());
        assertArrayEquals(CLIP, Files.readAllBytes(new File(item.getFilePath()).toPath()));
        // The latest popup window is the completion notice, whose text is the file path followed
        // by " Download Complete".
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(AppHost.visibleTexts(popup).contains(item.getFilePath() + " Download Complete"));
    }

    @Test
    public void pageWithoutMediaOrOnAnotherHostGetsNoFormatsAndTheCheckShowsTheButtonOnViewsterPages() throws Exception {
        files.put("/twitter.com/empty", "<html><title>Empty</title><a href=\"/about\">about</a></html>".getBytes(StandardCharsets.UTF_8));
        files.put("/viewster.com/clip", MEDIA_PAGE.getBytes(StandardCharsets.UTF_8));
        // No tap here: opening a viewster path alone must give the button an animation and leave
        // it visible once the page has been checked.
        open("/viewster.com/clip");
        assertTrue(AppHost.pumpUntil(() -> browser.binding.downloadButton.getAnimation() != null, 5000));
        assertEquals(View.VISIBLE, browser.binding.downloadButton.getVisibility());

        open("/twitter.com/empty");
        // On a page without media the tap shows a progress dialog, and once that closes no quality
        // dialog follows.
        browser.binding.downloadButton.performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.pumpUntil(() -> !progress.isShowing(), 5000));
        AppHost.pump(100);
        assertNull(dialog());
        // Asking the API directly confirms that its check call answers with an error field for a
        // page with no media.
        assertTrue(post("check", base + "/twitter.com/empty").has("error"));

        // An example.com address fails all three calls even though its path matches the twitter
        // page, so the host counts as well as the path.
        for (String call : Arrays.asList("formats", "check", "info")) {
            assertTrue(post(call, "http://example.com/twitter.com/clip").has("error"));
        }
    }

    /**
     * Finds the quality dialog by its tag among the browser fragment's children; this is null
     * until the dialog is shown.
     */
    private QualityDialogFragment dialog() {
        return (QualityDialogFragment) browser.getChildFragmentManager().findFragmentByTag("QualityDialogFragment");
    }

    /** Calls the web API replacement over HTTP as the app does. */
    private static JsonObject post(String call, String page) throws Exception {
        // Uses the same fixed port as the setup's WebApiServer.start(8089); the body is JSON with
        // the page address under q.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:8089/" + call).openConnection();
        connection.setDoOutput(true);
        JsonObject body = new JsonObject();
        body.addProperty("q", page);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // Parses the whole response body as one JSON object; for an HTTP error status
        // getInputStream throws instead.
        return JsonParser.parseString(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
