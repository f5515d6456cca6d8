// Stand-in for DU ad SDK (not the real SDK): banner load callbacks.
package com.duapps.ad.banner;

public interface BannerListener {
    void onAdLoaded();
    void onError(String errMsg);
}
