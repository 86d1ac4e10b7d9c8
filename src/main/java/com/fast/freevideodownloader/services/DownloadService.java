package com.fast.freevideodownloader.services;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Started and bound by MainActivity, so the app's process keeps running while downloads go on.
 */
public class DownloadService extends Service {

    /**
     * A plain Binder with no methods: binding only keeps a connection, and nothing is called
     * through it.
     */
    private final IBinder binder = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * The system starts the service again after killing it.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // On such a restart the intent may be null; it is not read here.
        return START_STICKY;
    }
}
