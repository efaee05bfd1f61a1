// Stand-in for the Mimo ad SDK's entry point; no ad service is reached.
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class MimoSdk {
    private static String appId;

    public static void init(Context ctx, String appId) {
        MimoSdk.appId = appId;
    }

    public static boolean isSdkReady() {
        return appId != null;
    }

    /** Whether the device has an active network, which an ad request needs. */
    public static boolean isOnline(Context ctx) {
        NetworkInfo info = ((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
