// Stand-in for StartApp (not the real SDK): SDK setup; holds the fill switch.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    public static boolean fill = true;

    public static void init(Context context, String appId, boolean returnAds) {}
}
