/*
 * Plain mutable holder for one platform entry of a zone. Controllers pick the adapter by platId
 * and hand the entry over unchanged.
 */
package com.lorlatra.adsjh.config;

/**
 * One ad platform of an ad zone: the platform's id (an adapter's ADPLAT_ID) and its ids there,
 * as "appid,slotId".
 */
public class DAUAdPlatDistribConfig {
    public int platId;
    public String adIdVals;

    public DAUAdPlatDistribConfig(int platId, String adIdVals) {
        this.platId = platId;
        this.adIdVals = adIdVals;
    }
}
