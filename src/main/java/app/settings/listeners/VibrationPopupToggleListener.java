/*
 * Saves the switch state as the vibratePopup boolean through the settings' preference editor on
 * every toggle change, so the stored value follows the switch.
 */
package app.settings.listeners;

import android.widget.CompoundButton;

import com.zentelin.assistivetouch.ui.activities.Assistive_settings;

public class VibrationPopupToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final Assistive_settings settings;

    public VibrationPopupToggleListener(Assistive_settings assistiveSettings) {
        this.settings = assistiveSettings;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.settings.prefs.editor.putBoolean("vibratePopup", isChecked);
        this.settings.prefs.editor.apply();
    }
}
