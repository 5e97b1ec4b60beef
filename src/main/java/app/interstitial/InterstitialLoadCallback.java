package app.interstitial;

import android.util.Log;

import d.d.b.b.a.m;
import d.d.b.b.a.z.b_2;

public class InterstitialLoadCallback extends b_2 {

    @Override
    public void a(m loadAdError) {
        Log.d("Ads_", "Interstitial Failed to Load." + loadAdError.b);
        // adLoaded is set on failure too, so the pending 5 s timeout does nothing.
        InterstitialAdManager.interstitialAd = null;
        InterstitialAdManager.adLoaded = true;
        // After a timeout the caller has already been sent on, so abandoned prevents a second
        // onAdFinished.
        if (!InterstitialAdManager.abandoned) {
            InterstitialAdManager.dismissProgress();
            Class targetActivity = InterstitialAdManager.targetClass;
            InterstitialAdManager.listener.onAdFinished(targetActivity);
        }
    }

    @Override
    public void b(Object interstitialAd) {
        // Stored even when abandoned, so the next showInterstitial finds it cached and shows it.
        InterstitialAdManager.interstitialAd = (d.d.b.b.a.z.a) interstitialAd;
        InterstitialAdManager.adLoaded = true;
        Log.d("Ads_", "Insterstitial Loaded.");
        if (!InterstitialAdManager.abandoned) {
            InterstitialAdManager.dismissProgress();
            InterstitialAdManager.showLoadedAd();
        }
    }
}
