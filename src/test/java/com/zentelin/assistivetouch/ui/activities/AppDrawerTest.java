/*
 * Checks the app drawer when the shared preferences hold a pending favourite pick. The drawer
 * should list an installed launcher app by its plain label. Tapping that app should store its
 * package under the slot key the request named, clear the request flag and close the screen.
 */
package com.zentelin.assistivetouch.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.widget.TextView;

import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppDrawerTest {

    @Test
    public void tappedAppIsStoredInTheFavouriteSlotTheOverlayAskedFor() throws Exception {
        CustomizeSettingsTest.installLauncherApps(1);
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("mySharedPreferences", 0);
        // appclick marks a pick as pending, and favApp names the preference key the pick is
        // written to, so a tap should land under the key app3.
        prefs.edit().putBoolean("appclick", true).putString("favApp", "app3").apply();

        AppDrawer activity = Robolectric.buildActivity(AppDrawer.class).setup().get();
        // The drawer scans apps in the background, so the list has no adapter until await has
        // polled for it and laid it out.
        CustomizeSettingsTest.await(activity.recyclerView);
        TextView name = activity.recyclerView.findViewHolderForAdapterPosition(activity.packageNames.indexOf("app.fav0"))
                .itemView.findViewById(R.id.txtAppNAme);
        // The label was installed with a bold span over "App", and the row still shows the plain
        // text "App 0".
        assertEquals("App 0", name.getText().toString());
        CustomizeSettingsTest.tap(activity.recyclerView, activity.packageNames.indexOf("app.fav0"), R.id.imgAppIcon);

        assertEquals("app.fav0", prefs.getString("app3", null));
        assertFalse(prefs.getBoolean("appclick", true));
        assertTrue(activity.isFinishing());
    }
}
