/*
 * A plain holder for the settings, with getters and setters and no logic. On the first run
 * WebApplication fills it with option 1 on, 3 as the maximum of parallel downloads and the app's
 * version code, then saves it.
 */
package com.fast.freevideodownloader.pojos;

/**
 * The options of the settings screen, stored as JSON by Preferences.
 */
public class Settings {

    private boolean option1Enabled;
    /**
     * Options 2 to 4 keep Java's default false on the first run, since the first-run defaults turn
     * on only option 1.
     */
    private boolean option2Enabled;
    private boolean option3Enabled;
    private boolean option4Enabled;
    /**
     * The app's version code, read from the package info on the first run; it stays 0 if that
     * lookup throws.
     */
    private int version;
    /**
     * Set to 3 on the first run; the setter takes any int as given.
     */
    private int maxDownloads;

    public boolean isOption1Enabled() {
        return option1Enabled;
    }

    public void setOption1Enabled(boolean option1Enabled) {
        this.option1Enabled = option1Enabled;
    }

    public boolean isOption2Enabled() {
        return option2Enabled;
    }

    public void setOption2Enabled(boolean option2Enabled) {
        this.option2Enabled = option2Enabled;
    }

    public boolean isOption3Enabled() {
        return option3Enabled;
    }

    public void setOption3Enabled(boolean option3Enabled) {
        this.option3Enabled = option3Enabled;
    }

    public boolean isOption4Enabled() {
        return option4Enabled;
    }

    public void setOption4Enabled(boolean option4Enabled) {
        this.option4Enabled = option4Enabled;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getMaxDownloads() {
        return maxDownloads;
    }

    public void setMaxDownloads(int maxDownloads) {
        this.maxDownloads = maxDownloads;
    }
}
