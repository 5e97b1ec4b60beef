// Stand-in for Google Mobile Ads' NativeAd: only its loaded listener, since no native ad ever loads.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
