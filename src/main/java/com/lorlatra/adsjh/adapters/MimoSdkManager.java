/*
 * Ensures the Mimo SDK is initialised once per process. Every caller shares one lazily made
 * instance, and its synchronized init call passes only the first app id to MimoSdk.init.
 */
package com.lorlatra.adsjh.adapters;

import android.content.Context;

import com.lorlatra.adsjh.utils.DAULogger;
import com.miui.zeus.mimo.sdk.MimoSdk;

/**
 * Process-wide holder for the Mimo SDK init state, shared by all Mimo adapters through
 * getInstance().
 */
public class MimoSdkManager {
    private boolean isInit = false;
    private static MimoSdkManager instance;

    public static synchronized MimoSdkManager getInstance() {
        if (instance == null) {
            instance = new MimoSdkManager();
        }
        return instance;
    }

    /**
     * Initialises the SDK with the app id on the first call; later calls do nothing.
     */
    public synchronized void initMimoSdk(Context ctx, String appid) {
        DAULogger.LogDByDebug("initMimoSdk isInit : " + isInit);
        // A later call, even with another app id, is only logged and never initialises again.
        if (!isInit) {
            MimoSdk.init(ctx, appid);
            isInit = true;
        }
    }
}
