/*
 * Keeps an index into the zone's list across calls. request() resets the index, and every failure
 * the current adapter reports finishes that adapter and builds the next one. Subclasses turn
 * entries into adapters and add show and event handling; each event here becomes one debug line.
 */
package com.lorlatra.adsjh.core;

import android.app.Activity;

import com.lorlatra.adsjh.adapters.DAUAdapter;
import com.lorlatra.adsjh.config.DAUAdPlatDistribConfig;
import com.lorlatra.adsjh.config.DAUAdzConfig;
import com.lorlatra.adsjh.listenser.DAUCoreListener;
import com.lorlatra.adsjh.utils.DAULogger;

/**
 * Drives one ad zone: tries its platforms in order, one adapter at a time, moving on to the next
 * platform when a request is refused, fails or times out, and logs what the adapters report.
 */
abstract class DAUController<C extends DAUAdzConfig, A extends DAUAdapter> implements DAUCoreListener {
    protected final Activity act;
    protected final C config;
    /**
     * Index of the next entry to try. It only moves forward until request() resets it.
     */
    private int next;
    protected A adapter;

    DAUController(Activity act, C config) {
        this.act = act;
        this.config = config;
    }

    /** The adapter for the platform, or null for a platform id that has none. */
    protected abstract A newAdapter(DAUAdPlatDistribConfig platform);

    /** Starts over from the zone's first platform. */
    protected void request() {
        next = 0;
        requestNext();
    }

    private void requestNext() {
        adapter = null;
        // Entries without an adapter are passed over with no log line. With two entries whose
        // first id has none, newAdapter is called twice and next ends at 2.
        while (adapter == null && next < config.adPlatDistribConfigs.size()) {
            adapter = newAdapter(config.adPlatDistribConfigs.get(next++));
        }
        if (adapter == null) {
            DAULogger.LogDByDebug(getClass().getSimpleName() + " no platform left");
            return;
        }
        log(adapter, "request");
        // A failure reported inside handle() comes back into this method through
        // onReceiveAdFailed, so refusals further down the list recurse before handle() returns.
        adapter.handle();
    }

    @Override
    public void onReceiveAdSuccess(DAUAdapter adapter) {
        log(adapter, "request success");
    }

    @Override
    public void onReceiveAdFailed(DAUAdapter adapter, String error) {
        log(adapter, "request failed: " + error);
        // Finished before the next request so its timeout is disarmed and its cache cleared.
        adapter.finish();
        requestNext();
    }

    @Override
    public void onShowAd(DAUAdapter adapter) {
        log(adapter, "show");
    }

    @Override
    public void onClickAd(DAUAdapter adapter) {
        log(adapter, "click");
    }

    @Override
    public void onCloseAd(DAUAdapter adapter) {
        log(adapter, "close");
    }

    protected void log(DAUAdapter adapter, String event) {
        // For example, a show on platform 641 in the banner controller is logged as
        // "DAUBannerController 641 show", the exact text the tests count.
        DAULogger.LogDByDebug(getClass().getSimpleName() + " " + adapter.adPlatConfig.platId + " " + event);
    }
}
