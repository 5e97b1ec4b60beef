/*
 * Posted 5 seconds after a load request goes out. If no load result has arrived by then, it marks
 * the request timed out and abandoned, so a late result is ignored. It then ends the pause and
 * goes on through showLoadedAd, which skips the ad while timedOut is set.
 */
package app.interstitial;

import android.util.Log;

public class AdTimeoutRunnable implements Runnable {
    @Override
    public void run() {
        if (!InterstitialAdManager.adLoaded) {
            InterstitialAdManager.timedOut = true;
            InterstitialAdManager.abandoned = true;
            Log.d("Ads_", "Handler Cancel.");
            CountdownState.seconds = -1;
            CountdownState.timeUp = true;
            CountdownState.timer.cancel();
            InterstitialAdManager.dismissProgress();
            InterstitialAdManager.showLoadedAd();
        }
    }
}
