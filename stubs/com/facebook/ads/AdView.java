// Stand-in for Facebook Audience Network (not the real SDK): a banner view that loads per InterstitialAd.fill.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView implements Ad {
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setText("Audience Network");
        setBackgroundColor(0xFF3B5998);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setPadding(16, 16, 16, 16);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Never calls onAdClicked or onLoggingImpression, which the real AdView reports on clicks and
     * impressions.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (InterstitialAd.fill) listener.onAdLoaded(this);
            else listener.onError(this, AdError.NO_FILL);
        });
    }
}
