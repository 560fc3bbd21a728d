/*
 * Drives one StandInRenderer: connect keeps the device only if it is up; start plays the set media
 * and stop halts it only if that device is still up, else ERROR_NO_DEVICE.
 */
package com.lorrolix.lib.screening;

import android.content.Context;

import com.lorrolix.lib.screening.bean.DeviceInfo;
import com.lorrolix.lib.screening.bean.MediaInfo;
import com.lorrolix.lib.screening.listener.DLNAControlCallback;
import com.lorrolix.lib.screening.listener.DLNADeviceConnectListener;

import org.fourthline.cling.model.action.ActionInvocation;

/**
 * Stand-in for the maker's DLNA casting library (not served by any registry): controls the one
 * connected StandInRenderer on the in-process network.
 */
public class DLNAPlayer {

    private DeviceInfo mDeviceInfo;
    private MediaInfo mMediaInfo;
    private DLNADeviceConnectListener mConnectListener;

    public DLNAPlayer(Context context) {
    }

    public void setConnectListener(DLNADeviceConnectListener connectListener) {
        mConnectListener = connectListener;
    }

    public void connect(DeviceInfo deviceInfo) {
        if (deviceInfo.getDevice().isUp()) {
            mDeviceInfo = deviceInfo;
            mConnectListener.onConnect(deviceInfo, DLNADeviceConnectListener.CONNECT_SUCCESS);
        } else {
            mDeviceInfo = null;
            mConnectListener.onDisconnect(deviceInfo, DLNADeviceConnectListener.DEVICE_GONE, 1);
        }
    }

    public void setDataSource(MediaInfo mediaInfo) {
        mMediaInfo = mediaInfo;
    }

    public void start(DLNAControlCallback callback) {
        if (isConnected()) {
            mDeviceInfo.getDevice().play(mMediaInfo);
            callback.onSuccess(new ActionInvocation("Play"));
        } else {
            callback.onFailure(null, DLNAControlCallback.ERROR_NO_DEVICE, "no TV connected");
        }
    }

    public void stop(DLNAControlCallback callback) {
        if (isConnected()) {
            mDeviceInfo.getDevice().stop();
            callback.onSuccess(new ActionInvocation("Stop"));
        } else {
            callback.onFailure(null, DLNAControlCallback.ERROR_NO_DEVICE, "no TV connected");
        }
    }

    private boolean isConnected() {
        return mDeviceInfo != null && mDeviceInfo.getDevice().isUp();
    }
}
