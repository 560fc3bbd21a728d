package com.lorrolix.lib.screening.listener;

import androidx.annotation.Nullable;

import org.fourthline.cling.model.action.ActionInvocation;

/**
 * Stand-in for the maker's DLNA casting library (not served by any registry): the outcome of a
 * command sent to the connected TV.
 */
public interface DLNAControlCallback {

    int ERROR_NO_DEVICE = 1;

    void onSuccess(@Nullable ActionInvocation invocation);

    void onReceived(@Nullable ActionInvocation invocation, @Nullable Object... extra);

    void onFailure(@Nullable ActionInvocation invocation, int errorCode, @Nullable String errorMsg);
}
