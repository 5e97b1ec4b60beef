/*
 * Opens the Assistive_settings screen through InterstitialAdManager when the bound view is
 * clicked. It passes the MainActivity in three argument positions, along with the
 * interstitial_splash string resource and the target activity class.
 */
package app.settings.listeners;

import android.view.View;

import com.zentelin.assistivetouch.ui.activities.Assistive_settings;
import com.zentelin.assistivetouch.ui.activities.MainActivity;
import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;
import app.interstitial.InterstitialAdManager;

public class AssistiveSettingsAdClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public AssistiveSettingsAdClickListener(MainActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        InterstitialAdManager.showInterstitial(
                activity, activity, activity.getString(R.string.interstitial_splash), Assistive_settings.class, activity
        );
    }
}
