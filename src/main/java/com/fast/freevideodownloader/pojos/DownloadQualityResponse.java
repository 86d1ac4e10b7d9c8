package com.fast.freevideodownloader.pojos;

import java.io.Serializable;
import java.util.List;

/**
 * The web API's answer to a formats request: the page's title and its downloadable formats. It is
 * Serializable because it is handed to QualityDialogFragment in its arguments.
 */
public class DownloadQualityResponse implements Serializable {

    /**
     * There are no setters, so both fields stay null unless they are filled when the answer is
     * parsed.
     */
    private String title;
    private List<VideoFormat> formats;

    public String getTitle() {
        return title;
    }

    public List<VideoFormat> getFormats() {
        return formats;
    }
}
