// Stand-in for Google Mobile Ads (not the real SDK): an ad request; holds the fill switch.
package com.google.android.gms.ads;

public class AdRequest {
    public static boolean fill = true;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
