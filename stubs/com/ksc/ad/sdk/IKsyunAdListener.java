// Stand-in for the Ksyun ad SDK's show listener.
package com.ksc.ad.sdk;

public interface IKsyunAdListener {
    void onADClick(String slotId);

    void onADClose(String slotId);

    void onADComplete(String slotId);

    void onShowFailed(String slotId, int code, String errMsg);

    void onShowSuccess(String slotId);
}
