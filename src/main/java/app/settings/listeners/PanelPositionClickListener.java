/*
 * A click stops PanelForegroundService, then opens Handle_Settings with the title extra set to
 * Position.
 */
package app.settings.listeners;

import android.content.Intent;
import android.view.View;

import com.zentelin.assistivetouch.myServices.PanelForegroundService;
import com.zentelin.assistivetouch.ui.activities.Handle_Settings;
import com.zentelin.assistivetouch.ui.activities.Panel_settings;

public class PanelPositionClickListener implements View.OnClickListener {
    public final Panel_settings activity;
    public PanelPositionClickListener(Panel_settings a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        // Runs whether or not the service is up, since stopService on a stopped service just
        // returns false.
        activity.stopService(new Intent(activity.getApplicationContext(), PanelForegroundService.class));
        Intent intent = new Intent(activity, Handle_Settings.class);
        intent.putExtra("title", "Position");
        activity.startActivity(intent);
    }
}
