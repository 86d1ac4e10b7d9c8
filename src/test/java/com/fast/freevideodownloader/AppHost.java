package com.fast.freevideodownloader;

import static android.Manifest.permission.GET_TASKS;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fast.freevideodownloader.services.DownloadService;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The host's part that the OS plays on a device: the user grants storage, bound services answer
 * with their binders, the disk has room, and time passes for the main looper and the download
 * threads.
 */
public final class AppHost {

    private AppHost() {
    }

    public static Application prepare() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front, so the app's permission checks pass without a request dialog.
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, GET_TASKS);
        // Registers each service's own binder, so a bindService call from the app connects to it
        // as it would on a device.
        registerBinder(app, FileDownloadService.SeparateProcessService.class);
        registerBinder(app, DownloadService.class);
        // Both the internal and the external storage report free blocks, so free-space checks
        // pass.
        ShadowStatFs.registerStats(app.getFilesDir(), 1_000_000, 1_000_000, 1_000_000);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1_000_000, 1_000_000, 1_000_000);
        return app;
    }

    private static <T extends Service> void registerBinder(Application app, Class<T> service) {
        Intent intent = new Intent(app, service);
        IBinder binder = Robolectric.setupService(service).onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, service), binder);
    }

    /**
     * Lets the main looper and the background threads run until the condition holds or the time
     * is up; answers the condition's last value.
     */
    public static boolean pumpUntil(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        // The condition is tested before the first pump, so one that already holds returns at
        // once.
        while (!condition.getAsBoolean()) {
            // The limit is wall-clock time; each round adds about 20 ms of looper time and 20 ms
            // of real time.
            if (System.currentTimeMillis() > end) {
                return false;
            }
            pump(20);
        }
        return true;
    }

    public static void pump(long ms) {
        // Advances the main looper's clock and runs its due tasks; the sleep then gives the real
        // background threads the same time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * The texts a user sees under the view, in screen order.
     */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden or gone view hides all of its children as well.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Empty texts are skipped; a parent's text comes before its children's, depth first.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
