// Stand-in for Google Mobile Ads' AdLoader: a native-ad load never fills, so its loaded listener is never called.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final String adUnitId;

    AdLoader(Builder builder) {
        adUnitId = builder.adUnitId;
    }

    public void loadAd(AdRequest request) {
        // Only logs; the real AdLoader loads ads for the forNativeAd listener, which this stub
        // drops.
        Log.d("AdLoader", "No fill for " + adUnitId);
    }

    public static class Builder {
        final String adUnitId;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
