package com.lorrolix.lib.screening;

import android.content.Context;

import com.lorrolix.lib.screening.bean.DeviceInfo;
import com.lorrolix.lib.screening.listener.DLNARegistryListener;
import com.lorrolix.lib.screening.listener.DLNAStateCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's DLNA casting library (not served by any registry): an in-process DLNA
 * network in place of UPnP discovery. The TVs on it are StandInRenderers that a run or test puts
 * up and down; once browsing has started, each registered listener hears of the TVs that are up.
 */
public class DLNAManager {

    private static final DLNAManager INSTANCE = new DLNAManager();

    private final List<DeviceInfo> devicesUp = new ArrayList<>();
    private final List<DLNARegistryListener> listeners = new ArrayList<>();
    private boolean browsing;

    public static DLNAManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, DLNAStateCallback stateCallback) {
        stateCallback.onConnected();
    }

    public void registerListener(DLNARegistryListener listener) {
        listeners.add(listener);
    }

    public void startBrowser() {
        browsing = true;
        notifyListeners();
    }

    void deviceUp(DeviceInfo deviceInfo) {
        devicesUp.add(deviceInfo);
        notifyListeners();
    }

    void deviceDown(DeviceInfo deviceInfo) {
        devicesUp.remove(deviceInfo);
        notifyListeners();
    }

    private void notifyListeners() {
        if (browsing) {
            for (DLNARegistryListener listener : listeners) {
                listener.onDeviceChanged(new ArrayList<>(devicesUp));
            }
        }
    }
}
