// Stand-in for StartApp (not the real SDK): an interstitial shown per StartAppSDK.fill.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class StartAppAd implements Ad {
    public StartAppAd(Context context) {}

    public static void disableSplash() {}

    // Whether there is an ad to show is StartAppSDK.fill, so there is nothing to fetch ahead.
    public void loadAd() {}

    public void showAd(AdDisplayListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (StartAppSDK.fill) {
                Log.i("AdStandIn", "StartApp interstitial shown");
                listener.adDisplayed(this);
                // Hidden at once, unlike StartApp, which waits for closing.
                listener.adHidden(this);
            } else {
                listener.adNotDisplayed(this);
            }
        });
    }
}
