package com.fast.freevideodownloader.pojos;

import java.io.Serializable;

/**
 * One downloadable format of a video page, as the web API lists it: the media address, its file
 * extension and the quality label shown in the quality dialog.
 */
public class VideoFormat implements Serializable {

    /**
     * There are no setters, so the fields stay null unless they are filled when the API answer is
     * parsed.
     */
    private String url;
    private String extension;
    private String quality;

    public String getUrl() {
        return url;
    }

    public String getExtension() {
        return extension;
    }

    public String getQuality() {
        return quality;
    }
}
