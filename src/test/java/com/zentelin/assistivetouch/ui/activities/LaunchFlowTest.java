/*
 * Follows the launch path from SplashScreen through CheckPermission to MainActivity. Before each
 * test, grantAll grants overlay, write-settings, notification-policy and Bluetooth access. The
 * tests check that Next opens the main screen and records the overlay grant. They also check that
 * a later splash skips the permission screen once the main screen has been opened, and that a
 * missing Bluetooth permission keeps the user on the permission screen with a toast.
 */
package com.zentelin.assistivetouch.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Process;

import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {
    private Application app;

    @Before
    public void grantAll() {
        app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        // Write-settings access is an app-op, not a runtime permission, so it is allowed through
        // the AppOpsManager shadow for this app's uid and package.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OP_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // Do Not Disturb policy access is granted separately, through the NotificationManager
        // shadow.
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationPolicyAccessGranted(true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
    }

    /**
     * Runs the splash and checks that it hands off to CheckPermission and finishes. It then builds
     * CheckPermission from the splash's own intent, so any extras carry over.
     */
    private CheckPermission launch() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(CheckPermission.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        return Robolectric.buildActivity(CheckPermission.class, next).setup().get();
    }

    @Test
    public void launcherLeadsThroughPermissionsToMainScreen() {
        CheckPermission screen = launch();
        screen.findViewById(R.id.btnNext).performClick();
        Intent main = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(app.getSharedPreferences("permissionPrefs", 0).getBoolean("overlay", false));
    }

    @Test
    public void secondLaunchGoesStraightToTheMainScreen() {
        launch();
        // Robolectric gives each test a fresh application, so the second launch has to follow a
        // first launch and a visit to the main screen within this same test.
        Robolectric.buildActivity(MainActivity.class).setup();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nextShowsToastWhileBluetoothIsMissing() {
        // Denies only Bluetooth connect after the grants in grantAll, so it is the single
        // permission missing.
        shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        CheckPermission screen = launch();
        screen.findViewById(R.id.btnNext).performClick();
        assertEquals("Please give required permissions", ShadowToast.getTextOfLatestToast());
        // Null means no activity was started at all, so the screen stayed put.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
