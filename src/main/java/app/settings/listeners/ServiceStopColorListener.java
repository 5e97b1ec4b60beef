/*
 * Requests a stop of PanelForegroundService, then opens Handle_Settings with the title extra
 * "Color", in that order on each click.
 */
package app.settings.listeners;

import android.content.Intent;
import android.view.View;

import com.zentelin.assistivetouch.myServices.PanelForegroundService;
import com.zentelin.assistivetouch.ui.activities.Handle_Settings;
import com.zentelin.assistivetouch.ui.activities.Panel_settings;

public class ServiceStopColorListener implements View.OnClickListener {

    public final Panel_settings settings;

    public ServiceStopColorListener(Panel_settings panelSettings) {
        this.settings = panelSettings;
    }

    @Override
    public void onClick(View view) {
        Panel_settings panelSettings = this.settings;
        // The stop Intent only needs the component, so the application context is used. Calling
        // stopService for a service that is not running just returns false and does not throw.
        panelSettings.stopService(new Intent(panelSettings.getApplicationContext(), PanelForegroundService.class));
        Intent intent = new Intent(this.settings, Handle_Settings.class);
        intent.putExtra("title", "Color");
        this.settings.startActivity(intent);
    }
}
