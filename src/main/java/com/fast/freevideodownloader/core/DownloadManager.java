package com.fast.freevideodownloader.core;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.fast.freevideodownloader.R;
import com.fast.freevideodownloader.database.DownloadDatabase;
import com.fast.freevideodownloader.main.MainActivity;
import com.fast.freevideodownloader.main.WebApplication;
import com.fast.freevideodownloader.pojos.DownloadingItem;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.util.Locale;

/**
 * Downloads files into the app's Videos and Musics folders through FileDownloader. Each download
 * is a row in DownloadDatabase and a notification, both keyed by the task id, which the listener
 * keeps current.
 */
public class DownloadManager {

    /**
     * The channel is created under this id on Android O and later, and every notification here is
     * posted to it.
     */
    private static final String CHANNEL_ID = "downloads";

    private Context context;
    public String videoDirectory;
    public String musicDirectory;
    public NotificationManager notificationManager;

    /**
     * One listener for every task; it finds the row and the notification by the task's id and
     * reads the name for the notification from the task's tag.
     */
    private final FileDownloadSampleListener listener = new FileDownloadSampleListener() {
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            // A queued task is stored as running before any byte arrives. With the total still
            // unknown, it shows 0%.
            updateProgress(task, DownloadDatabase.STATUS_RUNNING);
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            updateProgress(task, DownloadDatabase.STATUS_RUNNING);
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            // An unknown total (a response without length) is taken from the file itself.
            long size = new File(task.getTargetFilePath()).length();
            // Progress is written as 100 and speed as 0, and both sizes are set to the file's
            // length. A 5,000,000-byte file stores 5,000,000 of 5,000,000.
            int rows = DownloadDatabase.getInstance(context)
                    .updateProgress(task.getId(), DownloadDatabase.STATUS_DOWNLOADED, 100, 0,
                            size, size);
            // No notification is posted when the row is gone, so a download removed just before it
            // finished does not reappear.
            if (rows > 0) {
                notificationManager.notify(task.getId(), buildNotification(task)
                        .setContentText("Download complete")
                        .setSmallIcon(android.R.drawable.stat_sys_download_done)
                        .setOngoing(false)
                        .setAutoCancel(true)
                        .build());
            }
            // The popup is shown only while an app screen is in front.
            if (!WebApplication.getInstance().inBackground && MainActivity.getInstance() != null) {
                MainActivity.getInstance().showDownloadPopup(task.getTargetFilePath());
            }
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            updateStatus(task, DownloadDatabase.STATUS_PAUSED, "Paused");
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            // An error is stored as paused, so it can be resumed. No status marks a failure.
            e.printStackTrace();
            updateStatus(task, DownloadDatabase.STATUS_PAUSED, "Download failed");
        }
    };

    public DownloadManager(Context context) {
        this.context = context;
        // The folder is named after the app_name resource. Renaming the app moves where new files
        // go, while paths already stored in the database stay as they were.
        String appFolder = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + context.getString(R.string.app_name);
        videoDirectory = appFolder + File.separator + "Videos";
        musicDirectory = appFolder + File.separator + "Musics";

        notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O on. On earlier versions NotificationCompat ignores
        // the channel id given to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    "Downloads", NotificationManager.IMPORTANCE_LOW));
        }
    }

    /**
     * The last path segment of the address, without its query, with the extension added when it
     * lacks it. For example "http://host/a/clip.mp4?x=1" with "mp4" gives "clip.mp4".
     */
    public String getFileName(String url, String extension) {
        String path = url;
        // The query is cut first so that a slash inside it cannot become part of the name. For
        // example, "a/b.mp4?u=x/y" gives "b.mp4".
        if (path.contains("?")) {
            path = path.substring(0, path.indexOf("?"));
        }
        // An address ending in "/" gives an empty name, which then becomes just the added
        // extension, such as ".mp4".
        String fileName = path.substring(path.lastIndexOf("/") + 1);
        // The comparison ignores case, so "CLIP.MP4" with "mp4" is kept as it is.
        if (!fileName.toLowerCase(Locale.ENGLISH)
                .endsWith("." + extension.toLowerCase(Locale.ENGLISH))) {
            fileName = fileName + "." + extension;
        }
        return fileName;
    }

    /**
     * Mode 0 puts the file in Musics, any other mode in Videos.
     */
    public String getFilePath(String fileName, int mode) {
        return (mode == 0 ? musicDirectory : videoDirectory) + File.separator + fileName;
    }

    /**
     * A new file name in Musics (mode 0) or Videos, such as "video_1500000000000.mp4", that no file
     * there has yet.
     */
    public String buildFilePath(String extension, int mode) {
        String prefix = mode == 0 ? "music_" : "video_";
        long stamp = System.currentTimeMillis();
        File file = new File(getFilePath(prefix + stamp + "." + extension, mode));
        // The stamp steps up by one until the name is free. If video_1500000000000.mp4 exists,
        // video_1500000000001.mp4 is tried next.
        while (file.exists()) {
            stamp++;
            file = new File(getFilePath(prefix + stamp + "." + extension, mode));
        }
        return file.getAbsolutePath();
    }

    /**
     * Downloads the address into filePath. The stored name is the title with the extension when a
     * title is given, else the file's name. A file that already exists raises MainActivity's
     * "File Exist!" dialog instead.
     */
    public void startDownload(String url, String title, String extensionOrName, String filePath) {
        File file = new File(filePath);
        // For an existing file nothing is stored or started. MainActivity.getInstance() must be
        // non-null at this point.
        if (file.exists()) {
            MainActivity.getInstance().showFileExistDialog(url, filePath);
            return;
        }
        // The Videos or Musics folder may not exist yet on the first download.
        file.getParentFile().mkdirs();

        // For example, title "Clip" with "mp4" gives "Clip.mp4". An empty or null title falls back
        // to the last segment of the path.
        String name = !TextUtils.isEmpty(title) ? title + "." + extensionOrName : file.getName();

        // FileDownloader derives the task id from the address and path. The id is therefore known
        // before start and keys both the row and the notification.
        BaseDownloadTask task = FileDownloader.getImpl().create(url)
                .setPath(filePath)
                .setTag(name)
                .setListener(listener);

        DownloadingItem item = new DownloadingItem();
        item.setId(task.getId());
        item.setName(name);
        item.setUrl(url);
        item.setFilePath(filePath);
        item.setStatus(DownloadDatabase.STATUS_RUNNING);
        // The row is stored before start so that the first listener callback finds it. Without the
        // row, every update would change 0 rows and no notification would be shown.
        DownloadDatabase.getInstance(context).insertItem(item);

        notificationManager.notify(task.getId(), buildNotification(task)
                .setContentText("Downloading")
                .setProgress(100, 0, true)
                .build());

        task.start();
    }

    public void pauseDownload(DownloadingItem item) {
        FileDownloader.getImpl().pause(item.getId());
        DownloadDatabase.getInstance(context).updateStatus(item.getId(),
                DownloadDatabase.STATUS_PAUSED);
    }

    /**
     * Starts the download again for the same address and path, so FileDownloader gives it the
     * same id and continues from what it has.
     */
    public void resumeDownload(DownloadingItem item) {
        FileDownloader.getImpl().create(item.getUrl())
                .setPath(item.getFilePath())
                .setTag(item.getName())
                .setListener(listener)
                .start();
        DownloadDatabase.getInstance(context).updateStatus(item.getId(),
                DownloadDatabase.STATUS_RUNNING);
    }

    /**
     * Stores the task's progress, speed and sizes and shows them in its notification; a removed
     * (cancelled) download gets no notification again.
     */
    private void updateProgress(BaseDownloadTask task, int status) {
        long soFar = task.getLargeFileSoFarBytes();
        long total = task.getLargeFileTotalBytes();
        // The product is computed in long before the cast so large files cannot overflow. For
        // example, 3,000,000,000 of 6,000,000,000 bytes gives 50. An unknown total (0 or less)
        // gives 0 and an indeterminate bar.
        int progress = total > 0 ? (int) (soFar * 100 / total) : 0;
        int rows = DownloadDatabase.getInstance(context)
                .updateProgress(task.getId(), status, progress, task.getSpeed(), soFar, total);
        if (rows > 0) {
            notificationManager.notify(task.getId(), buildNotification(task)
                    .setContentText(progress + "% - " + task.getSpeed() + " KB/s")
                    .setProgress(100, progress, total <= 0)
                    .build());
        }
    }

    private void updateStatus(BaseDownloadTask task, int status, String text) {
        // Only the status changes. The stored progress and sizes keep their last values.
        int rows = DownloadDatabase.getInstance(context).updateStatus(task.getId(), status);
        if (rows > 0) {
            notificationManager.notify(task.getId(), buildNotification(task)
                    .setContentText(text)
                    .setOngoing(false)
                    .build());
        }
    }

    private NotificationCompat.Builder buildNotification(BaseDownloadTask task) {
        // Every notification starts as ongoing with the running icon, and final states override
        // both. setOnlyAlertOnce stops repeated progress updates under one id from alerting again.
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(String.valueOf(task.getTag()))
                .setOnlyAlertOnce(true)
                .setOngoing(true);
    }
}
