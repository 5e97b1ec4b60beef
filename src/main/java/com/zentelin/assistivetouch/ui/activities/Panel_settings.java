/*
 * Shows the panel settings screen, which routes each option view to its own listener object. It
 * restores the vibration switch from the "VibrationPref" preferences and shows a banner unless the
 * user is premium. It also handles background radio choices by saving one of four keywords under
 * "mainViewBG". onAdFinished opens whichever activity class it is given.
 */
package com.zentelin.assistivetouch.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;

import app.interstitial.AdFinishedCallback;
import app.settings.listeners.BackgroundPopupListener;
import app.settings.listeners.CustomizeSettingsListener;
import app.settings.listeners.FinishPanelSettingsListener;
import app.settings.listeners.LaunchMediaPlayerListener;
import app.settings.listeners.LoggingAdListener;
import app.settings.listeners.PanelPositionClickListener;
import app.settings.listeners.ServiceStopColorListener;
import app.settings.listeners.ServiceStopSizeListener;
import app.settings.listeners.VibrationToggleListener;
import app.billing.BillingManager;

public class Panel_settings extends AppCompatActivity  implements AdFinishedCallback {
    public View optionSizeView, optionPositionView, optionColorView, optionMusicControlView, optionShareView,optionBackgroundView,backButton;
    public SwitchCompat vibrationSwitch;
    public FrameLayout adPlaceholder;

    /**
     * Creates a standard-size banner for the bannerid unit, starts its request, centres it in the
     * given layout and attaches LoggingAdListener. onCreate calls it only for non-premium users.
     */
    public void loadBanner(Activity activity , LinearLayout linearLayout) {

        linearLayout.setGravity(Gravity.CENTER);
        BaseAdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getString(R.string.bannerid));
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();

        adView.loadAd(adRequest);
        linearLayout.addView(adView);
        adView.setAdListener(new LoggingAdListener(Panel_settings.this));

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       setContentView(R.layout.activity_panel_settings);
        adPlaceholder = findViewById(R.id.fl_adplaceholder);
       d.d.b.c.a.i0(this,R.color.purple_500,R.color.nav_bar_color);
        optionSizeView = findViewById(R.id.optionSize);
        optionColorView = findViewById(R.id.optionColor);
        optionPositionView = findViewById(R.id.optionPosition);
        optionMusicControlView = findViewById(R.id.optionMusicControl);
        optionShareView = findViewById(R.id.optionShare);
        optionBackgroundView = findViewById(R.id.optionBackground);
       vibrationSwitch = findViewById(R.id.switchVibration);
       backButton = findViewById(R.id.btnBack);


        SharedPreferences sp2 = getSharedPreferences("myServiceStatus", Context.MODE_PRIVATE);
        if (sp2.getBoolean("serviceStatus", false)) {


        }

       // Every listener is built with this activity, so the actions it performs run against this
       // screen.
       optionPositionView.setOnClickListener(new PanelPositionClickListener(Panel_settings.this));
       optionColorView.setOnClickListener(new ServiceStopColorListener(Panel_settings.this));
       optionSizeView.setOnClickListener(new ServiceStopSizeListener(Panel_settings.this));
        optionMusicControlView.setOnClickListener(new LaunchMediaPlayerListener(Panel_settings.this));
       optionShareView.setOnClickListener(new CustomizeSettingsListener(Panel_settings.this));
       optionBackgroundView.setOnClickListener(new BackgroundPopupListener(Panel_settings.this));
      backButton.setOnClickListener(new FinishPanelSettingsListener(Panel_settings.this));
      vibrationSwitch.setOnCheckedChangeListener(new VibrationToggleListener(Panel_settings.this));

        // Missing preference means vibration off. Because the listener is attached above,
        // restoring the state calls VibrationToggleListener whenever this setChecked changes the
        // switch.
        SharedPreferences sp = getSharedPreferences("VibrationPref", Context.MODE_PRIVATE);
        boolean isVibrateOn=sp.getBoolean("vibrate", false);
        vibrationSwitch.setChecked(isVibrateOn);


        final LinearLayout bannerLayout =  findViewById(R.id.bannerLayout);


        // Premium users get no banner and the ad placeholder is hidden; the flag is read only when
        // the screen is created.
        if (BillingManager.premium){
            adPlaceholder.setVisibility(View.GONE);
            bannerLayout.setVisibility(View.GONE);
        }else {
            loadBanner(Panel_settings.this,bannerLayout);
        }

    }


    /**
     * Opens the activity class passed through AdFinishedCallback on top of this screen.
     */
    @Override
    public void onAdFinished(Class targetActivity) {
        Intent intent  = new Intent(Panel_settings.this, targetActivity);
        startActivity(intent);
    }

    /**
     * Maps the clicked radio button to a stored keyword: blur, current, transparent or default.
     * Example: clicking btnTransparentBG while it is checked stores "transparent".
     */
    public void onBGRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Any change is written only when the button reports itself checked; an unchecked click
        // applies an empty edit.
        SharedPreferences.Editor sp = getSharedPreferences("MyMainViewBGSharedPref", MODE_PRIVATE).edit();
        // Check which radio button was clicked
        switch(view.getId()) {
            case R.id.btnBLurBG:
                if (checked)
                    sp.putString("mainViewBG","blur");

                break;
            case R.id.btnCurrentBG:
                if (checked)
                    sp.putString("mainViewBG","current");

                break;
            case R.id.btnTransparentBG:
                if (checked)
                    sp.putString("mainViewBG","transparent");

                break;
            case R.id.btnDefaultBG:
                if (checked)
                    sp.putString("mainViewBG","default");

                break;
            // A view id that is not one of the four buttons returns before apply, so nothing is
            // written.
            default:
                return;
        }
        sp.apply();
    }

}
