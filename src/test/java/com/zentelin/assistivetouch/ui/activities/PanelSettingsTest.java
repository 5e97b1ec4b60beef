/*
 * Clicks through the panel settings screen. The size row opens Handle_Settings titled "Size", and
 * the music and share rows open LaunchActivity and CustomizeSettings. The vibration switch stores
 * its flag. The background popup starts on the default option, stores "blur" when that option is
 * picked and closes on Cancel.
 */
package com.zentelin.assistivetouch.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.zentelin.assistivetouch.Custom_Media_Player_Package.LaunchActivity;
import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PanelSettingsTest {

    @Test
    public void rowsOpenTheirScreensAndChoicesGoWhereThePanelServiceReadsThem() {
        Panel_settings activity = Robolectric.buildActivity(Panel_settings.class).setup().get();
        // One shadow is reused, so each getNextStartedActivity call takes the next intent in the
        // order the rows started them.
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.optionSize).performClick();
        Intent handle = shadow.getNextStartedActivity();
        assertEquals(Handle_Settings.class.getName(), handle.getComponent().getClassName());
        assertEquals("Size", handle.getStringExtra("title"));
        activity.findViewById(R.id.optionMusicControl).performClick();
        assertEquals(LaunchActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.optionShare).performClick();
        assertEquals(CustomizeSettings.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.switchVibration).performClick();
        assertTrue(activity.getSharedPreferences("VibrationPref", 0).getBoolean("vibrate", false));

        activity.findViewById(R.id.optionBackground).performClick();
        // The background chooser is a PopupWindow, so it is found through the application shadow's
        // latest popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        // With nothing stored yet, the default background option starts checked.
        assertTrue(((RadioButton) content.findViewById(R.id.btnDefaultBG)).isChecked());
        content.findViewById(R.id.btnBLurBG).performClick();
        // Choosing blur saves it to its own preference file at once, before the popup is closed.
        assertEquals("blur", activity.getSharedPreferences("MyMainViewBGSharedPref", 0).getString("mainViewBG", null));
        content.findViewById(R.id.txtCancel).performClick();
        assertFalse(popup.isShowing());
    }
}
