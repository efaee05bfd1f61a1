/*
 * Lets an interstitial controller serve as the listener; it adds no events to the common ones.
 */
package com.lorlatra.adsjh.listenser;

public interface DAUInterstitialCoreListener extends DAUCoreListener {
}
