// Stand-in for the Mimo ad SDK's ad worker.
package com.miui.zeus.mimo.sdk.ad;

import android.view.View;

public interface IAdWorker {
    void load(String adPositionId);

    View updateAdView(View convertView, int index);

    void recycle();
}
