package com.fast.freevideodownloader.pojos;

/**
 * One folder card of the Files tab: name, icon, size (bytes; the adapter shows a copy in MB) and
 * the number of files in it.
 */
public class FileFolderItem {

    private String name;
    private int iconRes;
    /**
     * Bytes, as a double; the adapter converts a copy to MB, so this value keeps its bytes.
     */
    private double size;
    private int fileCount;

    /**
     * Immutable: every field is set here once, so a folder whose size or count changes needs a new
     * item.
     */
    public FileFolderItem(String name, int iconRes, double size, int fileCount) {
        this.name = name;
        this.iconRes = iconRes;
        this.size = size;
        this.fileCount = fileCount;
    }

    public String getName() {
        return name;
    }

    public int getIconRes() {
        return iconRes;
    }

    public double getSize() {
        return size;
    }

    public int getFileCount() {
        return fileCount;
    }
}
