/*
 * Implemented by the video controller, which logs all three events and passes only the reward on.
 */
package com.lorlatra.adsjh.listenser;

import com.lorlatra.adsjh.adapters.DAUAdapter;

/**
 * A video adapter's events; its close comes through onCloseAd.
 */
public interface DAUVideoCoreListener extends DAUCoreListener {
    void onVideoStarted(DAUAdapter adapter);

    void onVideoCompleted(DAUAdapter adapter);

    void onVideoRewarded(DAUAdapter adapter, String reward);
}
