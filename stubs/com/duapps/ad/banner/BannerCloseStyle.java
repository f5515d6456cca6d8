// Stand-in for DU ad SDK (not the real SDK): banner close button style.
package com.duapps.ad.banner;

public enum BannerCloseStyle { STYLE_BOTTOM }
