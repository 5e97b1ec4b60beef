/*
 * Click handler that starts LaunchActivity from the panel settings screen; the panel settings
 * activity supplies the Intent context and is not finished.
 */
package app.settings.listeners;

import android.content.Intent;
import android.view.View;

import com.zentelin.assistivetouch.Custom_Media_Player_Package.LaunchActivity;
import com.zentelin.assistivetouch.ui.activities.Panel_settings;

public class LaunchMediaPlayerListener implements View.OnClickListener {

    public final Panel_settings settings;

    public LaunchMediaPlayerListener(Panel_settings panelSettings) {
        this.settings = panelSettings;
    }

    @Override
    public void onClick(View view) {
        this.settings.startActivity(new Intent(this.settings, LaunchActivity.class));
    }
}
