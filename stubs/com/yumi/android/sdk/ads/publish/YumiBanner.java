// Stand-in for the YuMi ad SDK's banner: no ad service is reached; with a network it fills the
// container with a placeholder ad that has a small close control.
package com.yumi.android.sdk.ads.publish;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yumi.android.sdk.ads.publish.enumbean.AdSize;
import com.yumi.android.sdk.ads.publish.enumbean.LayerErrorCode;
import com.yumi.android.sdk.ads.publish.listener.IYumiBannerListener;

public class YumiBanner {
    private final Activity activity;
    private FrameLayout container;
    private IYumiBannerListener listener;

    public YumiBanner(Activity activity, String slotId, boolean auto) {
        this.activity = activity;
    }

    public void setBannerContainer(FrameLayout container, AdSize size, boolean auto) {
        this.container = container;
    }

    public void setBannerEventListener(IYumiBannerListener listener) {
        this.listener = listener;
    }

    /**
     * The prepared and exposure callbacks fire before this returns, whereas the real SDK answers
     * only after its network request.
     */
    public void requestYumiBanner() {
        if (!YumiSettings.isOnline(activity)) {
            listener.onBannerPreparedFailed(LayerErrorCode.ERROR_NO_NETWORK);
            return;
        }
        TextView ad = YumiSettings.adView(activity, Color.rgb(0x15, 0x65, 0xC0));
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBannerClicked();
            }
        });
        TextView close = YumiSettings.adView(activity, Color.DKGRAY);
        close.setText("X");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                container.removeAllViews();
                listener.onBannerClosed();
            }
        });
        container.addView(ad, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 150));
        container.addView(close, new FrameLayout.LayoutParams(50, 50, Gravity.TOP | Gravity.END));
        listener.onBannerPrepared();
        listener.onBannerExposure();
    }

    public void onDestroy() {
        if (container != null) {
            container.removeAllViews();
        }
    }
}
