/*
 * Does all its work in onCreate and calls finish at once, so it never stays in the back stack.
 */
package com.zentelin.assistivetouch.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.messaging.FirebaseMessaging;
import com.zentelin.assistivetouch.utils.AppOpenManager;

import app.billing.BillingManager;
import app.media.control.PrefsHolder;
import app.settings.listeners.SubscribeCompleteListener;

/**
 * Launcher. Loads billing (and with it the premium flag) before any screen reads it, subscribes to
 * the news topic, starts the app-open ads and opens the permission screen, or the main screen after
 * the first launch.
 */
public class SplashScreen extends AppCompatActivity {

    /**
     * Static, so it outlives this activity and is created at most once per process; a later launch
     * reuses it rather than registering a second set of lifecycle callbacks.
     */
    public static AppOpenManager appOpenManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new BillingManager(getApplicationContext());
        FirebaseMessaging.getInstance().subscribeToTopic("all").addOnCompleteListener(new SubscribeCompleteListener(SplashScreen.this));
        if (appOpenManager == null) {
            appOpenManager = new AppOpenManager(getApplication());
        }
        // A missing firstCome key counts as true, so a fresh install goes to CheckPermission.
        boolean firstCome = new PrefsHolder(this).prefs.getBoolean("firstCome", true);
        startActivity(new Intent(SplashScreen.this, firstCome ? CheckPermission.class : MainActivity.class));
        finish();
    }
}
