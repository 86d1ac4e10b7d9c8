package com.fast.freevideodownloader.pojos;

/**
 * One download as stored in DownloadDatabase. The id is the FileDownloader task id, which the
 * notification uses too. Status is 0 while running, 1 when paused and 2 once downloaded.
 */
public class DownloadingItem {

    /**
     * Must stay the FileDownloader task id; any other value would match neither the task nor its
     * notification.
     */
    private int id;
    private String name;
    private String url;
    private String filePath;
    private String thumbnailUrl;
    private int status;
    private int progress;
    /**
     * Download speed in KB/s.
     */
    private int speed;
    /**
     * Sizes in bytes, as stored.
     */
    private long totalSize;
    /**
     * A long, because a file over 2,147,483,647 bytes (about 2 GB) does not fit in an int.
     */
    private long downloadedSize;
    /**
     * Sizes in MB, filled in by the list before a row is bound; they are not stored.
     */
    private double totalSizeMb;
    /**
     * A double keeps the fraction, e.g. 1.5 MB; it holds 0 until the list fills it in.
     */
    private double downloadedSizeMb;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    public void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    public double getTotalSizeMb() {
        return totalSizeMb;
    }

    public void setTotalSizeMb(double totalSizeMb) {
        this.totalSizeMb = totalSizeMb;
    }

    public double getDownloadedSizeMb() {
        return downloadedSizeMb;
    }

    public void setDownloadedSizeMb(double downloadedSizeMb) {
        this.downloadedSizeMb = downloadedSizeMb;
    }
}
