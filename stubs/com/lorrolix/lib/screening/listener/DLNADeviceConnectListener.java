package com.lorrolix.lib.screening.listener;

import com.lorrolix.lib.screening.bean.DeviceInfo;

/**
 * Stand-in for the maker's DLNA casting library (not served by any registry): the outcome of
 * DLNAPlayer.connect.
 */
public interface DLNADeviceConnectListener {

    int CONNECT_SUCCESS = 0;
    int DEVICE_GONE = 1;

    void onConnect(DeviceInfo deviceInfo, int errCode);

    void onDisconnect(DeviceInfo deviceInfo, int errCode, int failCount);
}
