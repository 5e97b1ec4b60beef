/*
 * Ad lifecycle callbacks for the assistive settings screen. Each callback only writes one line to
 * the error log under the tag ContentValues, and none of them changes screen state.
 */
package app.settings.listeners;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import com.zentelin.assistivetouch.ui.activities.Assistive_settings;

public class AssistiveAdListener extends AdListener {

    public AssistiveAdListener(Assistive_settings assistiveSettings) {
    }

    @Override
    public void onAdClicked() {
        Log.e("ContentValues", "onAdClicked: ");
    }

    @Override
    public void onAdClosed() {
        Log.e("ContentValues", "onAdClosed: ");
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // The LoadAdError is joined into the message by string concatenation, so its text form
        // appears in the log; no reload is attempted after a failure.
        Log.e("ContentValues", "onAdFailedToLoad: " + error);
    }

    @Override
    public void onAdImpression() {
        Log.e("ContentValues", "onAdImpression: ");
    }

    @Override
    public void onAdLoaded() {
        Log.e("ContentValues", "onAdLoaded: ");
    }

    @Override
    public void onAdOpened() {
        Log.e("ContentValues", "onAdOpened: ");
    }
}
