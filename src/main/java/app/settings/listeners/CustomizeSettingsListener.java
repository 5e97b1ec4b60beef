/*
 * Click handler that opens the CustomizeSettings screen with the panel settings activity as the
 * Intent context; the panel settings activity is not finished, so it stays beneath the new screen.
 */
package app.settings.listeners;

import android.content.Intent;
import android.view.View;

import com.zentelin.assistivetouch.ui.activities.CustomizeSettings;
import com.zentelin.assistivetouch.ui.activities.Panel_settings;

public class CustomizeSettingsListener implements View.OnClickListener {

    public final Panel_settings settings;

    public CustomizeSettingsListener(Panel_settings panelSettings) {
        this.settings = panelSettings;
    }

    @Override
    public void onClick(View view) {
        this.settings.startActivity(new Intent(this.settings, CustomizeSettings.class));
    }
}
