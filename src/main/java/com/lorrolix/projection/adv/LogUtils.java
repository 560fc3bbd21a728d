/*
 * Wraps android.util.Log behind one static debug switch. Each log level has a form that takes the
 * caller's tag and a form that uses the default TAG. debug starts false, and a message reaches Log
 * only while it is true, so nothing is logged until it is set.
 */
package com.lorrolix.projection.adv;

import android.util.Log;

public class LogUtils {
    private static boolean debug;
    //默认的TAG
    private static String TAG = "=========";

    /**
     * The TAG parameter hides the static field here, so the caller's tag is the one used.
     */
    public static void e(String TAG, String msg) {
        if (debug) {
            Log.e(TAG, msg);
        }
    }

    public static void d(String TAG, String msg) {
        if (debug) {
            Log.d(TAG, msg);
        }
    }

    public static void i(String TAG, String msg) {
        if (debug) {
            Log.i(TAG, msg);
        }
    }

    public static void w(String TAG, String msg) {
        if (debug) {
            Log.w(TAG, msg);
        }
    }

    public static void v(String TAG, String msg) {
        if (debug) {
            Log.v(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (debug) {
            Log.e(TAG, msg);
        }
    }

    public static void d(String msg) {
        if (debug) {
            Log.d(TAG, msg);
        }
    }

    public static void i(String msg) {
        if (debug) {
            Log.i(TAG, msg);
        }
    }

    public static void w(String msg) {
        if (debug) {
            Log.w(TAG, msg);
        }
    }

    public static void v(String msg) {
        if (debug) {
            Log.v(TAG, msg);
        }
    }

}
