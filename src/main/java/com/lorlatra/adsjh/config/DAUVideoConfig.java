/*
 * Marks a zone as a rewarded video zone; it adds nothing to the platform list.
 */
package com.lorlatra.adsjh.config;

public class DAUVideoConfig extends DAUAdzConfig {
}
