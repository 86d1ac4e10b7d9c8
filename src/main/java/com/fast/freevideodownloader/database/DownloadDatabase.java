/*
 * Keeps one SQLite table of downloads for the download manager and the download lists. A row is
 * inserted when a download starts and is then changed by id through updateProgress and
 * updateStatus. Both return the changed row count, so a caller can tell that a row was deleted
 * meanwhile and skip its notification. Reads split rows by status into unfinished and finished
 * lists. Rows are removed by id or by file path, and every use goes through the one helper that
 * getInstance builds on first call.
 */
package com.fast.freevideodownloader.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fast.freevideodownloader.pojos.DownloadingItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores one row per download, keyed by the FileDownloader task id. Status is 0 while running, 1
 * when paused and 2 once downloaded; sizes are in bytes and speed in KB/s.
 */
public class DownloadDatabase extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "downloads.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing databases, and onUpgrade
     * changes nothing yet, so a schema change needs code there too.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_DOWNLOADS = "downloads";
    /**
     * The id column is the primary key, which is what lets insertItem's replace-on-conflict
     * overwrite an earlier row with the same task id.
     */
    private static final String COLUMN_ID = "id";
    private static final String COLUMN_NAME = "name";
    private static final String COLUMN_URL = "url";
    private static final String COLUMN_FILE_PATH = "file_path";
    private static final String COLUMN_THUMBNAIL_URL = "thumbnail_url";
    private static final String COLUMN_STATUS = "status";
    private static final String COLUMN_PROGRESS = "progress";
    private static final String COLUMN_SPEED = "speed";
    private static final String COLUMN_TOTAL_SIZE = "total_size";
    private static final String COLUMN_DOWNLOADED_SIZE = "downloaded_size";

    /**
     * These numbers are what the status column holds; the queries below pass them as string
     * selection arguments.
     */
    public static final int STATUS_RUNNING = 0;
    public static final int STATUS_PAUSED = 1;
    public static final int STATUS_DOWNLOADED = 2;

    /**
     * Written only inside the synchronized getInstance, so two threads cannot create two helpers.
     */
    private static DownloadDatabase instance;

    /**
     * One helper for the whole app, built on the application context so that no screen is kept.
     */
    public static synchronized DownloadDatabase getInstance(Context context) {
        if (instance == null) {
            // Building the helper does not open the file; onCreate runs on the first
            // getWritableDatabase or getReadableDatabase call.
            instance = new DownloadDatabase(context.getApplicationContext());
        }
        return instance;
    }

    private DownloadDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Only id has a constraint; the other columns have no defaults, so any column left out of
        // an insert is stored as null.
        db.execSQL("CREATE TABLE " + TABLE_DOWNLOADS + " ("
                + COLUMN_ID + " INTEGER PRIMARY KEY, "
                + COLUMN_NAME + " TEXT, "
                + COLUMN_URL + " TEXT, "
                + COLUMN_FILE_PATH + " TEXT, "
                + COLUMN_THUMBNAIL_URL + " TEXT, "
                + COLUMN_STATUS + " INTEGER, "
                + COLUMN_PROGRESS + " INTEGER, "
                + COLUMN_SPEED + " INTEGER, "
                + COLUMN_TOTAL_SIZE + " INTEGER, "
                + COLUMN_DOWNLOADED_SIZE + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // There is only the first version so far.
    }

    /**
     * Stores a download. A row with the same id (the same address and path downloaded again)
     * is replaced.
     */
    public void insertItem(DownloadingItem item) {
        // All ten columns are written, so the item's own progress, speed and sizes replace
        // whatever an earlier row for this id held.
        ContentValues values = new ContentValues();
        values.put(COLUMN_ID, item.getId());
        values.put(COLUMN_NAME, item.getName());
        values.put(COLUMN_URL, item.getUrl());
        values.put(COLUMN_FILE_PATH, item.getFilePath());
        values.put(COLUMN_THUMBNAIL_URL, item.getThumbnailUrl());
        values.put(COLUMN_STATUS, item.getStatus());
        values.put(COLUMN_PROGRESS, item.getProgress());
        values.put(COLUMN_SPEED, item.getSpeed());
        values.put(COLUMN_TOTAL_SIZE, item.getTotalSize());
        values.put(COLUMN_DOWNLOADED_SIZE, item.getDownloadedSize());
        // With CONFLICT_REPLACE, SQLite deletes the existing row with this id and inserts the new
        // one in its place.
        getWritableDatabase().insertWithOnConflict(TABLE_DOWNLOADS, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Keeps a download's state current.
     *
     * @return the number of rows changed: 0 when the download has been removed meanwhile
     */
    public int updateProgress(int id, int status, int progress, int speed,
                              long downloadedSize, long totalSize) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_STATUS, status);
        values.put(COLUMN_PROGRESS, progress);
        values.put(COLUMN_SPEED, speed);
        values.put(COLUMN_DOWNLOADED_SIZE, downloadedSize);
        values.put(COLUMN_TOTAL_SIZE, totalSize);
        // The id is bound as text, and the column's integer affinity makes "42" match a stored 42.
        return getWritableDatabase().update(TABLE_DOWNLOADS, values, COLUMN_ID + " = ?",
                new String[]{String.valueOf(id)});
    }

    /**
     * @return the number of rows changed: 0 when the download has been removed meanwhile
     */
    public int updateStatus(int id, int status) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_STATUS, status);
        return getWritableDatabase().update(TABLE_DOWNLOADS, values, COLUMN_ID + " = ?",
                new String[]{String.valueOf(id)});
    }

    /**
     * True when a download of this address is stored and not finished (running or paused).
     */
    public boolean isInProgress(String url) {
        // Counts matching rows; the status test lets both running (0) and paused (1) rows count,
        // so one paused row for the address gives 1 and thus true.
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE_DOWNLOADS,
                COLUMN_URL + " = ? AND " + COLUMN_STATUS + " != ?",
                new String[]{url, String.valueOf(STATUS_DOWNLOADED)}) > 0;
    }

    /**
     * The number of running downloads; paused ones do not count.
     */
    public int getActiveDownloadCount() {
        // The long count is narrowed to int for callers.
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE_DOWNLOADS,
                COLUMN_STATUS + " = ?", new String[]{String.valueOf(STATUS_RUNNING)});
    }

    /**
     * Running and paused downloads.
     */
    public List<DownloadingItem> getDownloadingItems() {
        // Uses the opposite test to getDownloadedItems, so a row with status 0, 1 or 2 lands in
        // exactly one of the two lists.
        return queryItems(COLUMN_STATUS + " != ?", String.valueOf(STATUS_DOWNLOADED));
    }

    public List<DownloadingItem> getDownloadedItems() {
        return queryItems(COLUMN_STATUS + " = ?", String.valueOf(STATUS_DOWNLOADED));
    }

    public void deleteByPath(String path) {
        // The path is compared as exact text, and every row that matches is removed.
        getWritableDatabase().delete(TABLE_DOWNLOADS, COLUMN_FILE_PATH + " = ?",
                new String[]{path});
    }

    public void deleteById(int id) {
        // After this, updateProgress and updateStatus for the same id return 0.
        getWritableDatabase().delete(TABLE_DOWNLOADS, COLUMN_ID + " = ?",
                new String[]{String.valueOf(id)});
    }

    private List<DownloadingItem> queryItems(String selection, String selectionArg) {
        List<DownloadingItem> items = new ArrayList<>();
        // A null column list selects every column, and with no ordering the list comes back in
        // whatever order SQLite returns.
        Cursor cursor = getReadableDatabase().query(TABLE_DOWNLOADS, null, selection,
                new String[]{selectionArg}, null, null, null);
        try {
            // The cursor starts before the first row, so an empty result skips the loop and
            // returns an empty list.
            while (cursor.moveToNext()) {
                DownloadingItem item = new DownloadingItem();
                // Columns are found by name, so their order in onCreate does not matter;
                // getColumnIndexOrThrow throws if one is missing.
                item.setId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ID)));
                item.setName(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME)));
                item.setUrl(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_URL)));
                item.setFilePath(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_FILE_PATH)));
                item.setThumbnailUrl(
                        cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_THUMBNAIL_URL)));
                item.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_STATUS)));
                item.setProgress(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PROGRESS)));
                item.setSpeed(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_SPEED)));
                // Sizes are bytes and are read as long, as files over about 2 GB exceed the int
                // range.
                item.setTotalSize(cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_TOTAL_SIZE)));
                item.setDownloadedSize(
                        cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_DOWNLOADED_SIZE)));
                items.add(item);
            }
        } finally {
            // Closing in finally releases the cursor even when reading a row throws.
            cursor.close();
        }
        return items;
    }
}
