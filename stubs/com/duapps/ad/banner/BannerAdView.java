// Stand-in for DU ad SDK (not the real SDK): a banner view that loads per InterstitialAd.fill.
package com.duapps.ad.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;
import com.duapps.ad.InterstitialAd;

public class BannerAdView extends TextView {
    private final BannerListener listener;

    public BannerAdView(Context context, int placementId, int cacheSize, BannerListener listener) {
        super(context);
        this.listener = listener;
        setText("DU Ad");
        setBackgroundColor(0xFF8E24AA);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setPadding(16, 16, 16, 16);
    }

    public void setBgStyle(BannerStyle style) {}

    public void setCloseStyle(BannerCloseStyle style) {}

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (InterstitialAd.fill) listener.onAdLoaded();
            else listener.onError("no fill");
        });
    }
}
