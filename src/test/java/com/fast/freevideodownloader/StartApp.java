package com.fast.freevideodownloader;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fast.freevideodownloader.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import webapi.WebApiServer;

/**
 * Starts the app as a user would, with Robolectric as the device: README's start command
 * (mvn -q test -Dtest=StartApp). Only the host's part is done here; the app does the rest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1000dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The web API is up before the activity is built, and it is stopped in finally even if the
        // start throws.
        WebApiServer api = WebApiServer.start(8089);
        try {
            AppHost.prepare();
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Gives the activity half a second of looper and real time to start its next screen
            // and to load.
            AppHost.pump(500);
            // Only the first activity started is reported; any later ones stay queued.
            Intent started = shadowOf(activity).getNextStartedActivity();
            System.out.println("Started over MainActivity: " + (started == null ? "nothing" : started.getComponent().getClassName()));
            System.out.println("MainActivity shows:");
            for (String text : AppHost.visibleTexts(activity.getWindow().getDecorView())) {
                System.out.println("  " + text);
            }
        } finally {
            api.stop();
        }
    }
}
