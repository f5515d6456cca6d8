// Stand-in for StartApp (not the real SDK): a banner view that loads itself per StartAppSDK.fill.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class Banner extends TextView {
    public Banner(Context context, BannerListener listener) {
        super(context);
        setText("StartApp");
        setBackgroundColor(0xFFFF9800);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setPadding(16, 16, 16, 16);
        // No ad is fetched here: the callback comes from StartAppSDK.fill alone, unlike the
        // StartApp banner.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (StartAppSDK.fill) listener.onReceiveAd(this);
            else listener.onFailedToReceiveAd(this);
        });
    }
}
