// Stand-in for DU ad SDK (not the real SDK): banner background style.
package com.duapps.ad.banner;

public enum BannerStyle { STYLE_BLUE }
