/*
 * Posted 2 seconds after showInterstitial finds a cached ad; it closes the dialog and shows that
 * ad through showLoadedAd.
 */
package app.interstitial;

public class ShowAdRunnable implements Runnable {
    @Override
    public void run() {
        InterstitialAdManager.dismissProgress();
        InterstitialAdManager.showLoadedAd();
    }
}
