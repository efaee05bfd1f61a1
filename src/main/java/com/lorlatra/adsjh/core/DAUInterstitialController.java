/*
 * Loads and shows an interstitial through the common platform loop, building YuMi or Mimo native
 * adapters from the platform id and skipping every other id. show() and isLoaded() act on
 * whichever adapter the loop left current. With none left, show() does nothing and isLoaded()
 * gives false.
 */
package com.lorlatra.adsjh.core;

import android.app.Activity;

import com.lorlatra.adsjh.adapters.DAUAdapter;
import com.lorlatra.adsjh.adapters.DAUInterstitialAdapter;
import com.lorlatra.adsjh.adapters.MimoNativeInterstitialAdapter;
import com.lorlatra.adsjh.adapters.YuMiInterstitialAdapter;
import com.lorlatra.adsjh.config.DAUAdPlatDistribConfig;
import com.lorlatra.adsjh.config.DAUInterstitialConfig;
import com.lorlatra.adsjh.listenser.DAUInterstitialCoreListener;

/**
 * The game's interstitial: loaded, then shown; a closed ad's adapter is finished.
 */
public class DAUInterstitialController extends DAUController<DAUInterstitialConfig, DAUInterstitialAdapter> implements DAUInterstitialCoreListener {

    public DAUInterstitialController(Activity act, DAUInterstitialConfig config) {
        super(act, config);
    }

    public void load() {
        request();
    }

    public boolean isLoaded() {
        // A closed ad's adapter stays current but finished, so the answer then comes from that
        // adapter's own check.
        return adapter != null && adapter.isLoaded();
    }

    public void show() {
        if (adapter != null) {
            adapter.startShowAd();
        }
    }

    @Override
    protected DAUInterstitialAdapter newAdapter(DAUAdPlatDistribConfig platform) {
        switch (platform.platId) {
            case YuMiInterstitialAdapter.ADPLAT_ID:
                return new YuMiInterstitialAdapter(act, config, platform, this);
            case MimoNativeInterstitialAdapter.ADPLAT_ID:
                return new MimoNativeInterstitialAdapter(act, config, platform, this);
            default:
                return null;
        }
    }

    @Override
    public void onCloseAd(DAUAdapter adapter) {
        super.onCloseAd(adapter);
        // The base method only logs. Finishing the adapter here lets it clear its cache once its
        // ad is closed.
        adapter.finish();
    }
}
