/*
 * Settings screen for the floating assistive-touch button. It shows the actions chosen for single
 * tap, double tap and long press, the vibration toggle and a small, medium or large size. All of
 * these are read from and written to shared preferences through PrefsHolder. Most taps go to
 * listener classes that receive this activity. Size changes are handled here by saving the size,
 * stopping the overlay service if preferences say it is running, and starting it again. A banner
 * ad loads unless BillingManager.premium is set.
 */
package com.zentelin.assistivetouch.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;

import com.zentelin.assistivetouch.myServices.TEMP_SERVICE;

import app.billing.BillingManager;
import app.interstitial.AdFinishedCallback;
import app.media.control.OverlayParamsFactory;
import app.media.control.PrefsHolder;
import app.settings.listeners.ActivityFinishListener;
import app.settings.listeners.AssistiveAdListener;
import app.settings.listeners.AssistiveTouchDragListener;
import app.settings.listeners.OpenDoubleTabListener;
import app.settings.listeners.OpenLongPressListener;
import app.settings.listeners.OpenPopupSettingsListener;
import app.settings.listeners.OpenSingleTabListener;
import app.settings.listeners.ShowColorPickerListener;
import app.settings.listeners.VibrationPopupToggleListener;

import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;

import h.a.a.d_2;

import java.util.ArrayList;

public class Assistive_settings extends AppCompatActivity implements AdFinishedCallback {
    public View backButton,option1,customMenuOption,singleTabOption,doubleTabOption,longPressOption;
    public TextView singleTabText,doubleTabText,longPressText;
    public ImageView assistiveTouchImage,colorImage,sliderImage;
    public TextView sliderText;
    public SwitchCompat vibrationSwitch;
    public android.view.WindowManager windowManager;
    public android.view.WindowManager.LayoutParams popupLayoutParams;
    public View popupLayout;
    public OverlayParamsFactory layoutHelper;
    public ArrayList<String> colors;
    public int dragState=0,initialX=0,initialY;
    public float downRawX,downRawY;
    public PrefsHolder prefs;
    public RadioButton smallRadio,mediumRadio,largeRadio;
    public d_2 colorPicker;
    public FrameLayout adPlaceholder;

    /**
     * Adds a centred, banner-sized AdView to the given layout and starts a network request for it,
     * using the ad unit id from the bannerid string resource.
     */
    public void loadBannerAd(Activity activity,LinearLayout ad) {

        //Set gravity of LinearLayout containing ad object
        ad.setGravity(Gravity.CENTER);
        //Create an object of type AdView
        final BaseAdView adView = new AdView(activity);
        //set size of the banner
        adView.setAdSize(AdSize.BANNER);
        //Provide adid to the adview
        adView.setAdUnitId(getString(R.string.bannerid));

        //Create an object of type AdRequest which will be used to fetch an add via Internet
        final AdRequest adRequest = new AdRequest.Builder().build();

        //Use LinearLayout object to display ad on UI
        ad.addView(adView);
        //Intitiate loading the ad
        adView.loadAd(adRequest);
        //Check adListener on a separate file
        adView.setAdListener(new AssistiveAdListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assistive_settings);

        d.d.b.c.a.i0(this,R.color.purple_500, R.color.nav_bar_color);

        //Initialise PrefsHolder
        prefs = new PrefsHolder(getApplicationContext());

        //Initialise Advertisement holder
        adPlaceholder = findViewById(R.id.fl_adplaceholder);

        //get an instance of windowManager for further reference
        windowManager = (android.view.WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // get an instance of layout helper that will be responsible for defining popup layout params
        layoutHelper = new OverlayParamsFactory();
        //Initialise popup layout
        popupLayout = (LinearLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.popup_layout,null);
        //Get popup size from prefs
        int size = prefs.prefs.getInt("popUpSize",50);
        //Get popup position from prefs
        String position = prefs.prefs.getString("popUpPos","right");

        //Initialise required views
        customMenuOption = findViewById(R.id.optionCustomMenu);
        singleTabOption = findViewById(R.id.optionSingleTab);
        doubleTabOption = findViewById(R.id.optionDoubleTab);
        longPressOption = findViewById(R.id.optionLongPress);
        option1 = findViewById(R.id.option1);
        vibrationSwitch = findViewById(R.id.switchVibration);
        singleTabText = findViewById(R.id.txtSingleTab);
        doubleTabText = findViewById(R.id.txtDoubleTab);
        longPressText = findViewById(R.id.txtLongPress);
        assistiveTouchImage = findViewById(R.id.assistiveTouchImage);
        colorImage = findViewById(R.id.colorImage);
        sliderImage = findViewById(R.id.sliderImage);
        sliderText = findViewById(R.id.sliderText);
        smallRadio = findViewById(R.id.rdSmall);
        mediumRadio = findViewById(R.id.rdMedium);
        largeRadio = findViewById(R.id.rdLarge);
        backButton = findViewById(R.id.btnBack);
        backButton.setOnClickListener(new ActivityFinishListener(this));
        // A stored size other than 80, 120 or 160 leaves all three radios unchecked. With nothing
        // stored, the default of 80 checks Small.
        int sizeFromPrefs = prefs.prefs.getInt("popUpSize",80);

        switch(sizeFromPrefs){
            case 80:
                smallRadio.setChecked(true);
                break;
            case 120:
                mediumRadio.setChecked(true);
                break;
            case 160:
                largeRadio.setChecked(true);
                break;
        }

        popupLayoutParams= layoutHelper.createParams(this);

        // Each label shows the action stored under its gesture name, or None when nothing has been
        // chosen.
        singleTabText.setText(prefs.prefs.getString(("Single Tab"),"None"));
        doubleTabText.setText(prefs.prefs.getString(("Double Tab"),"None"));
        longPressText.setText(prefs.prefs.getString(("Long Press"),"None"));

        // Twenty #RRGGBB colour strings kept on the activity as the colour choices.
        colors = new ArrayList<>();
        colors.add("#080808");
        colors.add("#3aa8c1");
        colors.add("#8bbe1b");
        colors.add("#ffc3a0");
        colors.add("#a29088");
        colors.add("#1f2212");
        colors.add("#8657c5");
        colors.add("#caeb5e");
        colors.add("#095e79");
        colors.add("#33cc5a");
        colors.add("#ba160c");
        colors.add("#f498ad");
        colors.add("#33cc5a");
        colors.add("#ba160c");
        colors.add("#f498ad");
        colors.add("#283747");
        colors.add("#F1948A");
        colors.add("#ABB2B9");
        colors.add("#626567");
        colors.add("#D0ECE7");


        customMenuOption.setOnClickListener(new OpenPopupSettingsListener(this));
        singleTabOption.setOnClickListener(new OpenSingleTabListener(this));
        doubleTabOption.setOnClickListener(new OpenDoubleTabListener(this));
        longPressOption.setOnClickListener(new OpenLongPressListener(this));

        option1.setOnClickListener(new ShowColorPickerListener(this));
        // popupLayout was inflated with no parent and is not part of this screen's content view.
        // This touch listener is the only thing attached to it here.
        popupLayout.setOnTouchListener(new AssistiveTouchDragListener(this));

        // The listener is attached before setChecked, so restoring the saved state fires it once
        // if the stored value differs from the switch's starting state.
        vibrationSwitch.setOnCheckedChangeListener(new VibrationPopupToggleListener(this));
        boolean isChecked = prefs.prefs.getBoolean("vibratePopup",false);
        vibrationSwitch.setChecked(isChecked);

        //Set up banner ad
        LinearLayout bannerLayout = findViewById(R.id.bannerAssistive);
        //If premuim installed no need to display ad
        if(BillingManager.premium){
            adPlaceholder.setVisibility(View.GONE);
            bannerLayout.setVisibility(View.GONE);
        }
        //Display ad
        else{
            loadBannerAd(this,bannerLayout);
        }
    }

    /**
     * Does nothing unless the draw-over-other-apps permission is granted.
     */
    public void startOverlayService(){
        int sdk_version = Build.VERSION.SDK_INT;
        if(android.provider.Settings.canDrawOverlays(this)) {
            // From Oreo, this start must use startForegroundService, and the service then has a
            // few seconds to call startForeground.
            if (sdk_version >= Build.VERSION_CODES.O) {
                // Oreo and above
                Intent intent = new Intent(this, TEMP_SERVICE.class);
                // Only this path sets an action on the intent; the pre-Oreo intent has none.
                intent.setAction("ACTION_STOP_FOREGROUND_SERVICE");
                startForegroundService(intent);
            } else {
                Intent intent = new Intent(this, TEMP_SERVICE.class);
                startService(intent);
            }
        }
    }
    /**
     * Opens whatever activity class the ad flow passes back, on top of this one.
     */
    @Override
    public void onAdFinished(Class targetActivity){
        Intent intent = new Intent(this,targetActivity);
        startActivity(intent);
    }

    //Stores the chosen popup size, stops the running overlay service and starts it again
    public void  onRadioSizeClicked(View view){
        // The clicked radio's id picks the size: Small 80, Medium 120, Large 160.
        boolean checked = ((RadioButton)view).isChecked();
        //Check which radio button was clicked
        switch(view.getId()){
            case R.id.rdSmall:
                if(checked)
                    prefs.editor.putInt("popUpSize",80);
                // apply runs even when the button reports unchecked, in which case nothing new is
                // written. The new value is visible to prefs reads at once, even though the disk
                // write happens later.
                prefs.editor.apply();
                // The service is stopped only when assistiveServiceStatus is true, so the start
                // below creates it anew after the size is stored. For example, choosing Medium
                // stores 120, stops the service, then starts it again.
                if(prefs.prefs.getBoolean("assistiveServiceStatus",false)){
                    Intent stoppopup = new Intent(Assistive_settings.this, TEMP_SERVICE.class);
                    stopService(stoppopup);
                }
                break;
            case R.id.rdMedium:
                if(checked)
                    prefs.editor.putInt("popUpSize",120);
                prefs.editor.apply();
                if(prefs.prefs.getBoolean("assistiveServiceStatus",false)){
                    Intent stoppopup = new Intent(Assistive_settings.this, TEMP_SERVICE.class);
                    stopService(stoppopup);
                }
                break;
            case R.id.rdLarge:
                if(checked)
                    prefs.editor.putInt("popUpSize",160);
                prefs.editor.apply();
                if(prefs.prefs.getBoolean("assistiveServiceStatus",false)){
                    Intent stoppopup = new Intent(Assistive_settings.this, TEMP_SERVICE.class);
                    stopService(stoppopup);
                }
                break;
            // Any other id returns before startOverlayService, so no service is started.
            default:
                return;
        }
        // Runs for each size choice whether or not the service was running. Picking a size can
        // therefore also start an overlay that was off, as long as the overlay permission is
        // granted.
        startOverlayService();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
