package com.lorrolix.lib.screening;

import com.lorrolix.lib.screening.bean.DeviceInfo;
import com.lorrolix.lib.screening.bean.MediaInfo;

/**
 * Stand-in for a DLNA TV (a media renderer), which these machines lack. A run or test puts one up
 * on the in-process network by name and takes it down again; it records what it was told to play.
 */
public class StandInRenderer {

    private final Details details;
    private final DeviceInfo deviceInfo = new DeviceInfo(this);
    private boolean up;
    private boolean playing;
    private String uri;
    private String mediaId;
    private int mediaType;

    private StandInRenderer(String friendlyName) {
        details = new Details(friendlyName);
    }

    /** Puts a new TV of that name up on the network. */
    public static StandInRenderer up(String friendlyName) {
        StandInRenderer renderer = new StandInRenderer(friendlyName);
        renderer.up = true;
        DLNAManager.getInstance().deviceUp(renderer.deviceInfo);
        return renderer;
    }

    /** Takes this TV off the network. */
    public void down() {
        up = false;
        playing = false;
        DLNAManager.getInstance().deviceDown(deviceInfo);
    }

    public boolean isUp() {
        return up;
    }

    public Details getDetails() {
        return details;
    }

    void play(MediaInfo info) {
        uri = info.getUri();
        mediaId = info.getMediaId();
        mediaType = info.getMediaType();
        playing = true;
    }

    void stop() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public String getUri() {
        return uri;
    }

    public String getMediaId() {
        return mediaId;
    }

    public int getMediaType() {
        return mediaType;
    }

    public static class Details {

        private final String friendlyName;

        Details(String friendlyName) {
            this.friendlyName = friendlyName;
        }

        public String getFriendlyName() {
            return friendlyName;
        }
    }
}
