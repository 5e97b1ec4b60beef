/*
 * Click handler that closes the panel settings screen by calling finish on the activity passed to
 * its constructor.
 */
package app.settings.listeners;

import android.view.View;

import com.zentelin.assistivetouch.ui.activities.Panel_settings;

public final class FinishPanelSettingsListener implements View.OnClickListener {
    public final Panel_settings settings;

    public FinishPanelSettingsListener(Panel_settings panelSettings) {
        this.settings = panelSettings;
    }

    @Override
    public final void onClick(View view) {
        this.settings.finish();
    }
}
