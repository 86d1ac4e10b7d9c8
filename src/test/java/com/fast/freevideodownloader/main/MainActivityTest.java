package com.fast.freevideodownloader.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.fast.freevideodownloader.AppHost;
import com.fast.freevideodownloader.core.Constants;
import com.fast.freevideodownloader.services.DownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.pump(100);

        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(DownloadService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        assertTrue(new File(WebApplication.getInstance().downloadManager.videoDirectory).isDirectory());
        assertTrue(new File(WebApplication.getInstance().downloadManager.musicDirectory).isDirectory());

        List<String> texts = AppHost.visibleTexts(activity.getWindow().getDecorView());
        assertTrue(texts.containsAll(Arrays.asList("Music", "Video")));
        assertTrue(texts.containsAll(Arrays.asList(Constants.musicSourceNames)));
    }

    @Test
    public void splashClosesItselfAfterItsDelay() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(false, splash.get().isFinishing());
        AppHost.pump(2100);
        assertTrue(splash.get().isFinishing());
    }
}
