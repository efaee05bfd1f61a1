/*
 * Connects a Yumi interstitial to this adapter's load-then-show lifecycle. startRequestAd builds
 * and requests the ad on the UI thread. The listener sets isloaded and reports success or failure,
 * and startShowAd shows the ad only while isLoaded returns true. isloaded is the shared state:
 * prepared sets it, and close, exposure failure, timeout, clearing and each valid request clear
 * it. onFinishClearCache drops the listener and destroys the SDK object.
 */
package com.lorlatra.adsjh.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.lorlatra.adsjh.config.DAUAdPlatDistribConfig;
import com.lorlatra.adsjh.config.DAUInterstitialConfig;
import com.lorlatra.adsjh.listenser.DAUInterstitialCoreListener;
import com.lorlatra.adsjh.utils.DAULogger;
import com.yumi.android.sdk.ads.publish.YumiInterstitial;
import com.yumi.android.sdk.ads.publish.enumbean.LayerErrorCode;
import com.yumi.android.sdk.ads.publish.listener.IYumiInterstititalListener;

public class YuMiInterstitialAdapter extends DAUInterstitialAdapter {
    // 玉米平台ID
    public final static int ADPLAT_ID = 641;
    private static String TAG = ADPLAT_ID + "------YuMi Interstitial ";
    /**
     * Read by isLoaded and startShowAd; true only between a prepared event and the next close,
     * exposure failure, timeout, clear or request.
     */
    private boolean isloaded = false;
    private YumiInterstitial interstitial;

    public YuMiInterstitialAdapter(Context ctx,
                                   DAUInterstitialConfig adzConfig, DAUAdPlatDistribConfig adPlatConfig, DAUInterstitialCoreListener coreListener) {
        super(ctx, adzConfig, adPlatConfig, coreListener);
    }

    @Override
    public boolean startRequestAd() {
        log("---开启请求广告");

        // Parsed as in the banner adapter: "a,b" gives appId "a" and pId "b", and fewer than two
        // parts returns false.
        String[] adIdVal = adPlatConfig.adIdVals.split(",");
        if (adIdVal.length >= 2) {
            String appId = adIdVal[0];
            String pId = adIdVal[1];
            log("appid : " + appId);
            log(" pid : " + pId);
            // The flag is cleared only when the id string has at least two parts.
            isloaded = false;

            if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(pId)) {

                if(ctx == null || ((Activity) ctx).isFinishing()){
                    return false;
                }
                ((Activity) ctx).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            //初始化广告
                            interstitial = new YumiInterstitial((Activity) ctx, pId, true);
                            //设置广告事件回调
                            interstitial.setInterstitialEventListener(interstitialListener);
                            //请求广告
                            interstitial.requestYumiInterstitial();
                        } catch (Exception e) {
                            log("startRequestAd e : " + e.getMessage());
                            notifyRequestAdFail(e.getMessage());
                        }
                    }
                });
                return true;
            }
        }
        return false;
    }

    @Override
    public void startShowAd() {
        // A missing or finishing activity skips the show silently, with no notification.
        if(ctx == null || ((Activity) ctx).isFinishing()){
            return;
        }
        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The flag is checked again on the UI thread, because a close or clear may
                    // have reset it after the call was posted.
                    if (interstitial != null && isLoaded()){
                        interstitial.showInterstitial(false);
                    }
                } catch (Exception e) {
                    log("startShowAd e : " + e.getMessage());
                }
            }
        });
    }

    @Override
    public boolean isLoaded() {
        // Logs on every call, including the check inside startShowAd.
        log( "isLoaded " + isloaded);

        return isloaded;
    }

    @Override
    public void onFinishClearCache() {
        if(ctx == null){
            return;
        }
        // Cleared at once, before the posted teardown, so isLoaded returns false straight away.
        isloaded = false;
        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (interstitialListener != null) {
                        interstitialListener = null;
                    }

                    if (interstitial != null) {
                        // The SDK object's listener is detached before it is destroyed, and
                        // dropping the reference makes startShowAd's null check skip it.
                        interstitial.setInterstitialEventListener(null);
                        interstitial.onDestory();
                        interstitial = null;
                    }
                } catch (Exception e) {
                    log( " e : " + e.getMessage());
                }
            }
        });
    }

    @Override
    public void requestTimeOut() {
        // A timeout also marks the ad as not loaded, so startShowAd does nothing afterwards.
        isloaded = false;
        log("requestTimeOut");
        finish();
    }

    private IYumiInterstititalListener interstitialListener = new IYumiInterstititalListener() {
        @Override
        public void onInterstitialPreparedFailed(LayerErrorCode layerErrorCode) {
            // A late or orphaned failure is dropped without changing isloaded.
            if (isTimeOut || ctx == null || ((Activity) ctx).isFinishing()) {
                return;
            }
            isloaded = false;
            log( "广告失败:" + layerErrorCode);
            // 广告失败
            YuMiInterstitialAdapter.this.notifyRequestAdFail("广告失败:" + layerErrorCode);
        }

        @Override
        public void onInterstitialPrepared() {
            if (isTimeOut || ctx == null || ((Activity) ctx).isFinishing()) {
                return;
            }
            log( "广告就绪");
            // Set before the success notification, so a caller reacting to it already sees
            // isLoaded return true.
            isloaded = true;
            // 请求广告成功
            YuMiInterstitialAdapter.this.notifyRequestAdSuccess();
        }

        @Override
        public void onInterstitialExposure() {
            log("广告显示");
            // The show notification comes from the SDK's exposure event, not from startShowAd.
            YuMiInterstitialAdapter.this.notifyShowAd();
        }

        @Override
        public void onInterstitialClosed() {
            // After a close the ad must be requested again before it can be shown.
            isloaded = false;
            log("广告关闭");
            YuMiInterstitialAdapter.this.notifyCloseAd();
        }

        @Override
        public void onInterstitialClicked() {
            log( "广告点击");
            YuMiInterstitialAdapter.this.notifyClickAd();
        }

        @Override
        public void onInterstitialExposureFailed() {
            // An exposure failure clears the flag but sends no notification to the caller.
            isloaded = false;
            log("广告显示失败");
        }
    };


    /**
     * Every message is prefixed with TAG and goes through the debug-only logger.
     */
    private void log(String log){
        DAULogger.LogDByDebug(TAG + log);
    }
}
