/*
 * Shows the game's banner by running the common platform loop with banner adapters built over one
 * fixed root view. Only entries whose id equals YuMiBannerAdapter.ADPLAT_ID get an adapter; all
 * others are skipped. close() finishes the current adapter and forgets it.
 */
package com.lorlatra.adsjh.core;

import android.app.Activity;
import android.view.ViewGroup;

import com.lorlatra.adsjh.adapters.DAUBannerAdapter;
import com.lorlatra.adsjh.adapters.YuMiBannerAdapter;
import com.lorlatra.adsjh.config.DAUAdPlatDistribConfig;
import com.lorlatra.adsjh.config.DAUBannerConfig;
import com.lorlatra.adsjh.listenser.DAUBannerCoreListener;

/**
 * The game's banner: shown in its root view until close().
 */
public class DAUBannerController extends DAUController<DAUBannerConfig, DAUBannerAdapter> implements DAUBannerCoreListener {
    private final ViewGroup rootView;

    public DAUBannerController(ViewGroup rootView, Activity act, DAUBannerConfig config) {
        super(act, config);
        this.rootView = rootView;
    }

    public void show() {
        request();
    }

    /** Destroys the banner and removes it from the root view. */
    public void close() {
        if (adapter != null) {
            adapter.finish();
            // Cleared so that a second close() does nothing. A later show() starts over from the
            // first entry.
            adapter = null;
        }
    }

    @Override
    protected DAUBannerAdapter newAdapter(DAUAdPlatDistribConfig platform) {
        if (platform.platId == YuMiBannerAdapter.ADPLAT_ID) {
            return new YuMiBannerAdapter(rootView, act, config, platform, this);
        }
        return null;
    }
}
