/*
 * Opens Panel_settings through InterstitialAdManager on click, passing MainActivity three times,
 * the ad_interstitial string resource and the target class. Unlike the handle-settings listener,
 * it leaves the panel service alone.
 */
package app.settings.listeners;

import android.view.View;

import com.zentelin.assistivetouch.ui.activities.MainActivity;
import com.zentelin.assistivetouch.ui.activities.Panel_settings;
import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;
import app.interstitial.InterstitialAdManager;

public class PanelSettingsAdClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public PanelSettingsAdClickListener(MainActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        InterstitialAdManager.showInterstitial(
                activity, activity, activity.getString(R.string.ad_interstitial), Panel_settings.class, activity
        );
    }
}
