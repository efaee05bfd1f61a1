/*
 * Keeps one process-wide holder that starts the Ksyun ad SDK and reports how init turned out.
 * Callers call initSdk, which returns the current init flag. While init is pending or has failed,
 * they register a single KscInitListener, which the SDK's success or failure callback notifies.
 * The flag and the listener are shared by every caller of getInstance.
 */
package com.lorlatra.adsjh.adapters;

import android.app.Activity;
import android.content.Context;

import com.lorlatra.adsjh.utils.DAULogger;
import com.ksc.ad.sdk.IKsyunAdInitResultListener;
import com.ksc.ad.sdk.KsyunAdSdk;
import com.ksc.ad.sdk.KsyunAdSdkConfig;

import java.util.Map;

public class KscSdkManager {
    private boolean isInit = false;
    private KscInitListener mKscInitListener;
    private static KscSdkManager instance;

    /**
     * Double-checked locking creates the instance on the first call, and later calls return the
     * same object.
     */
    public static KscSdkManager getInstance() {
        if (instance == null) {
            synchronized (KscSdkManager.class) {
                if (instance == null) {
                    instance = new KscSdkManager();
                }
            }
        }

        return instance;
    }

    /**
     * Starts SDK init only while isInit is false, and returns the flag as it stands when the call
     * returns. If the SDK reports success later, the caller gets false and must wait for the
     * listener. The context is cast to Activity, so a non-Activity context throws
     * ClassCastException.
     */
    public boolean initSdk(Context ctx, String appid) {
        DAULogger.LogDByDebug("initSdk isInit : " + isInit);
        if (!isInit) {
            KsyunAdSdkConfig config = new KsyunAdSdkConfig();
            //SDK环境设置
            config.setSdkEnvironment(2);
            KsyunAdSdk.getInstance().init((Activity) ctx, appid, config,
                    new IKsyunAdInitResultListener() {
                        @Override
                        public void onSuccess(Map<String, String> param) {
                            DAULogger.LogDByDebug("initSdk onSuccess");
                            isInit = true;
                            if (mKscInitListener != null) {
                                mKscInitListener.onInitComplete(true);
                            }
                        }

                        @Override
                        public void onFailure(int errCode, String errMsg) {
                            // Leaving the flag false lets the next initSdk call try init again.
                            isInit = false;
                            if (mKscInitListener != null) {
                                mKscInitListener.onInitComplete(false);
                            }
                        }
                    });
        }

        return isInit;

    }

    /**
     * Holds one listener only; a new call replaces the one before it.
     */
    public void setKscInitListener(KscInitListener kscInitListener) {
        mKscInitListener = kscInitListener;
    }

    public interface KscInitListener {

        void onInitComplete(boolean success);
    }

}
