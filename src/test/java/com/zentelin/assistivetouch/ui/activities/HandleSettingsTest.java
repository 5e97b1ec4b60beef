/*
 * Tests the edge-panel handle screen. Position, length and colour choices are written to separate
 * preference files, and the preview window resizes and recolours to match. Back starts
 * PanelForegroundService and finishes the screen. The preview view is removed from the window
 * manager when the activity stops and added again when it restarts.
 */
package com.zentelin.assistivetouch.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zentelin.assistivetouch.myServices.PanelForegroundService;
import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HandleSettingsTest {

    @Test
    public void edgeLengthAndColourAreStoredForThePanelServiceAndBackRestartsIt() {
        ShadowSettings.setCanDrawOverlays(true);
        // The title extra becomes the screen's heading, here "Position".
        Handle_Settings activity = Robolectric.buildActivity(Handle_Settings.class,
                new Intent().putExtra("title", "Position")).setup().get();
        assertEquals("Position", ((TextView) activity.findViewById(R.id.heading)).getText().toString());

        activity.findViewById(R.id.btnLeft).performClick();
        assertEquals("left", activity.getSharedPreferences("MyPanelPositionSharedPref", 0).getString("panelPosition", null));
        // setProgress fires the seek bar's listener, so 300 is stored and applied to the preview's
        // height at once.
        activity.sizeSeekBar.setProgress(300);
        assertEquals(300, activity.getSharedPreferences("MyPanelSizeSharedPref", 0).getInt("panelSize", 0));
        assertEquals(300, activity.panelView.getLayoutParams().height);

        // The slider has no parent layout here, so it is given a 600 by 120 box that a touch
        // position can be mapped onto.
        activity.colorSlider.layout(0, 0, 600, 120);
        long now = SystemClock.uptimeMillis();
        // A touch at the colour bar's right end moves it to its last position, 100; opacity keeps its default 50.
        activity.colorSlider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 600, 20, 0));
        assertEquals(100, activity.getSharedPreferences("MyColorPosSharedPref", 0).getInt("clrPos", -1));
        assertEquals(50, activity.getSharedPreferences("MyAlphaSharedPref", 0).getInt("alphaPos", -1));
        // The colour is not checked against a fixed value; the preview background only has to
        // match whatever was stored.
        int color = activity.getSharedPreferences("MyPanelColorSharedPref", 0).getInt("panelColor", 0);
        assertEquals(color, activity.panelBackground.getColor().getDefaultColor());

        activity.findViewById(R.id.btnBack).performClick();
        assertEquals(PanelForegroundService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void previewLeavesTheScreenWithTheActivityAndComesBackWithIt() {
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<Handle_Settings> controller = Robolectric.buildActivity(Handle_Settings.class).setup();
        Handle_Settings activity = controller.get();
        // The preview is a view added through the activity's windowManager, so whether it is shown
        // is read from Robolectric's window manager shadow.
        assertTrue(windows(activity).contains(activity.panelView));

        // Both halves of the lifecycle are driven: pause and stop should remove the preview, and
        // restart and resume should add it back.
        controller.pause().stop();
        assertFalse(windows(activity).contains(activity.panelView));
        controller.restart().resume();
        assertTrue(windows(activity).contains(activity.panelView));
    }

    /**
     * Shadow.extract gets the shadow behind the activity's own windowManager, and getViews lists
     * every view currently added through it.
     */
    private static List<View> windows(Handle_Settings activity) {
        return ((ShadowWindowManagerImpl) Shadow.extract(activity.windowManager)).getViews();
    }
}
