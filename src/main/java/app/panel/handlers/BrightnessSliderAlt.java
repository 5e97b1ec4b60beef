/*
 * Writes the screen brightness from a second vertical slider and shows the level on
 * brightnessIconAlt. It uses the same permission check, thresholds and collapse steps as the
 * brightnessIcon slider. Without write-settings permission, each change opens the grant screen and
 * swaps mainOverlay for floatingView, using the service's panelParams.
 */
package app.panel.handlers;

import android.content.Intent;
import android.provider.Settings;

import com.hmomeni.verticalslider.VerticalSlider;
import com.zentelin.assistivetouch.myServices.PanelForegroundService;
import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;

public class BrightnessSliderAlt implements VerticalSlider.OnSliderProgressChangeListener {

    public final PanelForegroundService panelService;


    public BrightnessSliderAlt(PanelForegroundService service) {
        this.panelService = service;
    }

    @Override
    public void onChanged(int progressValue, int max) {
        boolean canWrite = Settings.System.canWrite(panelService.getApplicationContext()); // did we already have permissions ?
        // if we already not have permission then
        // open system intent to grant permission.
        if (canWrite) {
            // The raw slider value becomes SCREEN_BRIGHTNESS; max is ignored, so the slider's own
            // range sets the limits.
            android.provider.Settings.System.putInt(panelService.getApplicationContext().getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS,
                    progressValue);
            // 1 to 85 gives level1, 86 to 170 level2, and 171 to 255 level3. Zero or values above
            // 255 land in the final else and also show level1. For example, 200 shows level3.
            if (progressValue > 0 && progressValue <= 85)
                panelService.brightnessIconAlt.setImageResource(R.drawable.brightnesslevel1);
            else if (progressValue > 85 && progressValue <= 170)
                panelService.brightnessIconAlt.setImageResource(R.drawable.brightnesslevel2);
            else if (progressValue > 170 && progressValue <= 255)
                panelService.brightnessIconAlt.setImageResource(R.drawable.brightnesslevel3);
            else
                panelService.brightnessIconAlt.setImageResource(R.drawable.brightnesslevel1);

        } else {

            Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            panelService.startActivity(intent);

            // Repeats on every call that lacks permission; mainOverlay must still be attached and
            // floatingView not, or WindowManager throws.
            panelService.windowManager.removeView(panelService.mainOverlay);
            panelService.windowManager.addView(panelService.floatingView, panelService.panelParams);
            panelService.floatingButton.setLayoutParams(panelService.panelChildParams);
        }
    }
}
