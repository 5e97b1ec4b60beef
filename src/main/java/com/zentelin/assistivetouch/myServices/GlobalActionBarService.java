/*
 * Accessibility service that turns in-app local broadcasts into system-wide actions: back, home,
 * recents, notifications, power dialog, lock and screenshot. onCreate registers one receiver for
 * seven action strings with the app's LocalBroadcastManager, and onDestroy unregisters it.
 * Accessibility events and key events are not acted on.
 */
package com.zentelin.assistivetouch.myServices;

import android.accessibilityservice.AccessibilityService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.KeyEvent;
import android.view.accessibility.AccessibilityEvent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class GlobalActionBarService extends AccessibilityService {

    public LocalBroadcastManager localBroadcastManager;
    public BroadcastReceiver broadcastReceiver;

    public GlobalActionBarService() {
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        // The superclass leaves key events unconsumed, so they reach the foreground app as usual.
        return super.onKeyEvent(event);
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {

    }

    @Override
    public void onInterrupt() {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns one manager per process, so registration here and unregistration in
        // onDestroy use the same manager.
        localBroadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
        broadcastReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only the seven actions added to the filter below reach this switch, so it needs
                // no default branch.
                switch (intent.getAction()) {
                    case "ACTION_BACK":
                        performGlobalAction(GLOBAL_ACTION_BACK);
                        break;
                    case "ACTION_HOME":
                        performGlobalAction(GLOBAL_ACTION_HOME);
                        break;
                    case "ACTION_RECENT":
                        performGlobalAction(GLOBAL_ACTION_RECENTS);
                        break;
                    case "ACTION_NOTIFICATION":
                        performGlobalAction(GLOBAL_ACTION_NOTIFICATIONS);
                        break;
                    case "ACTION_POWER":
                        performGlobalAction(GLOBAL_ACTION_POWER_DIALOG);
                        break;
                    case "ACTION_LOCK":
                        performGlobalAction(GLOBAL_ACTION_LOCK_SCREEN);
                        break;
                    case "ACTION_SCREENSHOT":
                        // The screenshot global action exists only from API 28, so on older
                        // devices this broadcast has no effect.
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
                            performGlobalAction(GLOBAL_ACTION_TAKE_SCREENSHOT);
                        }
                        break;
                }
            }
        };
        localBroadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_POWER");
        intentFilter.addAction("ACTION_RECENT");
        intentFilter.addAction("ACTION_BACK");
        intentFilter.addAction("ACTION_HOME");
        intentFilter.addAction("ACTION_LOCK");
        intentFilter.addAction("ACTION_SCREENSHOT");
        intentFilter.addAction("ACTION_NOTIFICATION");
        // Broadcasts sent through LocalBroadcastManager stay inside this app's process, so only
        // this app's own code can trigger these actions.
        localBroadcastManager.registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        // A service created again registers a new receiver, so this one goes with the old service.
        localBroadcastManager.unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }
}
