/*
 * Marks a zone as a banner zone; it adds nothing to the platform list.
 */
package com.lorlatra.adsjh.config;

public class DAUBannerConfig extends DAUAdzConfig {
}
