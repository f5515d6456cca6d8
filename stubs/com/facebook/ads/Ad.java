// Stand-in for Facebook Audience Network (not the real SDK): marks an ad object.
package com.facebook.ads;

public interface Ad {}
