package app.settings.listeners;

import android.content.Intent;
import android.view.View;

import com.zentelin.assistivetouch.myServices.PanelForegroundService;
import com.zentelin.assistivetouch.ui.activities.Handle_Settings;
import com.zentelin.assistivetouch.ui.activities.MainActivity;
import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;
import app.interstitial.InterstitialAdManager;

public class HandleSettingsAdClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public HandleSettingsAdClickListener(MainActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        // The panel service is stopped and the flag cleared before the ad hand-off, so
        // serviceEnabled matches the service state whatever the ad does.
        if (activity.serviceEnabled) {
            activity.stopService(new Intent(activity, PanelForegroundService.class));
            activity.serviceEnabled = false;
        }
        InterstitialAdManager.showInterstitial(
                activity, activity, activity.getString(R.string.ad_interstitial), Handle_Settings.class, activity
        );
    }
}
