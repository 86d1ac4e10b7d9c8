package com.fast.freevideodownloader.main;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.util.Log;

import com.fast.freevideodownloader.core.AdBlocker;
import com.fast.freevideodownloader.core.Constants;
import com.fast.freevideodownloader.core.DownloadManager;
import com.fast.freevideodownloader.core.Preferences;
import com.fast.freevideodownloader.fragments.BrowserFragment;
import com.fast.freevideodownloader.pojos.Settings;
import com.fast.freevideodownloader.receivers.NetworkChangeReceiver;
import com.liulishuo.filedownloader.FileDownloader;

/**
 * Application object that the screens share: the browser fragment on show, the download manager,
 * the download service's intent and connection, and whether an app screen is in front.
 */
public class WebApplication extends Application {

    /**
     * Default maximum of parallel downloads stored on the first run.
     */
    private static final int DEFAULT_MAX_DOWNLOADS = 3;

    /**
     * Set in onCreate; getInstance returns null before the application is created.
     */
    private static WebApplication instance;

    public BrowserFragment browserFragment;
    public Intent serviceIntent;
    public ServiceConnection serviceConnection;
    /**
     * True while no app screen is in front; the screens clear it on resume and set it on pause.
     */
    public boolean inBackground = true;
    public DownloadManager downloadManager;

    public static WebApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so getInstance already returns this object to the setup steps below and
        // to every screen.
        instance = this;
        FileDownloader.setup(this);
        AdBlocker.loadAdDomains(this);
        downloadManager = new DownloadManager(this);
        // Runs before any screen exists, so the first screen's Preferences already finds the
        // defaults.
        saveDefaultSettings();

        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Log.d("WebApplication", "Download service connected");
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.d("WebApplication", "Download service disconnected");
            }
        };
        // Connectivity changes reach NetworkChangeReceiver's listeners while the app runs.
        registerReceiver(new NetworkChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * On the first run the stored settings are still empty: default ones are saved, with the app's
     * version code, and the installed flag is set so that later starts keep the saved ones.
     */
    private void saveDefaultSettings() {
        Preferences preferences = new Preferences(this);
        // The flag decides, not the stored settings: once it is set, the saved settings are never
        // overwritten here.
        if (preferences.getBoolean(Constants.installedFlagKey)) {
            return;
        }
        Settings settings = new Settings();
        settings.setOption1Enabled(true);
        settings.setMaxDownloads(DEFAULT_MAX_DOWNLOADS);
        try {
            // If the lookup fails, the version stays 0 and the other defaults are still saved.
            settings.setVersion(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Settings are saved before the flag, so a start cut off between the two writes saves the
        // defaults again next time.
        preferences.saveSettings(settings);
        preferences.saveBoolean(Constants.installedFlagKey, true);
    }
}
