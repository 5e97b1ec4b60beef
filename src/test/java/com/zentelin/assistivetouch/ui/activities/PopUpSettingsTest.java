/*
 * Tests the pop-up menu settings screen. Its ViewPager holds two pages, and the title extra
 * becomes the heading. Picking an action from a slot's popup menu stores it under that slot's key
 * and shows it in the slot's label. This is checked for action1 on the first page and setting2 on
 * the second.
 */
package com.zentelin.assistivetouch.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PopUpSettingsTest {

    /**
     * Clicks an option in the newest popup window, which is the menu the last slot tap opened.
     */
    private static void pick(int actionId) {
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(actionId).performClick();
    }

    @Test
    public void bothPagesShowAndASlotChoiceIsStoredForTheOverlay() {
        PopUpSettings activity = Robolectric.buildActivity(PopUpSettings.class,
                new Intent().putExtra("title", "Custom Menu")).setup().get();
        // Advances the main looper clock by 100 ms so work the screen posted or delayed has run
        // before its views are looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Custom Menu", ((TextView) activity.findViewById(R.id.heading1)).getText().toString());

        activity.findViewById(R.id.imgAction1).performClick();
        pick(R.id.actionWifi);
        SharedPreferences prefs = activity.getSharedPreferences("mySharedPreferences", 0);
        assertEquals("Wifi", prefs.getString("action1", null));
        // action2 still holds "Lock", so choosing for slot 1 changes only the action1 key.
        assertEquals("Lock", prefs.getString("action2", null));
        assertEquals("Wifi", ((TextView) activity.findViewById(R.id.txtAction1)).getText().toString());

        // Switches to page 2 and idles again before its slot is clicked.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View settingIcon = activity.findViewById(R.id.imgSetting2);
        settingIcon.performClick();
        pick(R.id.actionBluetooth);
        assertEquals("Bluetooth", prefs.getString("setting2", null));
        assertEquals("Bluetooth", ((TextView) activity.findViewById(R.id.txtSetting2)).getText().toString());
    }
}
