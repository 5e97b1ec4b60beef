/*
 * Drives the assistive-touch settings screen and checks that each choice lands where the overlay
 * reads it. The medium size button changes the width OverlayParamsFactory builds and restarts
 * TEMP_SERVICE. A double-tap action picked from a popup is saved and shown in its row, and the
 * vibration switch sets its flag. A colour cell picked in the picker is saved, tints three preview
 * images and becomes the slider label's background.
 */
package com.zentelin.assistivetouch.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentelin.assistivetouch.myServices.TEMP_SERVICE;
import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import app.media.control.OverlayParamsFactory;

@RunWith(RobolectricTestRunner.class)
public class AssistiveSettingsTest {

    @Test
    public void sizeGestureAndVibrationAreStoredWhereTheOverlayReadsThem() {
        // Grants overlay permission in Robolectric's settings shadow, so the screen sees drawing
        // over other apps as allowed.
        ShadowSettings.setCanDrawOverlays(true);
        Assistive_settings activity = Robolectric.buildActivity(Assistive_settings.class).setup().get();

        activity.findViewById(R.id.rdMedium).performClick();
        // The params are built afresh from the activity, so the width of 120 comes from what the
        // medium button stored, not from the screen's own views.
        assertEquals(120, new OverlayParamsFactory().createParams(activity).width);
        assertEquals(TEMP_SERVICE.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());

        activity.findViewById(R.id.optionDoubleTab).performClick();
        // The action menu opens as a popup window, so it is reached through the application
        // shadow's latest popup rather than through the activity's view tree.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.actionHome).performClick();
        // The action is stored under the gesture's label, "Double Tab", and the row's text shows
        // the same action.
        assertEquals("Home", activity.prefs.prefs.getString("Double Tab", null));
        assertEquals("Home", ((TextView) activity.findViewById(R.id.txtDoubleTab)).getText().toString());

        activity.findViewById(R.id.switchVibration).performClick();
        assertTrue(activity.prefs.prefs.getBoolean("vibratePopup", false));
    }

    @Test
    public void colourPickIsStoredForTheOverlayAndTintsThePreview() {
        Assistive_settings activity = Robolectric.buildActivity(Assistive_settings.class).setup().get();
        activity.findViewById(R.id.option1).performClick();
        RecyclerView cells = activity.colorPicker.r;
        // The picker's list is not laid out by any window, so it is measured and laid out by hand
        // at 1000 by 1000 pixels before child 1 exists to be clicked.
        cells.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        cells.layout(0, 0, 1000, 1000);
        cells.getChildAt(1).performClick();

        // Child 1 is expected to be this colour, and the default of 0 passed to getInt makes a
        // missing save fail.
        int picked = Color.parseColor("#3aa8c1");
        assertEquals(picked, activity.prefs.prefs.getInt("assistivePanelColor", 0));
        // PorterDuffColorFilter equality compares both colour and mode, so each preview must be
        // tinted with the picked colour in SRC_ATOP mode.
        PorterDuffColorFilter tint = new PorterDuffColorFilter(picked, PorterDuff.Mode.SRC_ATOP);
        assertEquals(tint, activity.assistiveTouchImage.getColorFilter());
        assertEquals(tint, activity.colorImage.getColorFilter());
        assertEquals(tint, activity.sliderImage.getColorFilter());
        assertEquals(picked, ((ColorDrawable) activity.sliderText.getBackground()).getColor());
    }
}
