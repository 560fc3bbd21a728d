package com.lorrolix.lib.screening.listener;

import com.lorrolix.lib.screening.bean.DeviceInfo;

import java.util.List;

/**
 * Stand-in for the maker's DLNA casting library (not served by any registry): hears of the TVs
 * that are up each time one comes up or goes down.
 */
public interface DLNARegistryListener {

    void onDeviceChanged(List<DeviceInfo> deviceList);
}
