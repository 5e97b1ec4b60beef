/*
 * Registers for activity lifecycle callbacks and starts loading an ad as soon as it is
 * constructed. startedActivities counts starts minus stops, so its move from 0 to 1 marks a return
 * to the foreground and calls showAdIfAvailable over the activity just started. A held ad is shown
 * only while none is already showing; otherwise a new load is attempted.
 */
package com.zentelin.assistivetouch.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;

import app.billing.BillingManager;
import app.media.control.AppOpenAdListener;

/**
 * Keeps one app-open ad loaded and shows it when the app comes back to the foreground. Once the ad
 * is dismissed, AppOpenAdListener fetches the next one.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    public AppOpenAd appOpenAd = null;
    public boolean isShowingAd = false;
    public final Application application;
    public Activity currentActivity;
    public int startedActivities = 0;

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        fetchAd();
    }

    public void fetchAd() {
        // A loaded ad is kept instead of replaced, and premium users never load one.
        if (appOpenAd != null || BillingManager.premium) {
            return;
        }
        AppOpenAd.load(application, application.getString(R.string.app_open_ad), new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load leaves appOpenAd null, so the next foreground return tries
                        // again through showAdIfAvailable.
                        Log.d("Ads_", "App open ad failed to load: " + loadAdError);
                    }
                });
    }

    public void showAdIfAvailable() {
        if (!isShowingAd && appOpenAd != null) {
            // The callback is attached before show so the dismissal reaches AppOpenAdListener.
            appOpenAd.setFullScreenContentCallback(new AppOpenAdListener(this));
            appOpenAd.show(currentActivity);
        } else {
            fetchAd();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
        // Only the first started activity means the app came to the foreground.
        if (startedActivities++ == 0) {
            showAdIfAvailable();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Example: splash starts, 0 to 1, and may show an ad; MainActivity starts, 1 to 2,
        // nothing; splash stops, 2 to 1; leaving the app, 1 to 0, so the next start shows again.
        startedActivities--;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only a matching activity is cleared, so a newer one set by a start or resume is kept.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
