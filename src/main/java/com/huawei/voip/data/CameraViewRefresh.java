package com.huawei.voip.data;

/**
 * Which view of a call to refresh: the media type and the view event the engine gave.
 */
public class CameraViewRefresh extends EventData {
    private static final long serialVersionUID = 1L;

    /**
     * Both are the engine's codes, kept as given, and 0 until set.
     */
    private int mediaType;
    private int viewType;

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
