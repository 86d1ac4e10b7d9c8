/*
 * Drives MainActivity under Robolectric to check how the browser is reached and left. Home-screen
 * tiles and the address bar each put a BrowserFragment into the frame container and load a page,
 * and the home or back controls return to HomeFragment. The test stands in for the web engine by
 * calling the WebView's client and chrome client directly. Results are read from three places: the
 * shadow WebView's last loaded address, the address bar text and the fragment back stack. Each
 * test starts from a new activity built in start().
 */
package com.fast.freevideodownloader.main;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.fast.freevideodownloader.AppHost;
import com.fast.freevideodownloader.R;
import com.fast.freevideodownloader.core.Constants;
import com.fast.freevideodownloader.fragments.BrowserFragment;
import com.fast.freevideodownloader.fragments.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Tiles, address bar, back/home, progress bar and the download button's rules, through
 * MainActivity. The test plays the web engine: it calls the WebView's clients.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1000dp")
public class BrowserNavigationTest {

    /**
     * Rebuilt before every test, so no test sees another's fragments or back stack.
     */
    private MainActivity activity;

    @Before
    public void start() {
        // prepare runs before the activity is built, and the pump afterwards lets work queued
        // during setup run before the first tap.
        AppHost.prepare();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.pump(100);
    }

    /**
     * Read through the application singleton rather than the fragment manager, so it is null once
     * the browser has been left, which assertHome relies on.
     */
    private BrowserFragment browser() {
        return WebApplication.getInstance().browserFragment;
    }

    private WebView web() {
        return browser().binding.browserView;
    }

    private void tap(View view) {
        // Checked first so that a tap on a disabled control fails with the message "enabled"
        // instead of doing nothing.
        assertTrue("enabled", view.isEnabled());
        view.performClick();
        AppHost.pump(50);
    }

    private void tapTile(int listId, int position) {
        // findViewHolderForAdapterPosition returns null for a position with no bound holder, so
        // the tile must be laid out on the 411x1000dp screen set in @Config.
        RecyclerView list = activity.findViewById(listId);
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    private void assertBrowserAt(String url, int backStack) {
        // One call checks four things: the browser is the fragment in the container, the shadow
        // WebView last loaded url, the address bar mirrors it, and the back stack has the expected
        // depth.
        assertSame(browser(), activity.getSupportFragmentManager().findFragmentById(R.id.frame_container));
        assertEquals(url, shadowOf(web()).getLastLoadedUrl());
        assertEquals(url, activity.binding.toolbarLayout.searchInput.getText().toString());
        assertEquals(backStack, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    private void assertHome() {
        assertNull(browser());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof HomeFragment);
        assertEquals("", activity.binding.toolbarLayout.searchInput.getText().toString());
    }

    @Test
    public void tilesOpenTheBrowserAtTheirAddressAndHomeReturns() {
        // Music tile 2 must open Constants.musicSourceUrls[2] with one back-stack entry.
        tapTile(R.id.recyclerView_music, 2);
        assertBrowserAt(Constants.musicSourceUrls[2], 1);
        tap(activity.binding.homeButton);
        assertHome();

        tapTile(R.id.recyclerView_video, 1);
        // The count is 2 here, so going home left the first browser entry on the back stack.
        assertBrowserAt(Constants.sourceUrls[1], 2);
        tap(activity.binding.homeButton);
        assertHome();
    }

    @Test
    public void addressBarOpensKnownSourcesCompletesOtherTextAndReusesTheBrowser() {
        EditText input = activity.binding.toolbarLayout.searchInput;
        // A bare known source name is expanded to that source's address.
        input.setText("vimeo");
        tap(activity.binding.toolbarLayout.searchButton);
        assertBrowserAt("https://vimeo.com/", 1);
        BrowserFragment first = browser();

        input.setText("example.com");
        // The keyboard's search action works like the button; it bypasses tap(), so the pump is
        // done by hand. The same fragment is reused and the back stack stays at 1.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.pump(50);
        assertSame(first, browser());
        assertBrowserAt("http://www.example.com", 1);

        input.setText("https://example.com/a");
        tap(activity.binding.toolbarLayout.searchButton);
        assertBrowserAt("https://www.example.com/a", 1);

        input.setText("example.org");
        tap(activity.binding.toolbarLayout.searchButton);
        assertBrowserAt("http://www.example.org", 1);
    }

    @Test
    public void backGoesBackInWebHistoryElseLeavesTheBrowser() {
        // The hardware back key and the toolbar back button must behave the same, so the same
        // steps run once for each.
        Runnable[] backs = {
                () -> activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)),
                () -> tap(activity.binding.backButton)};
        for (Runnable back : backs) {
            // Each round starts from home, since the previous round ended with an empty back
            // stack.
            tapTile(R.id.recyclerView_music, 0);
            WebView web = web();
            // The shadow history stands in for the engine: the tile page, a navigation reported to
            // the client, then the second page, which leaves one step to go back.
            shadowOf(web).pushEntryToHistory(Constants.musicSourceUrls[0]);
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://pagalworld.me/songs/1");
            shadowOf(web).pushEntryToHistory("https://pagalworld.me/songs/1");
            // The first back stays in the same WebView and returns to the tile page.
            back.run();
            AppHost.pump(50);
            assertSame(web, web());
            assertEquals(Constants.musicSourceUrls[0], web.getUrl());

            // With no history left, the second back leaves the browser and empties the back stack.
            back.run();
            AppHost.pump(50);
            assertHome();
            assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        }
    }

    @Test
    public void progressBarShowsBetween2And84Percent() {
        tapTile(R.id.recyclerView_music, 0);
        WebChromeClient chrome = shadowOf(web()).getWebChromeClient();
        // Pairs of progress and expected visibility show the bounds are inclusive: visible at 2
        // and 84, gone at 1 and 85. Each case changes the visibility from the previous one, so a
        // stale value cannot pass.
        int[][] cases = {{2, VISIBLE}, {1, GONE}, {84, VISIBLE}, {85, GONE}};
        for (int[] c : cases) {
            chrome.onProgressChanged(web(), c[0]);
            assertEquals("at " + c[0] + " %", c[1], browser().binding.progressLayout.getVisibility());
        }
    }

    @Test
    public void downloadButtonFollowsThePageAddressRules() {
        tapTile(R.id.recyclerView_video, 1);
        WebView web = web();
        WebViewClient client = shadowOf(web).getWebViewClient();
        String myspaceShort = "https://myspace.com/band/video/clip/12";
        // Each row is an address and the expected download button visibility, checked after a
        // navigation and a resource load. The myspaceShort address expects VISIBLE in the second
        // row and GONE in the fourth, so the result depends on more than the address alone.
        Object[][] pages = {
                {"https://vimeo.com/123456", VISIBLE},
                {myspaceShort, VISIBLE},
                {"https://vimeo.com/channels", GONE},
                {myspaceShort, GONE}};
        for (Object[] page : pages) {
            client.shouldOverrideUrlLoading(web, (String) page[0]);
            client.onLoadResource(web, "https://cdn.example.net/player.js");
            assertEquals((String) page[0], page[1], browser().binding.downloadButton.getVisibility());
        }
        // After a navigation and a resource load, the address bar shows the new page address.
        client.shouldOverrideUrlLoading(web, "https://vimeo.com/98765");
        client.onLoadResource(web, "https://cdn.example.net/player.js");
        assertEquals("https://vimeo.com/98765", activity.binding.toolbarLayout.searchInput.getText().toString());
    }
}
