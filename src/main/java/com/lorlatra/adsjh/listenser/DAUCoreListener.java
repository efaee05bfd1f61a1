/*
 * Implemented by the controllers. The adapter argument tells which platform an event came from, as
 * the log lines show.
 */
package com.lorlatra.adsjh.listenser;

import com.lorlatra.adsjh.adapters.DAUAdapter;

/**
 * What an adapter reports to the ad core, each event with the adapter that reports it.
 */
public interface DAUCoreListener {
    void onReceiveAdSuccess(DAUAdapter adapter);

    void onReceiveAdFailed(DAUAdapter adapter, String error);

    void onShowAd(DAUAdapter adapter);

    void onClickAd(DAUAdapter adapter);

    void onCloseAd(DAUAdapter adapter);
}
