/*
 * Handles the result of the ad load that showInterstitial starts. Both outcomes set adLoaded, so a
 * later timeout does nothing, and both skip any further step once the timeout has abandoned the
 * request. On failure the dialog closes and the listener gets the target at once. On success the
 * new ad is shown through showLoadedAd.
 */
package app.interstitial;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.d("Ads_", "Interstitial Failed to Load." + loadAdError.getMessage());
        // No ad is kept after a failure, so the next showInterstitial tries a fresh load.
        InterstitialAdManager.interstitialAd = null;
        InterstitialAdManager.adLoaded = true;
        // When the timeout has already sent the user on, calling the listener again would navigate
        // twice.
        if (!InterstitialAdManager.abandoned) {
            InterstitialAdManager.dismissProgress();
            Class targetActivity = InterstitialAdManager.targetClass;
            InterstitialAdManager.listener.onAdFinished(targetActivity);
        }
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        // Kept even when abandoned, so the next showInterstitial finds a cached ad and takes the
        // 2-second show path.
        InterstitialAdManager.interstitialAd = interstitialAd;
        InterstitialAdManager.adLoaded = true;
        Log.d("Ads_", "Insterstitial Loaded.");
        if (!InterstitialAdManager.abandoned) {
            InterstitialAdManager.dismissProgress();
            InterstitialAdManager.showLoadedAd();
        }
    }
}
