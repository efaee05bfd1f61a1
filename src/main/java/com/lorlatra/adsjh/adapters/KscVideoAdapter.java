/*
 * Adapts the Ksyun video ad SDK to the DAUVideoAdapter flow. startRequestAd parses the app and
 * slot ids, makes sure the SDK is initialised through KscSdkManager, and loads the slot;
 * loadListener turns load results into request success or failure. startShowAd attaches adListener
 * and shows the cached ad, whose callbacks report start, completion, reward and close. Request and
 * show work is posted to the Activity's UI thread, and load results are dropped once isTimeOut is
 * set or the Activity is finishing.
 */
package com.lorlatra.adsjh.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.lorlatra.adsjh.config.DAUAdPlatDistribConfig;
import com.lorlatra.adsjh.config.DAUVideoConfig;
import com.lorlatra.adsjh.listenser.DAUVideoCoreListener;
import com.lorlatra.adsjh.utils.DAULogger;
import com.ksc.ad.sdk.IKsyunAdListener;
import com.ksc.ad.sdk.IKsyunAdLoadListener;
import com.ksc.ad.sdk.KsyunAdSdk;

public class KscVideoAdapter extends DAUVideoAdapter {
    public final static int ADPLAT_ID = 644;
    private static String TAG = ADPLAT_ID + "------Ksc Video ";
    /**
     * Slot id taken from the second config value and shared by load, show and isLoaded.
     */
    private String adSlotId;

    public KscVideoAdapter(Context ctx, DAUVideoConfig adzConfig, DAUAdPlatDistribConfig adPlatConfig, DAUVideoCoreListener coreListener) {
        super(ctx, adzConfig, adPlatConfig, coreListener);
    }

    @Override
    public boolean startRequestAd() {
        log("广告开始");
        // adIdVals holds "appid,slotId": for example "a1,s9" gives appid "a1" and slot "s9". A
        // single value, or "a1," (String.split drops trailing empty parts), yields fewer than two
        // parts, and the request is refused.
        String[] ids = adPlatConfig.adIdVals.split(",");
        if (ids.length < 2) {
            return false;
        }

        String appid = ids[0];
        adSlotId = ids[1];

        log(" appid : " + appid);
        log(" pid : " + adSlotId);

        if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(adSlotId)) {
            log("appid null or pid null ");
            return false;
        }

        // ctx is cast to Activity here and below, so the adapter needs an Activity context.
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return false;
        }

        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // If init already succeeded, the slot loads at once; otherwise loading waits
                    // for the init callback registered below.
                    if (KscSdkManager.getInstance().initSdk(ctx, appid)) {
                        KsyunAdSdk.getInstance().loadAd(adSlotId, loadListener);
                    } else {
                        // A failed init fails the request; the next request starts init again.
                        KscSdkManager.getInstance().setKscInitListener(new KscSdkManager.KscInitListener() {
                            @Override
                            public void onInitComplete(boolean success) {
                                if (success) {
                                    KsyunAdSdk.getInstance().loadAd(adSlotId, loadListener);
                                } else if (!isTimeOut) {
                                    notifyRequestAdFail("init failed");
                                }
                            }
                        });
                    }

                } catch (Exception e) {
                    log(" e: " + e.getMessage());
                    notifyRequestAdFail(e.getMessage());
                }
            }
        });

        // Returning true only means the request was started; the outcome arrives later through
        // notifyRequestAdSuccess or notifyRequestAdFail.
        return true;
    }

    /**
     * Success is reported on onAdLoaded, not on onAdInfoSuccess, which only logs.
     */
    IKsyunAdLoadListener loadListener = new IKsyunAdLoadListener() {
        @Override
        public void onAdInfoFailed(int code, String errMsg) {
            log(" onAdInfoFailed code : " + code
                    + "  error : " + errMsg);

            // A failure after a timeout, or while the Activity is finishing, is dropped so no late
            // result reaches the ad layer.
            if (!isTimeOut) {
                if (ctx == null || ((Activity) ctx).isFinishing()) {
                    return;
                }

                notifyRequestAdFail(errMsg);
            }
        }

        @Override
        public void onAdInfoSuccess() {
            log(" onAdInfoSuccess ");
        }

        @Override
        public void onAdLoaded(String slotId) {
            log(" onAdLoaded ");
            if (!isTimeOut) {
                if (ctx == null || ((Activity) ctx).isFinishing()) {
                    return;
                }

                notifyRequestAdSuccess();
            }
        }
    };

    @Override
    public void startShowAd() {
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return;
        }

        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // When the SDK has no ad cached for the slot, nothing is shown and no callback
                    // is reported.
                    if (KsyunAdSdk.getInstance().hasAd(adSlotId)) {
                        // The show listener is set just before each showAd call, so the SDK
                        // reports this adapter's show events.
                        KsyunAdSdk.getInstance().setAdListener(adListener);
                        KsyunAdSdk.getInstance().showAd((Activity) ctx, adSlotId);
                    }
                } catch (Exception e) {
                    log("startShowAd e: " + e.getMessage());
                }
            }
        });
    }

    @Override
    public boolean isLoaded() {
        // Asks the SDK on every call instead of keeping a flag, so the answer follows the SDK's
        // own cache.
        DAULogger.LogDByDebug("KscVideoAdapter KsyunAdSdk.getInstance().hasAd(adSlotId) : " + KsyunAdSdk.getInstance().hasAd(adSlotId));
        return KsyunAdSdk.getInstance().hasAd(adSlotId);
    }

    IKsyunAdListener adListener = new IKsyunAdListener() {
        @Override
        public void onADClick(String slotId) {
            log(" onADClick ");
        }

        @Override
        public void onADClose(String slotId) {
            log(" onADClose ");
            // new Handler() binds to the looper of the thread that delivers onADClose, and the
            // close is reported about 1000 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    notifyCloseVideoAd();
                }
            }, 1000);
        }

        @Override
        public void onADComplete(String slotId) {
            log(" onADComplete ");
            // Finishing playback counts as earning the reward, which is reported with an empty
            // string argument.
            notifyVideoCompleted();
            notifyVideoRewarded("");
        }

        @Override
        public void onShowFailed(String slotId, int code, String errMsg) {
            // A failed show is only logged; the ad layer gets no failure or close notice from
            // here.
            log(" onShowFailed ");
        }

        @Override
        public void onShowSuccess(String slotId) {
            log(" onShowSuccess ");
            notifyVideoStarted();
        }
    };

    @Override
    public void onFinishClearCache() {
        if (ctx == null) {
            return;
        }

        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (loadListener != null) {
                        // Dropping both listeners and detaching the show listener from the SDK
                        // keeps later SDK callbacks from reaching this adapter.
                        loadListener = null;
                    }
                    if (adListener != null) {
                        adListener = null;
                    }

                    KsyunAdSdk.getInstance().setAdListener(null);
                } catch (Exception e) {
                    log("onFinishClearCache e: " + e.getMessage());
                }
            }
        });
    }

    @Override
    public void requestTimeOut() {
        log("requestTimeOut");
        // Delegates to the base class's finish.
        finish();
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    /***
     * 打印信息
     *
     * @param msg
     */
    private void log(String msg) {
        DAULogger.LogDByDebug(TAG + msg);
    }
}
