/*
 * Click handler that switches the system brightness mode between automatic and manual. It then
 * matches the panel's brightness slider and icon to the new mode.
 */
package app.panel.handlers;

import android.provider.Settings;
import android.view.View;

import com.zentelin.assistivetouch.myServices.PanelForegroundService;
import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;

public class AutoBrightnessClickListener implements View.OnClickListener {

    public final PanelForegroundService service;

    public AutoBrightnessClickListener(PanelForegroundService service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        try {
            // The mode is read once for each branch. A SettingNotFoundException from either read,
            // raised when the mode was never stored, skips every change and is only printed.
            if (Settings.System.getInt(service.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE)
                    == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                Settings.System.putInt(service.getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);

                // The seek bar ends enabled after switching to manual and disabled after switching
                // to automatic. A mode that is neither leaves the button and seek bar as they are.
                service.sysBrightnessSlider.setEnabled(true);
                service.autoBrightnessIcon.setImageResource(R.drawable.brightness_auto_off);
            } else if (Settings.System.getInt(service.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE)
                    == Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) {
                // Example: mode 0 (manual) becomes 1 (automatic), the slider is disabled and the
                // icon becomes auto_brightness_on.
                Settings.System.putInt(service.getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
                service.sysBrightnessSlider.setEnabled(false);
                service.autoBrightnessIcon.setImageResource(R.drawable.auto_brightness_on);
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
    }
}
