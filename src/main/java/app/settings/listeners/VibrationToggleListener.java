/*
 * Writes the switch state as the vibrate boolean in the VibrationPref preferences on every change.
 */
package app.settings.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.zentelin.assistivetouch.ui.activities.Panel_settings;

public class VibrationToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final Panel_settings settings;

    public VibrationToggleListener(Panel_settings panelSettings) {
        this.settings = panelSettings;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isOn) {
        SharedPreferences.Editor editor = this.settings.getSharedPreferences("VibrationPref", Context.MODE_PRIVATE).edit();
        editor.putBoolean("vibrate", isOn);
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background, so readers in this process see the new value immediately.
        editor.apply();
    }
}
