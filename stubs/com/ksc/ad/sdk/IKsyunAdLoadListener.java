// Stand-in for the Ksyun ad SDK's load listener.
package com.ksc.ad.sdk;

public interface IKsyunAdLoadListener {
    void onAdInfoFailed(int code, String errMsg);

    void onAdInfoSuccess();

    void onAdLoaded(String slotId);
}
