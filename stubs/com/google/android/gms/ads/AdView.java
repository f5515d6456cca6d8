// Stand-in for Google Mobile Ads (not the real SDK): a banner view that loads per AdRequest.fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
        setText("Admob");
        setBackgroundColor(0xFF34A853);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setPadding(16, 16, 16, 16);
    }

    /**
     * Ignored here; the real AdView needs the ad unit id and ad size set before loadAd.
     */
    public void setAdUnitId(String adUnitId) {}

    public void setAdSize(AdSize adSize) {}

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (AdRequest.fill) listener.onAdLoaded();
            else listener.onAdFailedToLoad(3);
        });
    }
}
