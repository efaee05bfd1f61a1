// Stand-in for the YuMi ad SDK's interstitial: no ad service is reached; with a network it
// prepares a placeholder ad, shown in a dialog.
package com.yumi.android.sdk.ads.publish;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.yumi.android.sdk.ads.publish.enumbean.LayerErrorCode;
import com.yumi.android.sdk.ads.publish.listener.IYumiInterstititalListener;

public class YumiInterstitial {
    private final Activity activity;
    private IYumiInterstititalListener listener;
    private boolean prepared = false;
    private Dialog dialog;

    public YumiInterstitial(Activity activity, String slotId, boolean auto) {
        this.activity = activity;
    }

    public void setInterstitialEventListener(IYumiInterstititalListener listener) {
        this.listener = listener;
    }

    /**
     * onInterstitialPrepared fires before this returns, whereas the real SDK answers only after
     * its network request.
     */
    public void requestYumiInterstitial() {
        if (!YumiSettings.isOnline(activity)) {
            listener.onInterstitialPreparedFailed(LayerErrorCode.ERROR_NO_NETWORK);
            return;
        }
        prepared = true;
        listener.onInterstitialPrepared();
    }

    public void showInterstitial(boolean auto) {
        if (!prepared) {
            listener.onInterstitialExposureFailed();
            return;
        }
        prepared = false;
        dialog = new Dialog(activity);
        TextView ad = YumiSettings.adView(activity, Color.rgb(0x2E, 0x7D, 0x32));
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onInterstitialClicked();
            }
        });
        dialog.setContentView(ad);
        // Cancelling (the back key) dismisses it too.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (listener != null) {
                    listener.onInterstitialClosed();
                }
            }
        });
        dialog.show();
        listener.onInterstitialExposure();
    }

    public void onDestory() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
