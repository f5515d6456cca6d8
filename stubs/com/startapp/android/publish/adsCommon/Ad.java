// Stand-in for StartApp (not the real SDK): an ad passed to display callbacks.
package com.startapp.android.publish.adsCommon;

public interface Ad {}
