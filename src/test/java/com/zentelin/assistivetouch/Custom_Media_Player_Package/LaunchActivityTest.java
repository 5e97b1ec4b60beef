/*
 * Checks that picking a media player in LaunchActivity stores it where the control centre reads
 * it. One fake service answers the media browser interface, so the activity's list should hold
 * exactly one entry. Tapping that entry's icon must write the package name and a Gson-parsable
 * MediaAppDetails to MySharedPref, and then finish the activity.
 */
package com.zentelin.assistivetouch.Custom_Media_Player_Package;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.service.media.MediaBrowserService;

import com.google.gson.Gson;
import com.zentelin.assistivetouch.ui.activities.CustomizeSettingsTest;
import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import app.control.panel.player.MediaAppDetails;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    @Test
    public void chosenPlayerIsStoredInTheFormTheControlCentreParses() throws Exception {
        // The service is both added and given a MediaBrowserService.SERVICE_INTERFACE filter, so
        // that an interface query resolves it as the only player.
        ComponentName player = new ComponentName("com.example.player", "com.example.player.PlaybackService");
        ShadowPackageManager packageManager = shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.addServiceIfNotPresent(player);
        packageManager.addIntentFilterForService(player, new IntentFilter(MediaBrowserService.SERVICE_INTERFACE));

        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // One registered browser service gives exactly one row, so index 0 in the tap below is
        // that player.
        assertEquals(1, activity.packageNames.size());
        // The shared helper from CustomizeSettingsTest taps the icon view inside row 0.
        CustomizeSettingsTest.tap(activity.recyclerView, 0, R.id.imgAppIcon);

        SharedPreferences prefs = activity.getSharedPreferences("MySharedPref", 0);
        assertEquals("com.example.player", prefs.getString("package", null));
        // Gson returns null for a null string, so this proves the appDetails key was written and
        // parses, though not what its fields hold.
        assertNotNull(new Gson().fromJson(prefs.getString("appDetails", null), MediaAppDetails.class));
        assertTrue(activity.isFinishing());
    }
}
