/*
 * Adds a show step and a loaded check to the common request cycle. The zone config argument is not
 * kept, so an adapter works only from its own platform entry and reports to an interstitial core
 * listener.
 */
package com.lorlatra.adsjh.adapters;

import android.content.Context;

import com.lorlatra.adsjh.config.DAUAdPlatDistribConfig;
import com.lorlatra.adsjh.config.DAUInterstitialConfig;
import com.lorlatra.adsjh.listenser.DAUInterstitialCoreListener;

/**
 * An interstitial platform's adapter: an ad loaded first and shown on request.
 */
public abstract class DAUInterstitialAdapter extends DAUAdapter {
    public DAUInterstitialAdapter(Context ctx, DAUInterstitialConfig adzConfig,
                                  DAUAdPlatDistribConfig adPlatConfig, DAUInterstitialCoreListener coreListener) {
        super(ctx, adPlatConfig, coreListener);
    }

    public abstract void startShowAd();

    public abstract boolean isLoaded();
}
