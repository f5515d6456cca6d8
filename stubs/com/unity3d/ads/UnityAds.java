// Stand-in for Unity Ads (not the real SDK): static video ads served per UnityAds.fill.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class UnityAds {
    public static boolean fill = true;
    private static boolean initialized;
    private static IUnityAdsListener listener;

    public enum FinishState { COMPLETED }

    public enum UnityAdsError { INTERNAL_ERROR }

    private UnityAds() {}

    public static void initialize(Activity activity, String gameId, IUnityAdsListener l) {
        initialized = true;
        listener = l;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (fill) listener.onUnityAdsReady("video");
            else listener.onUnityAdsError(UnityAdsError.INTERNAL_ERROR, "no fill");
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * placementId is ignored here, and readiness depends only on initialization and fill, unlike
     * Unity Ads, which reports readiness per placement.
     */
    public static boolean isReady(String placementId) {
        return initialized && fill;
    }

    public static void show(Activity activity, String placementId) {
        if (!isReady(placementId)) return;
        Log.i("AdStandIn", "Unity Ads interstitial shown");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            listener.onUnityAdsStart(placementId);
            listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        });
    }
}
