// Stand-in for Google Mobile Ads' AppOpenAd: a load never fills; it reports the no-fill error to its callback at once.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public abstract class AppOpenAd {
    /** Loads an app-open ad. */
    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
        // Fails synchronously inside load, unlike the real AppOpenAd, which calls back later after
        // a network load.
        callback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill."));
    }

    /** Shows the ad. */
    public abstract void show(Activity activity);

    /** Sets the full-screen callback. */
    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(LoadAdError loadAdError) {
        }
    }
}
