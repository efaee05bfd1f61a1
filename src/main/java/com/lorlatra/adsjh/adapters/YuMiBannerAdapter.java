/*
 * Connects a Yumi banner to this adapter's request and notify lifecycle. startRequestAd reads an
 * app id and placement id from adPlatConfig.adIdVals, then on the UI thread adds a new FrameLayout
 * to rootView and has a YumiBanner load into it. The listener reports prepared, failed, closed and
 * clicked events back through the notify methods. isShowAd, set by the listener and reset by each
 * request, stops a second prepared event or a later failure from being reported once a banner is
 * up. mStartTime limits reported failures to the first 10 seconds, and onFinishClearCache tears
 * down the banner, container and listener on the UI thread.
 */
package com.lorlatra.adsjh.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lorlatra.adsjh.config.DAUAdPlatDistribConfig;
import com.lorlatra.adsjh.config.DAUBannerConfig;
import com.lorlatra.adsjh.listenser.DAUBannerCoreListener;
import com.lorlatra.adsjh.utils.DAULogger;
import com.yumi.android.sdk.ads.publish.YumiBanner;
import com.yumi.android.sdk.ads.publish.YumiSettings;
import com.yumi.android.sdk.ads.publish.enumbean.AdSize;
import com.yumi.android.sdk.ads.publish.enumbean.LayerErrorCode;
import com.yumi.android.sdk.ads.publish.listener.IYumiBannerListener;

public class YuMiBannerAdapter extends DAUBannerAdapter{

    // 玉米平台ID
    public final static int ADPLAT_ID = 641;
    private static String TAG = ADPLAT_ID + "------YuMi Banner ";
    /**
     * True once onBannerPrepared has reported success and show; cleared by each new request, by a
     * failure and by close.
     */
    private boolean isShowAd = false;
    private YumiBanner banner  ;
    /**
     * Wall-clock time when the last request started, used to drop failures that arrive more than
     * 10000 ms later.
     */
    private long mStartTime;
    /**
     * A new container is made on every request and is the view the banner is placed in.
     */
    private FrameLayout container;

    public YuMiBannerAdapter(ViewGroup rootView, Context context,
                           DAUBannerConfig adzConfig, DAUAdPlatDistribConfig adPlatConfig, DAUBannerCoreListener coreListener) {
        super(rootView, context, adzConfig, adPlatConfig, coreListener);
        try {
            // Any exception from this SDK setting is only logged, so the adapter is still built.
            YumiSettings.runInCheckPermission(true);
        }catch (Exception e){
            log(e.getMessage());
        }
    }

    @Override
    public boolean startRequestAd() {
        log("---开启请求广告");
        isShowAd = false;
        mStartTime = System.currentTimeMillis();
        // For example "a,b" gives appId "a" and pId "b". "a" or "a," gives one part and returns
        // false without a request, and parts after the second are ignored.
        String[] adIdVal = adPlatConfig.adIdVals.split(",");
        if (adIdVal.length >= 2) {
            String appId = adIdVal[0];
            String pId = adIdVal[1];
            log("appid : " + appId);
            log(" pid : " + pId);
            if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(pId)) {
                // ctx is cast to Activity; a finishing activity returns false and no request is
                // made.
                if(ctx == null || ((Activity) ctx).isFinishing()){
                    return false;
                }
                ((Activity) ctx).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.gravity = Gravity.CENTER;

                            // The container is full width, wraps its height and is centered in
                            // rootView.
                            container = new FrameLayout(ctx);
                            if (rootView != null) {
                                rootView.addView(container, params);
                            }

                            //初始化广告
                            banner = new YumiBanner((Activity) ctx, pId, true);
                            //设置广告容器和尺寸
                            banner.setBannerContainer(container, AdSize.BANNER_SIZE_AUTO, true);
                            //设置广告事件回调
                            banner.setBannerEventListener(iYumiBannerListener);
                            //请求广告
                            banner.requestYumiBanner();
                        } catch (Exception e) {
                            log(" startRequestAd e : " + e.getMessage());
                            // A failure while building or requesting is reported as a request
                            // failure, so the caller is not left waiting.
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
    public void onResume() {

    }

    @Override
    public void onPause() {
    }

    @Override
    public void onFinishClearCache() {
        // Without a context there is no UI thread to post to, so nothing is cleared.
        if(ctx == null){
            return ;
        }
        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                log("onFinishClearCache bannerContainer : " + container);
                try {
                    if (banner != null) {
                        banner.onDestroy();
                        banner = null;
                    }
                    if (container != null) {
                      container.setVisibility(View.GONE);
                    }
                    // The container is hidden first and then detached from rootView.
                    if (rootView != null)
                        rootView.removeView(container);
                    if (iYumiBannerListener != null) {
                        iYumiBannerListener = null;
                    }
                } catch (Exception e) {
                    log(" e : " + e.getMessage());
                }
            }
        });

    }

    @Override
    public void requestTimeOut() {
        log( "请求超时");
        finish();
    }

    /**
     * The prepared and failed callbacks return early when isTimeOut is set or the activity is
     * gone, so late SDK events are not reported.
     */
    private IYumiBannerListener iYumiBannerListener = new IYumiBannerListener() {
        @Override
        public void onBannerPreparedFailed(LayerErrorCode layerErrorCode) {
            log("onAdFailed isTimeOut : " + isTimeOut);
            if (isTimeOut || ctx == null || ((Activity) ctx).isFinishing()) {
                return;
            }
            log("onAdFailed isShowAd : " + isShowAd);
            // A failure after a banner has already been reported is ignored, so the visible banner
            // is not counted as failed.
            if (isShowAd) {
                return;
            }

            long time = System.currentTimeMillis() - mStartTime;
            log("onAdFailed time : " + time);
            // For example, a failure 12000 ms after the request is ignored: the container stays
            // and no failure is reported.
            if (time > 10000L){
                return;
            }

            ((Activity) ctx).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        log("onAdFailed container : " + container);
                        if (container != null) {
                            container.setVisibility(View.GONE);
                        }
                        if (rootView != null)
                            rootView.removeView(container);
                    } catch (Exception e) {
                        log( "v e : " + e.getMessage());
                    }
                }
            });
            log("请求发生了错误：" + layerErrorCode );
            // A null error code is reported as an empty message.
            String msg = layerErrorCode == null ? "" : layerErrorCode.toString();
            YuMiBannerAdapter.this.notifyRequestAdFail(msg);
            isShowAd = false;
        }

        @Override
        public void onBannerPrepared() {
            log("广告准备就绪");
            if (isTimeOut || ctx == null || ((Activity) ctx).isFinishing()) {
                return;
            }

            // Only the first prepared event is reported; later ones are ignored until a close, a
            // failure or a new request clears the flag.
            if (isShowAd) {
                return;
            }

            // 请求广告成功
            YuMiBannerAdapter.this.notifyRequestAdSuccess();
            // 展示广告
            YuMiBannerAdapter.this.notifyShowAd();
            isShowAd = true;

        }

        @Override
        public void onBannerExposure() {
            log("广告显示");
        }

        @Override
        public void onBannerClosed() {
            log("广告关闭");
            // Clearing the flag lets the next prepared event be reported again.
            isShowAd = false;
            YuMiBannerAdapter.this.notifyCloseAd();
        }

        @Override
        public void onBannerClicked() {
            log("广告点击");
            YuMiBannerAdapter.this.notifyClickAd();
        }
    };

    /**
     * Every message is prefixed with TAG and goes through the debug-only logger.
     */
    private void log(String log){
        DAULogger.LogDByDebug(TAG+log);
    }
}
