/*
 * Reacts to each move of a vertical brightness slider. When the app may write system settings, it
 * stores the slider value as the screen brightness and shows one of three level icons on
 * brightnessIcon. When it may not, it opens the write-settings grant screen and collapses the
 * panel to the floating view, using the service's panelParams.
 */
package app.panel.handlers;

import android.content.Intent;
import android.provider.Settings;

import com.hmomeni.verticalslider.VerticalSlider;
import com.zentelin.assistivetouch.myServices.PanelForegroundService;
import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;

public class BrightnessSlider implements VerticalSlider.OnSliderProgressChangeListener {

    public final PanelForegroundService panelService;

    public BrightnessSlider(PanelForegroundService service) {
        this.panelService = service;
    }

    @Override
    public void onChanged(int progressValue, int max) {
        boolean canWrite = Settings.System.canWrite(panelService.getApplicationContext()); // did we already have permissions ?
        // if we already not have permission then
        // open system intent to grant permission.
        if (canWrite) {
            // progressValue is written as it comes, with no scaling by max; max is not read
            // anywhere in this method.
            android.provider.Settings.System.putInt(panelService.getApplicationContext().getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS,
                    progressValue);
            // Icon buckets: 1 to 85 gives level1, 86 to 170 level2, 171 to 255 level3. Zero and
            // anything above 255 fall through to level1 as well. For example, 120 shows level2 and
            // 0 shows level1.
            if (progressValue > 0 && progressValue <= 85)
                panelService.brightnessIcon.setImageResource(R.drawable.brightnesslevel1);
            else if (progressValue > 85 && progressValue <= 170)
                panelService.brightnessIcon.setImageResource(R.drawable.brightnesslevel2);
            else if (progressValue > 170 && progressValue <= 255)
                panelService.brightnessIcon.setImageResource(R.drawable.brightnesslevel3);
            else
                panelService.brightnessIcon.setImageResource(R.drawable.brightnesslevel1);

        } else {

            // Each call without permission opens the grant screen again and collapses the panel;
            // mainOverlay must still be attached, or removeView throws.
            Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            panelService.startActivity(intent);

            panelService.windowManager.removeView(panelService.mainOverlay);
            // panelParams comes from the service here, not from the constructor as in the click
            // handlers.
            panelService.windowManager.addView(panelService.floatingView, panelService.panelParams);
            panelService.floatingButton.setLayoutParams(panelService.panelChildParams);
        }
    }
}
