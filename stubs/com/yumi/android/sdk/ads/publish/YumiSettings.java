// Stand-in for the YuMi ad SDK's settings; no ad service is reached.
package com.yumi.android.sdk.ads.publish;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.widget.TextView;

public class YumiSettings {
    public static void runInCheckPermission(boolean check) {
        // This stand-in asks for no permissions, so it has nothing to check.
    }

    /** Whether the device has an active network, which an ad request needs. */
    static boolean isOnline(Context ctx) {
        NetworkInfo info = ((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The placeholder ad: one solid shape with the word "Ad". */
    static TextView adView(Context ctx, int color) {
        TextView ad = new TextView(ctx);
        ad.setText("Ad");
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(color);
        ad.setGravity(Gravity.CENTER);
        return ad;
    }
}
