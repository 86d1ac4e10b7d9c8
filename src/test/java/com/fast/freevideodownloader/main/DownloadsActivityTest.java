/*
 * Exercises DownloadsActivity, FileListActivity and the DownloadManager against rows written
 * straight into the app's DownloadDatabase and real files in the manager's video and music
 * folders. Each test calls startMain first, which builds MainActivity, drops the splash intent and
 * clears every stored row. It then opens the Downloads screen by clicking the main screen's button
 * and building the activity from the captured intent. Helpers insert rows, read a row's status
 * back from both database lists, and find views or row bindings by type and shown text. One test
 * serves a seeded random body from a local JDK HttpServer so that a resumed download really
 * finishes and can be compared byte for byte.
 */
package com.fast.freevideodownloader.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NotificationCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ExpandableListView;

import com.fast.freevideodownloader.AppHost;
import com.fast.freevideodownloader.ExpandableListView.ExpandableAdapter;
import com.fast.freevideodownloader.core.DownloadManager;
import com.fast.freevideodownloader.core.Preferences;
import com.fast.freevideodownloader.database.DownloadDatabase;
import com.fast.freevideodownloader.databinding.AdapterFileItemBinding;
import com.fast.freevideodownloader.databinding.DownloadListItemBinding;
import com.fast.freevideodownloader.databinding.DownloadedListItemBinding;
import com.fast.freevideodownloader.pojos.DownloadingItem;
import com.fast.freevideodownloader.receivers.NetworkChangeReceiver;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.Executors;

/**
 * The Downloads screen on rows stored in the app's DownloadDatabase and files in its folders:
 * the Download tab's groups and row buttons, the File tab's cards and FileListActivity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1000dp")
public class DownloadsActivityTest {
    /**
     * Sizes are built from this, so 3 * MB / 2 is listed as "1.5 MB".
     */
    private static final int MB = 1024 * 1024;

    private MainActivity main;
    private DownloadManager manager;
    private DownloadDatabase db;

    private void startMain() {
        // prepare comes before the activity is built, as in the other tests.
        AppHost.prepare();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.pump(100);
        // Pops the splash intent so that later getNextStartedActivity calls return only what the
        // test itself caused.
        shadowOf(main).getNextStartedActivity(); // the splash
        manager = WebApplication.getInstance().downloadManager;
        db = DownloadDatabase.getInstance(main);
        // The database helper is app-wide and outlives a test: start each one with no downloads.
        for (DownloadingItem item : db.getDownloadingItems()) db.deleteById(item.getId());
        for (DownloadingItem item : db.getDownloadedItems()) db.deleteById(item.getId());
    }

    /** Opens the Downloads screen through the main screen's Downloads button. */
    private DownloadsActivity openDownloads() {
        // The click only records the intent on the shadow; the Downloads activity is built by hand
        // from that intent.
        main.binding.downloadsButton.performClick();
        DownloadsActivity downloads = Robolectric.buildActivity(DownloadsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        AppHost.pump(100);
        return downloads;
    }

    /** A stored download of url into dir, as the download manager keeps it. */
    private DownloadingItem row(String url, String dir, int status, long total, long done) {
        DownloadingItem item = new DownloadingItem();
        item.setName(url.substring(url.lastIndexOf('/') + 1));
        item.setFilePath(dir + File.separator + item.getName());
        // The id comes from FileDownloadUtils.generateId on the url and file path, so the same url
        // and path always map to the same id.
        item.setId(FileDownloadUtils.generateId(url, item.getFilePath()));
        item.setUrl(url);
        item.setStatus(status);
        // A speed of 120 is listed as "120 KB/s" in the expected texts.
        item.setSpeed(120);
        item.setTotalSize(total);
        item.setDownloadedSize(done);
        db.insertItem(item);
        return item;
    }

    /** The stored status of the item, -1 once it is no longer stored. */
    private int status(DownloadingItem item) {
        // Rows are matched by id, first in the downloading list and then in the downloaded list.
        for (DownloadingItem stored : db.getDownloadingItems()) {
            if (stored.getId() == item.getId()) return stored.getStatus();
        }
        for (DownloadingItem stored : db.getDownloadedItems()) {
            if (stored.getId() == item.getId()) return stored.getStatus();
        }
        return -1;
    }

    private static void write(String path, int size) throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            // The files hold only zero bytes; the tests care only that they exist and have this
            // length.
            out.write(new byte[size]);
        }
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first search that checks the view itself before its children and returns the first
        // match, or null when none is found.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The binding of the listed row that shows the name. */
    private static <B extends ViewDataBinding> B rowOf(ViewGroup list, Class<B> type, String name) {
        // Only the list's direct children are checked, so the row must be laid out. A missing row
        // throws with its name rather than returning null.
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewDataBinding binding = DataBindingUtil.getBinding(list.getChildAt(i));
            if (type.isInstance(binding) && AppHost.visibleTexts(binding.getRoot()).contains(name)) {
                return type.cast(binding);
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    private static void assertViewerIntent(Intent intent, String path, String type) {
        // A viewer intent is ACTION_VIEW on the file's Uri with the MIME type set explicitly.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.fromFile(new File(path)), intent.getData());
        assertEquals(type, intent.getType());
    }

    @Test
    public void listShowsBothGroupsDropsGoneFilesAndOpensFinishedOnes() throws Exception {
        startMain();
        // Registers mp4 so that the type lookup gives "video/mp4" for the viewer intent.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4");
        // The groups the rows appear in show that status 0 is listed under Downloading and status
        // 2 under Downloaded.
        row("http://127.0.0.1/run.mp4", manager.videoDirectory, 0, 2 * MB, MB);
        DownloadingItem done = row("http://127.0.0.1/done.mp4", manager.videoDirectory, 2, 3 * MB / 2, 3 * MB / 2);
        // Only done.mp4 gets a file on disk; gone.mp4 has none.
        write(done.getFilePath(), 1000);
        DownloadingItem gone = row("http://127.0.0.1/gone.mp4", manager.videoDirectory, 2, MB, MB);
        DownloadsActivity downloads = openDownloads();
        ExpandableListView list = find(downloads.binding.viewPager, ExpandableListView.class);

        // The user opens the collapsed Downloaded group; the row whose file is gone is dropped.
        int group = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(1));
        // Group 1 is turned into a flat list position, then into a child index by subtracting the
        // first visible position.
        list.performItemClick(list.getChildAt(group - list.getFirstVisiblePosition()), group, 1);
        AppHost.pump(100);
        // Right after the group opens, gone.mp4 is still shown while its row is already deleted;
        // after the longer pump the list is redrawn without it.
        assertTrue(AppHost.visibleTexts(list).contains("gone.mp4"));
        assertEquals(-1, status(gone));
        AppHost.pump(2100);
        // Rows read as name, done size, speed and total: run.mp4 has 1.0 MB of 2.0 MB at 120 KB/s,
        // while the finished done.mp4 shows only its 1.5 MB size.
        assertEquals(Arrays.asList("Downloading", "run.mp4", "1.0 MB", "120 KB/s", "2.0 MB",
                "Downloaded", "done.mp4", "1.5 MB"), AppHost.visibleTexts(list));

        rowOf(list, DownloadedListItemBinding.class, "done.mp4").toggleButton.performClick();
        // Tapping a finished row opens its file in a viewer with the mapped type.
        assertViewerIntent(shadowOf(downloads).getNextStartedActivity(), done.getFilePath(), "video/mp4");
    }

    @Test
    public void downloadTabDecodesEachNameOnceInAnyLocaleAndListsAgainInARebuiltView() throws Exception {
        Locale locale = Locale.getDefault();
        // Under the German locale a decimal comma could be used, yet "1.0 MB" is still expected.
        // The old locale is restored in finally so that later tests are unaffected.
        Locale.setDefault(Locale.GERMANY);
        try {
            startMain();
            // The stored name holds "%25", which is expected to be shown decoded once as
            // "100%.mp4".
            row("http://127.0.0.1/100%25.mp4", manager.videoDirectory, 1, 3 * MB / 2, MB);
            DownloadsActivity downloads = openDownloads();
            Fragment fragment = downloads.getSupportFragmentManager().getFragments().get(0);
            ExpandableListView list = find(fragment.getView(), ExpandableListView.class);
            // A status 1 row shows 1.0 MB done of 1.5 MB, with no Downloaded rows below it.
            List<String> shown = Arrays.asList("Downloading", "100%.mp4", "1.0 MB", "120 KB/s", "1.5 MB", "Downloaded");
            assertEquals(shown, AppHost.visibleTexts(list));
            // Drawn again before the next reload, the same item shows the same name.
            ((ExpandableAdapter) list.getExpandableListAdapter()).refresh(true);
            // The refresh redraws without reloading from the database, and the same texts must
            // come back.
            AppHost.pump(100);
            assertEquals(shown, AppHost.visibleTexts(list));

            // The pager rebuilds the page's view while the fragment stays.
            FragmentManager fm = downloads.getSupportFragmentManager();
            // Detaching and then attaching with commitNow destroys and recreates the fragment's
            // view at once while keeping the fragment instance.
            fm.beginTransaction().detach(fragment).commitNow();
            fm.beginTransaction().attach(fragment).commitNow();
            AppHost.pump(100);
            assertEquals(shown, AppHost.visibleTexts(find(fragment.getView(), ExpandableListView.class)));
            // Reflection reads NetworkChangeReceiver's static listeners list. Exactly one entry
            // for the fragment shows that rebuilding the view did not register it a second time.
            Field listeners = NetworkChangeReceiver.class.getDeclaredField("listeners");
            listeners.setAccessible(true);
            assertEquals(1, Collections.frequency((List<?>) listeners.get(null), fragment));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void toggleNeedsNetworkAndRoomAndCancelRemovesRowTempFileAndNotification() throws Exception {
        // 300000 bytes from a fixed seed, served for every path and compared with the downloaded
        // file at the end.
        byte[] body = new byte[300_000];
        new Random(5).nextBytes(body);
        // Port 0 lets the system choose a free port, which is read back to build base.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        // A cached thread pool handles each request on its own thread.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        try {
            startMain();
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            DownloadingItem clip = row(base + "clip.mp4", manager.videoDirectory, 0, body.length, 0);
            // clip and max - 1 further rows are all stored with status 0, so together they fill
            // the maximum. For example, with a maximum of 3 there are clip, other1 and other2.
            int max = new Preferences(main).getSettings().getMaxDownloads();
            for (int i = 1; i < max; i++) {
                row(base + "other" + i + ".mp4", manager.videoDirectory, 0, MB, 0);
            }
            DownloadsActivity downloads = openDownloads();
            ExpandableListView list = find(downloads.binding.viewPager, ExpandableListView.class);
            ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);

            // With no active network the toggle is refused with a toast and the stored status
            // stays 0.
            shadowOf(connectivity).setActiveNetworkInfo(null);
            rowOf(list, DownloadListItemBinding.class, "clip.mp4").toggleButton.performClick();
            assertEquals("No internet connection.", ShadowToast.getTextOfLatestToast());
            assertEquals(0, status(clip));

            shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            // Once connected, the toggle moves clip from status 0 to 1.
            rowOf(list, DownloadListItemBinding.class, "clip.mp4").toggleButton.performClick();
            assertEquals(1, status(clip));

            // Another download takes the free place: resuming is refused at the maximum.
            DownloadingItem late = row(base + "late.mp4", manager.videoDirectory, 0, MB, 0);
            // A temp file next to the target and a notification under the row's id let the removal
            // below be checked for both.
            write(late.getFilePath() + ".temp", 1000);
            manager.notificationManager.notify(late.getId(), new NotificationCompat.Builder(main, "downloads")
                    .setSmallIcon(android.R.drawable.stat_sys_download).setContentTitle("late.mp4").build());
            // Gives the list time to pick up the new row before its buttons are used.
            AppHost.pump(2100);
            rowOf(list, DownloadListItemBinding.class, "clip.mp4").toggleButton.performClick();
            assertEquals("Download Queue limit reached.", ShadowToast.getTextOfLatestToast());
            assertEquals(1, status(clip));

            // Removing deletes the stored row, the ".temp" file, the notification and the listed
            // entry.
            rowOf(list, DownloadListItemBinding.class, "late.mp4").removeButton.performClick();
            AppHost.pump(100);
            assertEquals(-1, status(late));
            assertFalse(new File(late.getFilePath() + ".temp").exists());
            assertNull(shadowOf(manager.notificationManager).getNotification(late.getId()));
            assertFalse(AppHost.visibleTexts(list).contains("late.mp4"));

            // A place is free again: the paused download resumes and finishes.
            rowOf(list, DownloadListItemBinding.class, "clip.mp4").toggleButton.performClick();
            // Toggling again sets status 0, and pumpUntil then waits up to 15000 for
            // STATUS_DOWNLOADED before the file is compared with the served body.
            assertEquals(0, status(clip));
            assertTrue(AppHost.pumpUntil(() -> status(clip) == DownloadDatabase.STATUS_DOWNLOADED, 15000));
            assertArrayEquals(body, Files.readAllBytes(new File(clip.getFilePath()).toPath()));
        } finally {
            // Stopped in finally so the server goes away even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void fileTabCardsCountFoldersAndOpenTheirFileLists() throws Exception {
        startMain();
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp3", "audio/mpeg");
        // Two videos of 1 MB and 0.5 MB give "2 items" and "(1.5MB)"; the single 2 MB song gives
        // "1 items" and "(2.0MB)".
        write(manager.videoDirectory + "/a.mp4", MB);
        write(manager.videoDirectory + "/b.mp4", MB / 2);
        String song = manager.musicDirectory + "/song.mp3";
        write(song, 2 * MB);
        DownloadsActivity downloads = openDownloads();
        // Tab 1 is the File tab, whose fragment is at index 1 in the fragment manager.
        downloads.binding.tabLayout.getTabAt(1).select();
        AppHost.pump(100);
        RecyclerView cards = find(downloads.getSupportFragmentManager().getFragments().get(1).getView(), RecyclerView.class);
        assertEquals(Arrays.asList("Videos", "2 items\n(1.5MB)", "Musics", "1 items\n(2.0MB)"), AppHost.visibleTexts(cards));
        // Rebinding the same cards must give the same texts, so the counts are not added again on
        // each bind.
        cards.getAdapter().notifyDataSetChanged();
        AppHost.pump(100);
        assertEquals(Arrays.asList("Videos", "2 items\n(1.5MB)", "Musics", "1 items\n(2.0MB)"), AppHost.visibleTexts(cards));

        // Expected texts per card index: card 0 lists the videos and card 1 the music.
        List<List<String>> shown = Arrays.asList(Arrays.asList("Videos", "a.mp4", "1.0 MB", "b.mp4", "0.5 MB"),
                Arrays.asList("Musics", "song.mp3", "2.0 MB"));
        FileListActivity files = null;
        for (int fileType = 0; fileType < 2; fileType++) {
            // Card i starts FileListActivity with the int extra fileType set to i.
            cards.getChildAt(fileType).performClick();
            Intent intent = shadowOf(downloads).getNextStartedActivity();
            assertEquals(FileListActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(fileType, intent.getIntExtra("fileType", -1));
            files = Robolectric.buildActivity(FileListActivity.class, intent).setup().get();
            AppHost.pump(100);
            List<String> texts = AppHost.visibleTexts(files.getWindow().getDecorView());
            assertTrue(texts.toString(), texts.containsAll(shown.get(fileType)));
        }
        // After the loop, files is the music list, so the song's more button must open a viewer
        // with "audio/mpeg".
        rowOf(files.binding.recyclerView, AdapterFileItemBinding.class, "song.mp3").moreButton.performClick();
        assertViewerIntent(shadowOf(files).getNextStartedActivity(), song, "audio/mpeg");
    }

    @Test
    public void fileTabCountsAMissingFolderAsEmptyAndListsNamesThatDoNotDecode() throws Exception {
        startMain();
        // The folder is empty here, so delete succeeds. The missing folder must then be counted as
        // "0 items" and "(0.0MB)".
        assertTrue(new File(manager.musicDirectory).delete());
        // "50%.mp4" is not valid percent-encoding, and the list must still show the raw name.
        write(manager.videoDirectory + "/50%.mp4", MB);
        DownloadsActivity downloads = openDownloads();
        downloads.binding.tabLayout.getTabAt(1).select();
        AppHost.pump(100);
        RecyclerView cards = find(downloads.getSupportFragmentManager().getFragments().get(1).getView(), RecyclerView.class);
        assertEquals(Arrays.asList("Videos", "1 items\n(1.0MB)", "Musics", "0 items\n(0.0MB)"), AppHost.visibleTexts(cards));

        cards.getChildAt(0).performClick();
        FileListActivity files = Robolectric.buildActivity(FileListActivity.class,
                shadowOf(downloads).getNextStartedActivity()).setup().get();
        AppHost.pump(100);
        assertTrue(AppHost.visibleTexts(files.getWindow().getDecorView()).contains("50%.mp4"));
    }
}
