// Stand-in for Google Mobile Ads' AdSize: BANNER is the 320x50 banner.
package com.google.android.gms.ads;

public class AdSize {
    /**
     * Holds no dimensions here, unlike the real 320x50 BANNER.
     */
    public static final AdSize BANNER = new AdSize();
}
