/*
 * Loads and shows a rewarded video through the common platform loop; only entries whose id equals
 * KscVideoAdapter.ADPLAT_ID get an adapter. All video events are logged, and the reward is also
 * passed on to the game. A close finishes the adapter but leaves it current, so isLoaded() then
 * asks the finished adapter.
 */
package com.lorlatra.adsjh.core;

import android.app.Activity;

import com.lorlatra.adsjh.adapters.DAUAdapter;
import com.lorlatra.adsjh.adapters.DAUVideoAdapter;
import com.lorlatra.adsjh.adapters.KscVideoAdapter;
import com.lorlatra.adsjh.config.DAUAdPlatDistribConfig;
import com.lorlatra.adsjh.config.DAUVideoConfig;
import com.lorlatra.adsjh.listenser.DAUVideoCoreListener;
import com.lorlatra.adsjh.listenser.DAUVideoListener;

/**
 * The game's rewarded video: loaded, then shown; the reward goes on to the game's listener, and
 * a closed video's adapter is finished.
 */
public class DAUVideoController extends DAUController<DAUVideoConfig, DAUVideoAdapter> implements DAUVideoCoreListener {
    /**
     * May be null only as long as no reward arrives, since the reward is passed to it without a
     * check.
     */
    private final DAUVideoListener videoListener;

    public DAUVideoController(Activity act, DAUVideoConfig config, DAUVideoListener videoListener) {
        super(act, config);
        this.videoListener = videoListener;
    }

    public void load() {
        request();
    }

    public boolean isLoaded() {
        return adapter != null && adapter.isLoaded();
    }

    public void show() {
        if (adapter != null) {
            adapter.startShowAd();
        }
    }

    @Override
    protected DAUVideoAdapter newAdapter(DAUAdPlatDistribConfig platform) {
        if (platform.platId == KscVideoAdapter.ADPLAT_ID) {
            return new KscVideoAdapter(act, config, platform, this);
        }
        return null;
    }

    @Override
    public void onVideoStarted(DAUAdapter adapter) {
        log(adapter, "video started");
    }

    @Override
    public void onVideoCompleted(DAUAdapter adapter) {
        log(adapter, "video completed");
    }

    @Override
    public void onVideoRewarded(DAUAdapter adapter, String reward) {
        log(adapter, "video rewarded: " + reward);
        // Logged first, so the log line is written even if the game's handler throws.
        videoListener.onVideoRewarded(reward);
    }

    @Override
    public void onCloseAd(DAUAdapter adapter) {
        super.onCloseAd(adapter);
        // Runs after the base logging, so the close line is written before the adapter clears its
        // cache.
        adapter.finish();
    }
}
