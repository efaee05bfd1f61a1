/*
 * Writes every ad layer message at debug level under the one tag the tests filter on.
 */
package com.lorlatra.adsjh.utils;

import android.util.Log;

public class DAULogger {
    private static final String TAG = "DAU";

    public static void LogDByDebug(String msg) {
        Log.d(TAG, msg);
    }
}
