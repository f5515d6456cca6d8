// Stand-in for DU ad SDK (not the real SDK): interstitial load callbacks.
package com.duapps.ad;

public abstract class AbsInterstitialListener {
    public abstract void onAdFail(int errorCode);
    public abstract void onAdReceive();
}
