// Stand-in for the Ksyun rewarded video SDK: no ad service is reached and no video is played.
// Init and loads need a network; once initialised, a load keeps one ad for its slot; showing it
// plays it to its end at once and uses it up.
package com.ksc.ad.sdk;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class KsyunAdSdk {
    public static final int ERROR_INIT = 1;
    public static final int ERROR_NO_NETWORK = 2;
    public static final int ERROR_NO_AD = 3;

    private static KsyunAdSdk instance;
    private Context appContext;
    private final Set<String> loadedSlots = new HashSet<>();
    private IKsyunAdListener adListener;

    public static synchronized KsyunAdSdk getInstance() {
        if (instance == null) {
            instance = new KsyunAdSdk();
        }
        return instance;
    }

    /** Answers on the main looper: fails without an activity, an app id or a network. */
    public void init(final Activity activity, final String appid, final KsyunAdSdkConfig config,
                     final IKsyunAdInitResultListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (activity == null || TextUtils.isEmpty(appid)) {
                    listener.onFailure(ERROR_INIT, "activity and app id are needed");
                    return;
                }
                if (!isOnline(activity)) {
                    listener.onFailure(ERROR_NO_NETWORK, "no network");
                    return;
                }
                appContext = activity.getApplicationContext();
                Map<String, String> param = new HashMap<>();
                param.put("appid", appid);
                param.put("environment", String.valueOf(config.sdkEnvironment));
                listener.onSuccess(param);
            }
        });
    }

    /**
     * Unlike the real SDK, which must fetch the ad over the network, both success callbacks fire
     * before loadAd returns, so the slot is ready as soon as the call ends.
     */
    public void loadAd(String slotId, IKsyunAdLoadListener listener) {
        if (listener == null) {
            return;
        }
        if (appContext == null) {
            listener.onAdInfoFailed(ERROR_INIT, "sdk not initialised");
            return;
        }
        if (!isOnline(appContext)) {
            listener.onAdInfoFailed(ERROR_NO_NETWORK, "no network");
            return;
        }
        listener.onAdInfoSuccess();
        loadedSlots.add(slotId);
        listener.onAdLoaded(slotId);
    }

    private static boolean isOnline(Context ctx) {
        NetworkInfo info = ((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public boolean hasAd(String slotId) {
        return loadedSlots.contains(slotId);
    }

    public void setAdListener(IKsyunAdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * The activity is ignored, and all three callbacks fire before showAd returns, whereas the
     * real SDK plays a video first, so its completion and close callbacks come later.
     */
    public void showAd(Activity activity, String slotId) {
        if (!loadedSlots.remove(slotId)) {
            adListener.onShowFailed(slotId, ERROR_NO_AD, "no ad loaded");
            return;
        }
        adListener.onShowSuccess(slotId);
        adListener.onADComplete(slotId);
        adListener.onADClose(slotId);
    }
}
