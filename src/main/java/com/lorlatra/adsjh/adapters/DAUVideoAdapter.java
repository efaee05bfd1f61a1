/*
 * Adds video events to the common adapter: started, completed and rewarded go straight to the
 * video core listener. A close goes through the common close event, which the video controller
 * answers by finishing the adapter.
 */
package com.lorlatra.adsjh.adapters;

import android.content.Context;

import com.lorlatra.adsjh.config.DAUAdPlatDistribConfig;
import com.lorlatra.adsjh.config.DAUVideoConfig;
import com.lorlatra.adsjh.listenser.DAUVideoCoreListener;

/**
 * A rewarded video platform's adapter: a video loaded first and shown on request.
 */
public abstract class DAUVideoAdapter extends DAUAdapter {
    /**
     * Kept here with its video type because the base class holds its listener privately and only
     * as the common type.
     */
    private DAUVideoCoreListener coreListener;

    public DAUVideoAdapter(Context ctx, DAUVideoConfig adzConfig,
                           DAUAdPlatDistribConfig adPlatConfig, DAUVideoCoreListener coreListener) {
        super(ctx, adPlatConfig, coreListener);
        this.coreListener = coreListener;
    }

    public void notifyVideoStarted() {
        coreListener.onVideoStarted(this);
    }

    public void notifyVideoCompleted() {
        coreListener.onVideoCompleted(this);
    }

    public void notifyVideoRewarded(String reward) {
        coreListener.onVideoRewarded(this, reward);
    }

    public void notifyCloseVideoAd() {
        notifyCloseAd();
    }

    public abstract void startShowAd();

    public abstract boolean isLoaded();

    public abstract void onResume();

    public abstract void onPause();
}
