package com.lorrolix.lib.screening.bean;

/**
 * Stand-in for the maker's DLNA casting library (not served by any registry): what is to be
 * played. Media type 1 is an image, 2 a video, 3 audio.
 */
public class MediaInfo {

    private String mediaId;
    private String uri;
    private int mediaType;

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }
}
