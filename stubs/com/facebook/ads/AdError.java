// Stand-in for Facebook Audience Network (not the real SDK): a load error.
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError();
}
