package com.lorrolix.lib.screening.bean;

import com.lorrolix.lib.screening.StandInRenderer;

/**
 * Stand-in for the maker's DLNA casting library (not served by any registry): one TV found on
 * the network.
 */
public class DeviceInfo {

    private final StandInRenderer device;

    public DeviceInfo(StandInRenderer device) {
        this.device = device;
    }

    public StandInRenderer getDevice() {
        return device;
    }
}
