/*
 * Covers stored Settings through Preferences and the SettingsActivity screen. It checks defaults
 * written on first run, saved values surviving a later application onCreate, switches that save at
 * once, the maximum-downloads dialog and the How-to-work tutorial. openSettings builds
 * MainActivity, drops the splash, clicks Settings and builds the requested activity from the
 * captured intent. One test ties settings to downloads: with a chosen maximum of 2 and two running
 * rows, resuming a third, paused row is refused.
 */
package com.fast.freevideodownloader.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.fast.freevideodownloader.AppHost;
import com.fast.freevideodownloader.R;
import com.fast.freevideodownloader.core.Constants;
import com.fast.freevideodownloader.core.Preferences;
import com.fast.freevideodownloader.database.DownloadDatabase;
import com.fast.freevideodownloader.databinding.DownloadListItemBinding;
import com.fast.freevideodownloader.pojos.DownloadingItem;
import com.fast.freevideodownloader.pojos.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1000dp")
public class SettingsActivityTest {

    private Preferences prefs;

    @Before
    public void readStoredSettings() {
        prefs = new Preferences(WebApplication.getInstance());
    }


    /** Starts the app, taps Settings on the main screen and starts the screen it asked for. */
    private SettingsActivity openSettings() {
        AppHost.prepare();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.pump(100);
        // Pops the splash so the next started activity is the one the Settings click asks for.
        shadowOf(main).getNextStartedActivity(); // the splash
        main.binding.settingsButton.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }

    private static void tapBack(Toolbar toolbar) {
        // The navigation button is looked for as an ImageButton child of the toolbar, and every
        // such child is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void firstRunStoresDefaultsAndALaterStartKeepsSavedOnes() throws Exception {
        Context app = WebApplication.getInstance();
        // The first read must already hold the stored defaults: the package's versionCode, a
        // positive maximum and the installed flag.
        Settings first = prefs.getSettings();
        assertEquals(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode, first.getVersion());
        assertTrue(first.getMaxDownloads() > 0);
        assertTrue(prefs.getBoolean(Constants.installedFlagKey));

        first.setMaxDownloads(5);
        first.setOption1Enabled(false);
        prefs.saveSettings(first);
        // Running onCreate again stands in for a later start, which must keep the saved 5 and the
        // disabled option 1 instead of writing the defaults back.
        WebApplication.getInstance().onCreate();
        assertEquals(5, prefs.getSettings().getMaxDownloads());
        assertFalse(prefs.getSettings().isOption1Enabled());
    }

    @Test
    public void screenShowsStoredOptionsAndSavesEachSwitchAtOnce() {
        Settings stored = prefs.getSettings();
        // Option 3 is saved before the screen opens, so the screen must show stored values:
        // switches 1 and 3 on, 2 and 4 off.
        stored.setOption3Enabled(true);
        prefs.saveSettings(stored);
        SettingsActivity screen = openSettings();

        assertTrue(screen.binding.switchOption1.isChecked());
        assertFalse(screen.binding.switchOption2.isChecked());
        assertTrue(screen.binding.switchOption3.isChecked());
        assertFalse(screen.binding.switchOption4.isChecked());
        // The version is shown as its plain number.
        assertEquals(String.valueOf(stored.getVersion()), screen.binding.versionText.getText().toString());
        // The maximum-downloads row is visible while option 1 is on and goes GONE once option 1 is
        // switched off below.
        assertEquals(View.VISIBLE, screen.binding.layoutSettings.getVisibility());

        // Each click is saved at once, as read back from prefs after a short pump, and option 3
        // stays on, so one switch does not reset the others.
        screen.binding.switchOption4.performClick();
        screen.binding.switchOption1.performClick();
        AppHost.pump(20);
        assertTrue(prefs.getSettings().isOption4Enabled());
        assertFalse(prefs.getSettings().isOption1Enabled());
        assertTrue(prefs.getSettings().isOption3Enabled());
        assertEquals(View.GONE, screen.binding.layoutSettings.getVisibility());

        tapBack(screen.binding.toolbar.toolbar);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void maximumChosenInSettingsRowIsWhatResumeIsHeldTo() {
        SettingsActivity screen = openSettings();
        // The row opens a list dialog. Picking item 1 saves 2 as the maximum and closes the
        // dialog.
        screen.binding.layoutSettings.performClick();
        AppHost.pump(20);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, 1, 1); // "2"
        AppHost.pump(20);
        assertFalse(dialog.isShowing());
        assertEquals(2, prefs.getSettings().getMaxDownloads());

        // Rows 1 and 2 are running and row 3 is paused, so the two running rows already meet the
        // maximum of 2.
        for (int id = 1; id <= 3; id++) {
            DownloadingItem item = new DownloadingItem();
            item.setId(id);
            item.setName("file" + id);
            item.setUrl("http://127.0.0.1:9/file" + id + ".mp4");
            item.setFilePath(screen.getFilesDir() + "/file" + id + ".mp4");
            item.setStatus(id == 3 ? DownloadDatabase.STATUS_PAUSED : DownloadDatabase.STATUS_RUNNING);
            DownloadDatabase.getInstance(screen).insertItem(item);
        }
        // A connected network makes sure the refusal comes from the limit and not from the network
        // check.
        ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        // Built directly, without an intent from the main screen.
        DownloadsActivity downloads = Robolectric.buildActivity(DownloadsActivity.class).setup().get();
        AppHost.pump(100);
        DownloadListItemBinding paused = findRow(downloads.binding.viewPager, "file3");
        paused.toggleButton.performClick();
        AppHost.pump(20);

        assertEquals("Download Queue limit reached.", ShadowToast.getTextOfLatestToast());
        // The active count stays at 2 after the refused resume.
        assertEquals(2, DownloadDatabase.getInstance(screen).getActiveDownloadCount());
    }

    private static DownloadListItemBinding findRow(View view, String name) {
        // Depth-first search that checks the view's own binding first and matches nameText
        // exactly; it returns null when no row in the tree matches.
        Object binding = DataBindingUtil.getBinding(view);
        if (binding instanceof DownloadListItemBinding
                && name.equals(((DownloadListItemBinding) binding).nameText.getText().toString())) {
            return (DownloadListItemBinding) binding;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                DownloadListItemBinding found = findRow(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void howToWorkRowOpensTutorialThatPagesThroughThreeImages() {
        SettingsActivity screen = openSettings();
        screen.binding.layoutHowToWork.performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(HowToWorkActivity.class.getName(), intent.getComponent().getClassName());
        HowToWorkActivity tutorial = Robolectric.buildActivity(HowToWorkActivity.class, intent).setup().get();
        AppHost.pump(20);

        ViewPager pager = tutorial.binding.viewPager;
        // The tutorial has three pages, each checked for its own image.
        assertEquals(3, pager.getAdapter().getCount());
        int[] images = {R.drawable.image_tut_1, R.drawable.image_tut_2, R.drawable.image_tut_3};
        for (int page = 0; page < 3; page++) {
            // Switches without animation. The page shown is the child whose left edge equals the
            // pager's scroll position, and the resource id its image drawable came from is read.
            pager.setCurrentItem(page, false);
            AppHost.pump(20);
            int shown = 0;
            for (int i = 0; i < pager.getChildCount(); i++) {
                View child = pager.getChildAt(i);
                if (child.getLeft() == pager.getScrollX()) {
                    ImageView image = child.findViewById(R.id.imageView_how_to_work);
                    shown = shadowOf(image.getDrawable()).getCreatedFromResId();
                }
            }
            assertEquals(images[page], shown);
        }

        // The toolbar's back button finishes the tutorial.
        tapBack(tutorial.binding.toolbarLayout.toolbar);
        assertTrue(tutorial.isFinishing());
    }
}
