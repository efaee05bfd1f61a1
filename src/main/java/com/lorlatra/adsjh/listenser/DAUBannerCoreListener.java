/*
 * Lets a banner controller serve as the listener; it adds no events to the common ones.
 */
package com.lorlatra.adsjh.listenser;

public interface DAUBannerCoreListener extends DAUCoreListener {
}
