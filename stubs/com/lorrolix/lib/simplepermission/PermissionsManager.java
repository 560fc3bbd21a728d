package com.lorrolix.lib.simplepermission;

import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the maker's permission library (not served by any registry): records the result of
 * each runtime permission request that an activity hands on.
 */
public class PermissionsManager {

    private static final PermissionsManager INSTANCE = new PermissionsManager();

    private final Map<String, Boolean> granted = new HashMap<>();

    public static PermissionsManager getInstance() {
        return INSTANCE;
    }

    public synchronized void notifyPermissionsChange(String[] permissions, int[] results) {
        for (int i = 0; i < permissions.length && i < results.length; i++) {
            granted.put(permissions[i], results[i] == PackageManager.PERMISSION_GRANTED);
        }
    }

    /** True once granted, false once denied, null when no result was handed on. */
    public synchronized Boolean isGranted(String permission) {
        return granted.get(permission);
    }
}
