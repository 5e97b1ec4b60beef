/*
 * Full-screen callback for the app-open ad that keeps AppOpenManager's state in step. When the ad
 * shows, it sets isShowingAd. When the ad is dismissed, it clears the ad and the flag and then
 * asks the manager to fetch another.
 */
package app.media.control;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.zentelin.assistivetouch.utils.AppOpenManager;

import org.jetbrains.annotations.NotNull;

public final class AppOpenAdListener extends FullScreenContentCallback {
  public final AppOpenManager manager;

  @Override
  public void onAdDismissedFullScreenContent() {
    AppOpenManager appOpenManager;
    appOpenManager = manager;
    // Cleared before fetchAd, so the spent ad is not kept as the current one.
    appOpenManager.appOpenAd = null;
    appOpenManager.isShowingAd = false;
    appOpenManager.fetchAd();
  }

  @Override
  public void onAdShowedFullScreenContent() {
    manager.isShowingAd = true;
  }


  @Override
  public void onAdFailedToShowFullScreenContent(@NotNull AdError adError) {
  }

  public AppOpenAdListener(AppOpenManager m) {
    manager = m;
  }

}
