/*
 * Static look-ups of app-level settings: the channel from manifest meta-data and two urls from
 * string resources.
 */
package com.lorrolix.projection.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.lorrolix.projection.R;

public class AppUtils {

    /**
     * The distribution channel named by the manifest's UMENG_CHANNEL meta-data, or "" when it is
     * missing.
     */
    public static String getChannelName(Context context) {
        try {
            // GET_META_DATA is needed for metaData to be filled; without the UMENG_CHANNEL key the
            // default "" comes back, as it does after a lookup failure.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                return info.metaData.getString("UMENG_CHANNEL", "");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getYinSiUrl(Context context) {
        return context.getString(R.string.yinsi_url);
    }

    /**
     * Both urls are read through the given context's resources.
     */
    public static String getServerUrl(Context context) {
        return context.getString(R.string.server_url);
    }
}
