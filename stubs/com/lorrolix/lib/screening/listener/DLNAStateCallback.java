package com.lorrolix.lib.screening.listener;

/**
 * Stand-in for the maker's DLNA casting library (not served by any registry): told when the
 * DLNA service is up or down.
 */
public interface DLNAStateCallback {

    void onConnected();

    void onDisconnected();
}
