// Stand-in for the YuMi ad SDK's interstitial listener (the SDK spells its name so).
package com.yumi.android.sdk.ads.publish.listener;

import com.yumi.android.sdk.ads.publish.enumbean.LayerErrorCode;

public interface IYumiInterstititalListener {
    void onInterstitialPreparedFailed(LayerErrorCode layerErrorCode);

    void onInterstitialPrepared();

    void onInterstitialExposure();

    void onInterstitialClosed();

    void onInterstitialClicked();

    void onInterstitialExposureFailed();
}
