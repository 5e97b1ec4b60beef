/*
 * Builds the app's home screen, where two switches turn the floating panel service and the
 * assistive service on and off, and a grid of option views opens further settings through listener
 * objects that each receive this activity. onCreate restores both switches from shared preferences
 * and starts a service that is marked on, restarting the panel service if it is not running. Panel
 * switch changes are written back to the "myServiceStatus" preferences. Ads are requested only
 * when BillingManager.premium is false. The exit dialog is built in onCreate and shown by
 * onBackPressed, and onAdFinished opens whichever activity class it is handed.
 */
package com.zentelin.assistivetouch.ui.activities;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.zentelin.assistivetouch.myServices.PanelForegroundService;
import com.zentelin.assistivetouch.myServices.TEMP_SERVICE;
import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;

import app.billing.BillingManager;
import app.interstitial.AdFinishedCallback;
import app.media.control.PrefsHolder;
import app.settings.listeners.AssistiveSettingsAdClickListener;
import app.settings.listeners.DismissPopupListener;
import app.settings.listeners.ExitAppListener;
import app.settings.listeners.HandleSettingsAdClickListener;
import app.settings.listeners.MainAdListener;
import app.settings.listeners.Option10ClickListener;
import app.settings.listeners.OpenPurchaseListener;
import app.settings.listeners.PanelSettingsAdClickListener;
import app.settings.listeners.PrivacyPolicyListener;
import app.settings.listeners.RateAppListener;
import app.settings.listeners.RatingChangeListener;
import app.settings.listeners.ShareClickListener;

public class MainActivity extends AppCompatActivity implements AdFinishedCallback {

    /**
     * Set in onCreate to the window's decor root view; being static, it holds the view of
     * whichever MainActivity instance ran onCreate last.
     */
    public static View mainRootView;
    /**
     * Starts from the "serviceStatus" preference in onCreate, then the panel switch sets it true
     * when it starts the service and false when it stops it.
     */
    public boolean serviceEnabled = false;
    public PrefsHolder prefsHolder;
    public View option1View, optionColorView, optionPositionView, optionMusicControlView, optionShareView, option8View, option9View, option10View;
    public CardView removeAdsCard;
    public Dialog exitDialog;
    public FrameLayout exitAdFrame,adPlaceholder;
    public View rootView;
    public SwitchCompat panelSwitch, assistiveSwitch;
    public RelativeLayout panelBackground,assistiveBackground;


    /**
     * Creates a standard-size banner for the bannerid unit, starts its request, adds it to the
     * given layout centred, and attaches MainAdListener. Called from onCreate only when the user
     * is not premium.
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
        adView.setAdListener(new MainAdListener(MainActivity.this));

    }


    /**
     * Back press does not close the screen here; it shows the exit dialog instead, and its Yes, No
     * and rating controls decide what happens next. It needs exitDialog, which onCreate creates,
     * and it attaches new listeners on each press.
     */
    @Override
    
    public void onBackPressed() {

        View yesBtn = exitDialog.findViewById(R.id.textViewYes);
        View noBtn = exitDialog.findViewById(R.id.textViewNo);
        noBtn.setOnClickListener(new DismissPopupListener(MainActivity.this));
        yesBtn.setOnClickListener(new ExitAppListener(MainActivity.this));

        RatingBar rating_Bar = exitDialog.findViewById(R.id.rating_Bar);
        rating_Bar.setOnRatingBarChangeListener(new RatingChangeListener(MainActivity.this));

        exitDialog.show();

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
       d.d.b.c.a.i0(this,R.color.status_bar_color_main,R.color.white);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Built once per activity so that onBackPressed can reuse it; exitAdFrame below is looked
        // up inside the same dialog.
        exitDialog = new Dialog(MainActivity.this);
        exitDialog.setContentView(R.layout.custom_exit_dialog);
        exitDialog.getWindow().setBackgroundDrawable(getDrawable(R.drawable.ic_color));
        prefsHolder = new PrefsHolder(this);
        rootView = getWindow().getDecorView().getRootView();
        mainRootView = rootView;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager()
                .getDefaultDisplay()
                .getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        ViewGroup.LayoutParams backgroundParams;
        // Only sets serviceEnabled to true; if the preference is absent or false the field keeps
        // its default of false.
        SharedPreferences sp2 = getSharedPreferences("myServiceStatus", Context.MODE_PRIVATE);
        if (sp2.getBoolean("serviceStatus", false)) {
            serviceEnabled = true;
        }

        panelBackground = findViewById(R.id.panelbg);
        assistiveBackground = findViewById(R.id.assitivebg);
        panelSwitch = findViewById(R.id.swOnOff);

        // Clears the first-launch flag, so SplashScreen opens this screen directly from then on.
        if (prefsHolder.prefs.getBoolean("firstCome", true)) {
            prefsHolder.editor.putBoolean("firstCome", false);
            prefsHolder.editor.apply();
        }

        // One LayoutParams object, taken from the assistive card, is given to both cards so that
        // they share a single width. Example: on a screen 1080 pixels wide each card becomes 1080
        // / 2 - 28 = 512 pixels.
        backgroundParams = assistiveBackground.getLayoutParams();
        backgroundParams.width = screenWidth / 2 - 28;
        panelBackground.setLayoutParams(backgroundParams);
        assistiveBackground.setLayoutParams(backgroundParams);

        panelSwitch = findViewById(R.id.swOnOff);

        assistiveSwitch = findViewById(R.id.swAssistive);
        final WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        SharedPreferences sp = getSharedPreferences("myServiceStatus", Context.MODE_PRIVATE);
        if (sp.getBoolean("serviceStatus", false)) {
            panelSwitch.setChecked(true);
            // Restart the panel service if it should be on but is not running
            boolean runningStatus = false;
            // Compares the class name of each service that getRunningServices reports with
            // PanelForegroundService; if none matches, the service is started again, and
            // startPanelService still does nothing without overlay permission.
            ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (PanelForegroundService.class.getName().equals(service.service.getClassName())) {
                    runningStatus = true;
                }
            }
            if (!runningStatus) {
                startPanelService();

            }
        } else {
            panelSwitch.setChecked(false);
        }


        // The assistive state lives in PrefsHolder's preferences under "assistiveServiceStatus",
        // not in "myServiceStatus". It is restored before the listener below is attached, so
        // restoring it does not trigger that listener.
        assistiveSwitch.setChecked(prefsHolder.prefs.getBoolean("assistiveServiceStatus", false));
        if (assistiveSwitch.isChecked()) {
            startTempService();
        }

        // The listener is attached after the saved state is restored, so it runs only for later
        // changes.
        panelSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                SharedPreferences.Editor sp = getSharedPreferences("myServiceStatus", MODE_PRIVATE).edit();

                if (isChecked) {
                    // Without overlay permission the system settings screen is opened and the
                    // switch is turned back off. That setChecked(false) calls this listener again
                    // with isChecked false, which runs the off branch and stops the service.
                    if (!Settings.canDrawOverlays(MainActivity.this)) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                        startActivity(intent);
                        sp.putBoolean("serviceStatus", false);
                        sp.apply();
                        // No service started, so the switch goes back to off.
                        buttonView.setChecked(false);
                    } else {
                        // A failure to start is only printed, and the preference is still set to
                        // true afterwards, so the next onCreate will try to start the service
                        // again.
                        try {
                            startPanelService();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        serviceEnabled = true;
                        Log.e("switch", "ONN");
                        sp.putBoolean("serviceStatus", true);
                        sp.apply();
                    }
                } else {
                    // Stopping records "serviceStatus" false, so onCreate leaves the switch off
                    // and does not restart the service.
                    stopService(new Intent(MainActivity.this, PanelForegroundService.class));
                    serviceEnabled = false;
                    Log.e("switch", "OFF");
                    sp.putBoolean("serviceStatus", false);
                    sp.apply();
                }
            }
        });


        // This listener starts and stops TEMP_SERVICE but never writes "assistiveServiceStatus",
        // so the state that onCreate restores is not changed here.
        assistiveSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor sp=null;
                try {
                     sp = getSharedPreferences("myServiceStatus", MODE_PRIVATE).edit();
                }catch (Exception e){
                    e.printStackTrace();
                }

                try {

                    if (isChecked) {

                        // When permission is missing only the permission screen opens; the switch
                        // stays checked and no service starts.
                        if (!Settings.canDrawOverlays(MainActivity.this)) {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                            startActivity(intent);
                            sp.putBoolean("serviceStatus", false);
                        } else {
                            startTempService();
                        }



                    } else {
                        stopService(new Intent(MainActivity.this, TEMP_SERVICE.class));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });


        final LinearLayout bannerLayout = findViewById(R.id.bannerMain);
        option1View = findViewById(R.id.option1);
        optionColorView = findViewById(R.id.optionColor);
        optionPositionView = findViewById(R.id.optionPosition);
        optionMusicControlView = findViewById(R.id.optionMusicControl);
        optionShareView = findViewById(R.id.optionShare);
        option8View = findViewById(R.id.option8);
        option9View = findViewById(R.id.option9);
        option10View = findViewById(R.id.option10);
        removeAdsCard = findViewById(R.id.removeAds);

        adPlaceholder = findViewById(R.id.fl_adplaceholder);

        exitAdFrame = exitDialog.findViewById(R.id.ad_frame_);

        // Each option gets its own listener object that holds this activity and performs that
        // option's action.
        removeAdsCard.setOnClickListener(new OpenPurchaseListener(MainActivity.this));
        option1View.setOnClickListener(new HandleSettingsAdClickListener(MainActivity.this));
        optionColorView.setOnClickListener(new PanelSettingsAdClickListener(MainActivity.this));
        optionPositionView.setOnClickListener(new AssistiveSettingsAdClickListener(MainActivity.this));
        optionShareView.setOnClickListener(new ShareClickListener(MainActivity.this));
        option8View.setOnClickListener(new PrivacyPolicyListener(MainActivity.this));
        option9View.setOnClickListener(new RateAppListener(MainActivity.this));
        option10View.setOnClickListener(new Option10ClickListener(MainActivity.this));

        // The premium flag is read once here, so a change during this screen's life is not
        // reflected until the activity is created again.
        if (BillingManager.premium){
            adPlaceholder.setVisibility(View.GONE);
            bannerLayout.setVisibility(View.GONE);
        }else {
            loadBanner(MainActivity.this,bannerLayout);
        }


       String nativeAdUnitId = getString(R.string.nativeadOverAll);

        // Callback notifies app when the native ad has been loaded successfully.
        NativeAd.OnNativeAdLoadedListener nativeAdListener = new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
            }
        };

        // Requests one native ad from the nativeadOverAll unit with default NativeAdOptions,
        // whatever the premium state.
        AdLoader.Builder builder = new AdLoader.Builder(this, nativeAdUnitId);
        builder.forNativeAd(nativeAdListener);

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .build();

        builder.withNativeAdOptions(adOptions);


        AdLoader adLoader = builder.build();

        adLoader.loadAd(new AdRequest.Builder().build());


    }




    /**
     * Does nothing without overlay permission. On Android 8.0 and later it uses
     * startForegroundService, which requires the service to call startForeground soon after it
     * starts; older versions use a plain startService.
     */
    public void startTempService()
    {
        if (Settings.canDrawOverlays(MainActivity.this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                Intent serviceIntent = new Intent(MainActivity.this, TEMP_SERVICE.class);
                serviceIntent.setAction("ACTION_STOP_FOREGROUND_SERVICE");

                startForegroundService(serviceIntent);
            }
            else
            {
                startService(new Intent(MainActivity.this, TEMP_SERVICE.class));
            }

        }
    }
    /**
     * Same flow as startTempService but for PanelForegroundService: no overlay permission means no
     * start, and API 26 or later starts it as a foreground service.
     */
    public void startPanelService()
    {
        if (Settings.canDrawOverlays(MainActivity.this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent serviceIntent = new Intent(MainActivity.this, PanelForegroundService.class);
                serviceIntent.setAction("ACTION_STOP_FOREGROUND_SERVICE");
                startForegroundService(serviceIntent);
            }
            else
            {
                startService(new Intent(MainActivity.this, PanelForegroundService.class));
            }

        }
    }


    /**
     * Called through AdFinishedCallback with the class of the screen to open; it starts that
     * activity and leaves this one on the back stack.
     */
    @Override
    public void onAdFinished(Class targetActivity) {
        Intent intent  = new Intent(MainActivity.this, targetActivity);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
