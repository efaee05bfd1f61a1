/*
 * Marks a zone as an interstitial zone; it adds nothing to the platform list.
 */
package com.lorlatra.adsjh.config;

public class DAUInterstitialConfig extends DAUAdzConfig {
}
