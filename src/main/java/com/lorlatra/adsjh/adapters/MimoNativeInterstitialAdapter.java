/*
 * Loads a Xiaomi Mimo newsfeed-style ad into a container and shows it inside a transparent dialog
 * as an interstitial. startRequestAd initialises the SDK, builds the dialog views, and creates an
 * IAdWorker bound to adContainer and mMimoAdListener. The listener sets isloaded and reports load,
 * show, click and close. startShowAd then puts the worker's ad view into the container and shows
 * the dialog, with isShow guarding against a second show. The dialog, worker and containers are
 * shared across these methods, so initView must have run before a show.
 */
package com.lorlatra.adsjh.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.lorlatra.adsjh.config.DAUAdPlatDistribConfig;
import com.lorlatra.adsjh.config.DAUInterstitialConfig;
import com.lorlatra.adsjh.listenser.DAUInterstitialCoreListener;
import com.lorlatra.adsjh.utils.DAULogger;
import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.pdragon.game.R;
import com.xiaomi.ad.common.pojo.AdType;

public class MimoNativeInterstitialAdapter extends DAUInterstitialAdapter {
    public final static int ADPLAT_ID = 643;
    private static String TAG = ADPLAT_ID + "------Mimo NativeInterstitial";

    /**
     * View id given to adContainer so the close button's ALIGN_TOP and ALIGN_RIGHT rules can
     * anchor to it.
     */
    private final static int ADCONTAINER = 10000000;

    /**
     * isloaded becomes true only in onAdLoaded; isShow blocks a second show while the dialog is
     * up.
     */
    private boolean isloaded = false;
    private boolean isShow = false;

    private Dialog mDialog = null;
    private IAdWorker mAdWorker = null;

    private ViewGroup interstitialContainer = null;
    private ViewGroup adContainer = null;

    public MimoNativeInterstitialAdapter(Context ctx, DAUInterstitialConfig adzConfig, DAUAdPlatDistribConfig adPlatConfig, DAUInterstitialCoreListener coreListener) {
        super(ctx, adzConfig, adPlatConfig, coreListener);
    }

    @Override
    public boolean isLoaded() {
        return isloaded;
    }

    @Override
    public void onFinishClearCache() {
        if (ctx == null) {
            return;
        }

        // Both flags are reset at once on the calling thread, before the UI-thread cleanup runs.
        isloaded = false;
        isShow = false;

        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (interstitialContainer != null) {
                        interstitialContainer = null;
                    }

                    if (mMimoAdListener != null) {
                        mMimoAdListener = null;
                    }

                    // Recycling the worker releases the ad the SDK loaded into it.
                    if (mAdWorker != null) {
                        mAdWorker.recycle();
                    }

                    log("onFinishClearCache adContainer : " + adContainer);
                    if (adContainer != null) {
                        adContainer.removeAllViews();
                        adContainer = null;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean startRequestAd() {
        // Resetting both flags keeps an earlier loaded ad from being reported while a new request
        // runs.
        isloaded = false;
        isShow = false;
        log("请求广告");
        // Expects "appid,adzId" in adIdVals; fewer than two parts or an empty part refuses the
        // request.
        String[] ids = adPlatConfig.adIdVals.split(",");
        if (ids.length < 2) {
            return false;
        }

        String appid = ids[0];
        String adzId = ids[1];

        log("appid : " + appid);
        log("pid : " + adzId);

        if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(adzId)) {
            return false;
        }

        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return false;
        }

        // Below API 19 (KitKat) the request is refused outright.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return false;
        }

        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    MimoSdkManager.getInstance().initMimoSdk(ctx, appid);
                    // initView must run before the worker is created, since the worker is given
                    // adContainer and startShowAd later shows mDialog.
                    initView((Activity) ctx);

                    // Any worker from an earlier request is recycled before a new one replaces it.
                    if (mAdWorker != null) {
                        mAdWorker.recycle();
                    }
                    mAdWorker = AdWorkerFactory.getAdWorker(
                            ctx,
                            adContainer,
                            mMimoAdListener,
                            AdType.AD_STANDARD_NEWSFEED);
                    mAdWorker.load(adzId);
                } catch (Exception e) {
                    String error = e.getMessage();
                    log("请求广告失败 error :" + error);
                    notifyRequestAdFail(error);
                }
            }
        });

        // Returning true means the load started; the result comes through mMimoAdListener.
        return true;
    }

    @Override
    public void startShowAd() {
        // isShow makes repeated calls do nothing while the dialog is up.
        if (ctx == null || ((Activity) ctx).isFinishing() || isShow) {
            return;
        }

        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mAdWorker != null) {
                        // updateAdView(null, 0) supplies the ad view, which goes into the centred
                        // container inside the dialog.
                        adContainer.addView(mAdWorker.updateAdView(null, 0));
                    }
                    mDialog.show();
                    isShow = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void requestTimeOut() {
        finish();
    }

    /**
     * Builds the dialog content: a full RelativeLayout backdrop, a wrap-content FrameLayout
     * centred in it for the ad, and a close button sized to its drawable and pinned to the
     * container's top-right corner.
     */
    private void initView(Activity act) {
        interstitialContainer = new RelativeLayout(ctx);
        interstitialContainer.setBackgroundColor(0x80000000);
        adContainer = new FrameLayout(ctx);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        interstitialContainer.addView(adContainer, params);
        adContainer.setId(ADCONTAINER);

        Drawable drawable = ctx.getResources().getDrawable(R.drawable.ic_ad_close);
        int drawablewidth = drawable.getIntrinsicWidth();
        int drawableheight = drawable.getIntrinsicHeight();

        RelativeLayout.LayoutParams closeBtnParams = new RelativeLayout.LayoutParams(drawablewidth, drawableheight);
        closeBtnParams.addRule(RelativeLayout.ALIGN_TOP, adContainer.getId());
        closeBtnParams.addRule(RelativeLayout.ALIGN_RIGHT, adContainer.getId());

        Button close = new Button(ctx);
        close.setBackgroundDrawable(drawable);
        close.setId(2);
        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closing by button dismisses the dialog, reports the close and allows the next
                // show.
                mDialog.dismiss();
                notifyCloseAd();
                isShow = false;
            }
        });

        interstitialContainer.addView(close, closeBtnParams);

        // Looks up the Theme_Transparent style by reflection; when it isn't found, the id is -1
        // and is passed to Dialog as is.
        int id = getIdByName(ctx, "style", "Theme_Transparent");
        mDialog = new Dialog(ctx, id);
        mDialog.setContentView(interstitialContainer);
        mDialog.setTitle("");
        // A cancel, such as a back press, also reports the close and clears isShow.
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                notifyCloseAd();
                isShow = false;
            }
        });
        Window win = mDialog.getWindow();
        // Sets the decor view's padding to zero so the content fills the dialog window.
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        win.setAttributes(lp);
    }

    /**
     * Finds a resource id by reflection over the app's generated R class. Its nested classes are
     * named like "pkg.R$style", so the part after "$" is matched against typeName, and the named
     * static int field is read. Any failure, including a missing class or field, logs and returns
     * -1.
     */
    public static int getIdByName(Context context, String typeName, String name) {
        int id = -1;
        try {
            String packageName = context.getPackageName();
            Class<?> rClass = Class.forName(packageName + ".R");
            final Class<?>[] rClassArr = rClass.getClasses();
            Class desireClass = null;
            for (int i = 0; i < rClassArr.length; i++) {
                if (rClassArr[i].getName().split("\\$")[1].equals(typeName)) {
                    desireClass = rClassArr[i];
                    break;
                }
            }
            if (desireClass != null)
                id = desireClass.getField(name).getInt(desireClass);
        } catch (Exception e) {
            DAULogger.LogDByDebug(name + " is not exits");
        }
        return id;
    }

    private MimoAdListener mMimoAdListener = new MimoAdListener() {

        @Override
        public void onAdPresent() {
            log("onAdPresent");
            notifyShowAd();
        }

        @Override
        public void onAdClick() {
            log("onAdClick");
            notifyClickAd();
        }

        @Override
        public void onAdDismissed() {
            log("onAdDismissed");
            // When the SDK dismisses the ad, isShow is cleared and the close is reported as well.
            isShow = false;
            notifyCloseAd();
        }

        @Override
        public void onAdFailed(String error) {
            // A result after a timeout, or while the Activity is finishing, is dropped so no late
            // result reaches the ad layer.
            if (isTimeOut) {
                return;
            }
            if (ctx == null || ((Activity) ctx).isFinishing()) {
                return;
            }

            log("onAdFailed error : " + error);
            isloaded = false;
            notifyRequestAdFail(error);
        }

        @Override
        public void onAdLoaded(int count) {
            if (isTimeOut) {
                return;
            }
            if (ctx == null || ((Activity) ctx).isFinishing()) {
                return;
            }

            log("onAdLoaded");
            // This is the only place isLoaded becomes true.
            isloaded = true;
            notifyRequestAdSuccess();
        }

        @Override
        public void onStimulateSuccess() {
            log("onStimulateSuccess");
        }
    };

    /***
     * 打印信息
     *
     * @param msg
     */
    private void log(String msg) {
        DAULogger.LogDByDebug(TAG + msg);
    }
}
