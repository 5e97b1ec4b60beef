package app.panel.handlers;

import android.view.View;

import com.zentelin.assistivetouch.myServices.TEMP_SERVICE;

/**
 * Click handler that passes the "setting9" slot and imgSetting9 to the service's runSlotAction.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final TEMP_SERVICE service;

    public SettingsClickListener(TEMP_SERVICE service) {
        this.service = service;
    }

    @Override
    public final void onClick(View view) {
        service.runSlotAction("setting9", service.imgSetting9);
    }
}
