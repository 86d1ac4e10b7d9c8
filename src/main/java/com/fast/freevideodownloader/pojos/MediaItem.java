package com.fast.freevideodownloader.pojos;

/**
 * One source tile on the home screen: its name, its address and its icon resource.
 */
public class MediaItem {

    private String name;
    private String url;
    private int iconRes;

    /**
     * Immutable: all three fields are set only here.
     */
    public MediaItem(String name, String url, int iconRes) {
        this.name = name;
        this.url = url;
        this.iconRes = iconRes;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public int getIconRes() {
        return iconRes;
    }
}
