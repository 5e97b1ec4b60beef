/*
 * Writes the system brightness mode from a toggle: checked selects automatic and unchecked selects
 * manual. Writing Settings.System needs the write-settings permission to have been granted to the
 * app.
 */
package app.panel.handlers;

import android.provider.Settings;
import android.widget.CompoundButton;

import com.zentelin.assistivetouch.myServices.TEMP_SERVICE;

public final class AutoBrightnessCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final TEMP_SERVICE service;

    public AutoBrightnessCheckListener(TEMP_SERVICE service) {
        this.service = service;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Settings.System.putInt(service.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                isChecked ? Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC : Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }
}
