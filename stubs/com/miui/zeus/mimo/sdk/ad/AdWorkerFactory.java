// Stand-in for the Mimo ad SDK's ad workers: no ad service is reached; once the SDK is initialised
// and with a network, a load fills with a placeholder ad.
package com.miui.zeus.mimo.sdk.ad;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.xiaomi.ad.common.pojo.AdType;

public class AdWorkerFactory {
    public static IAdWorker getAdWorker(final Context ctx, ViewGroup container, final MimoAdListener listener, AdType type) {
        return new IAdWorker() {
            private TextView adView;

            // onAdLoaded fires before load returns, with a count of one, whereas the real SDK
            // answers only after its network request.
            @Override
            public void load(String adPositionId) {
                if (!MimoSdk.isSdkReady()) {
                    listener.onAdFailed("sdk not initialised");
                } else if (!MimoSdk.isOnline(ctx)) {
                    listener.onAdFailed("no network");
                } else {
                    adView = new TextView(ctx);
                    adView.setText("Ad");
                    adView.setTextColor(Color.WHITE);
                    adView.setBackgroundColor(Color.rgb(0xEF, 0x6C, 0x00));
                    adView.setGravity(Gravity.CENTER);
                    adView.setMinimumWidth(600);
                    adView.setMinimumHeight(400);
                    adView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onAdClick();
                        }
                    });
                    listener.onAdLoaded(1);
                }
            }

            @Override
            public View updateAdView(View convertView, int index) {
                listener.onAdPresent();
                return adView;
            }

            @Override
            public void recycle() {
                adView = null;
            }
        };
    }
}
