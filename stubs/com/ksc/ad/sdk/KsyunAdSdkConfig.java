// Stand-in for the Ksyun ad SDK's config.
package com.ksc.ad.sdk;

public class KsyunAdSdkConfig {
    int sdkEnvironment;

    public void setSdkEnvironment(int sdkEnvironment) {
        this.sdkEnvironment = sdkEnvironment;
    }
}
