/*
 * Logs six AdListener callbacks and does nothing else. Each override writes one error-level line
 * under the tag ContentValues, and a failed load also appends the string form of the LoadAdError.
 * No callback changes ad, view or activity state.
 */
package app.settings.listeners;

import android.util.Log;

import com.zentelin.assistivetouch.ui.activities.Panel_settings;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class LoggingAdListener extends AdListener {
    public LoggingAdListener(Panel_settings activity) {
    }
    @Override
    public void onAdClicked() { Log.e("ContentValues", "onAdClicked: ");}
    @Override
    public void onAdClosed() { Log.e("ContentValues", "onAdClosed: ");}
    @Override
    public void onAdFailedToLoad(LoadAdError error) { Log.e("ContentValues", "onAdFailedToLoad: " + error);}
    @Override
    public void onAdImpression() { Log.e("ContentValues", "onAdImpression: ");}
    @Override
    public void onAdLoaded() { Log.e("ContentValues", "onAdLoaded: ");}
    @Override
    public void onAdOpened() { Log.e("ContentValues", "onAdOpened: ");}
}
