/*
 * Adds to the common adapter the view the banner is placed in, plus resume and pause hooks. The
 * zone config argument is taken but never kept, and events go to a banner core listener.
 */
package com.lorlatra.adsjh.adapters;

import android.content.Context;
import android.view.ViewGroup;

import com.lorlatra.adsjh.config.DAUAdPlatDistribConfig;
import com.lorlatra.adsjh.config.DAUBannerConfig;
import com.lorlatra.adsjh.listenser.DAUBannerCoreListener;

/**
 * A banner platform's adapter; the banner shows itself in rootView.
 */
public abstract class DAUBannerAdapter extends DAUAdapter {
    public ViewGroup rootView;

    public DAUBannerAdapter(ViewGroup rootView, Context ctx, DAUBannerConfig adzConfig,
                            DAUAdPlatDistribConfig adPlatConfig, DAUBannerCoreListener coreListener) {
        super(ctx, adPlatConfig, coreListener);
        this.rootView = rootView;
    }

    public abstract void onResume();

    public abstract void onPause();
}
