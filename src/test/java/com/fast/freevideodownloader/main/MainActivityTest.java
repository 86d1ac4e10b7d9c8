/*
 * Checks MainActivity's start-up and its storage permission flow, plus the splash screen, under
 * Robolectric. Start-up starts SplashActivity and DownloadService, creates the download manager's
 * video and music folders and shows the home tabs, and a recreation must not start the splash
 * again. The splash finishes on its own after its delay. The permission callback, always answered
 * with request code 7001, ignores an empty answer, shows a snackbar with a Settings action when
 * everything is denied, and creates the folders once everything is granted.
 */
package com.fast.freevideodownloader.main;

import static android.Manifest.permission.GET_TASKS;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.fast.freevideodownloader.AppHost;
import com.fast.freevideodownloader.R;
import com.fast.freevideodownloader.core.Constants;
import com.fast.freevideodownloader.services.DownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1000dp")
public class MainActivityTest {

    @Test
    public void startShowsSplashFoldersServiceAndHomeTabs() {
        AppHost.prepare();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        AppHost.pump(100);

        // The next started activity and service are popped in order: the splash comes first, and
        // the download service is started too.
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(DownloadService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        assertTrue(new File(WebApplication.getInstance().downloadManager.videoDirectory).isDirectory());
        assertTrue(new File(WebApplication.getInstance().downloadManager.musicDirectory).isDirectory());

        // The home screen shows both tab labels and every name in Constants.musicSourceNames.
        List<String> texts = AppHost.visibleTexts(activity.getWindow().getDecorView());
        assertTrue(texts.containsAll(Arrays.asList("Music", "Video")));
        assertTrue(texts.containsAll(Arrays.asList(Constants.musicSourceNames)));

        // A configuration change recreates the screen without showing the splash again.
        controller.recreate();
        AppHost.pump(100);
        // Null means the recreated activity started nothing, so no second splash.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void splashClosesItselfAfterItsDelay() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(false, splash.get().isFinishing());
        // Before the pump the splash is still open; pumping 2100 lets its delay pass.
        AppHost.pump(2100);
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void storagePermissionAnswerReachesTheStartCallback() {
        // The three permissions answered below, in the order the results array follows.
        String[] asked = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, GET_TASKS};
        int denied = PackageManager.PERMISSION_DENIED;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        String alert = activity.getString(R.string.permission_alert);

        // The system cancels the second, overlapping request with an empty answer.
        activity.onRequestPermissionsResult(7001, new String[0], new int[0]);
        // Both the empty answer and the full answer use 7001. The empty one must not show the
        // permission alert.
        AppHost.pump(100);
        assertFalse(AppHost.visibleTexts(activity.getWindow().getDecorView()).contains(alert));

        activity.onRequestPermissionsResult(7001, asked, new int[]{denied, denied, denied});
        // All three denied: after the pump the alert text is shown in a snackbar whose action
        // reads "Settings".
        AppHost.pump(500);
        View decor = activity.getWindow().getDecorView();
        assertTrue(AppHost.visibleTexts(decor).contains(alert));
        TextView action = decor.findViewById(android.support.design.R.id.snackbar_action);
        assertEquals("Settings", action.getText().toString());
        // The action opens this app's details page in system settings, with a "package:" data Uri.
        action.performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());

        // Back from the settings page the app asks again, and the user grants.
        controller.pause().stop().restart().start().resume();
        File videos = new File(WebApplication.getInstance().downloadManager.videoDirectory);
        // The video folder is still missing at this point, so its creation below can only come
        // from the grant.
        assertFalse(videos.exists());
        // Granting in the shadow application first makes permission checks agree with the granted
        // answer. The folders exist straight after the callback, with no pump.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        int granted = PackageManager.PERMISSION_GRANTED;
        activity.onRequestPermissionsResult(7001, asked, new int[]{granted, granted, granted});
        assertTrue(videos.isDirectory());
        assertTrue(new File(WebApplication.getInstance().downloadManager.musicDirectory).isDirectory());
    }
}
