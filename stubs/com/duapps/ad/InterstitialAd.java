// Stand-in for DU ad SDK (not the real SDK): an interstitial; holds the fill switch.
package com.duapps.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    public static boolean fill = true;
    private AbsInterstitialListener listener;
    private boolean loaded;

    public enum Type { SCREEN }

    public InterstitialAd(Context context, int placementId, Type type) {}

    public void setInterstitialListener(AbsInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = fill;
            if (listener == null) return;
            if (loaded) listener.onAdReceive();
            else listener.onAdFail(1001);
        });
    }

    public void show() {
        if (!loaded) return;
        Log.i("AdStandIn", "DU interstitial shown");
        loaded = false;
    }
}
