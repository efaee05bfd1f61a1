// Stand-in for the YuMi ad SDK's banner sizes.
package com.yumi.android.sdk.ads.publish.enumbean;

public enum AdSize {
    BANNER_SIZE_AUTO
}
