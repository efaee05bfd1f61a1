// Stand-in for the YuMi ad SDK's error codes: the ones this stand-in reports.
package com.yumi.android.sdk.ads.publish.enumbean;

public enum LayerErrorCode {
    ERROR_NO_NETWORK
}
