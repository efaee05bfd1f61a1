/*
 * The list starts empty, so a zone given no entries makes its controller try nothing.
 */
package com.lorlatra.adsjh.config;

import java.util.ArrayList;
import java.util.List;

/**
 * An ad zone's config: its platforms, in the order they are tried.
 */
public class DAUAdzConfig {
    public List<DAUAdPlatDistribConfig> adPlatDistribConfigs = new ArrayList<>();
}
