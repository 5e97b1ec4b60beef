/*
 * Timeout picker handler for preset index 1: setScreenTimeout is called on the service, then
 * timeoutOverlay is removed through its windowManager.
 */
package app.panel.handlers;

import android.view.View;

import com.zentelin.assistivetouch.myServices.PanelForegroundService;

public class Timeout30sClick implements View.OnClickListener {
    public final PanelForegroundService panelService;

    public Timeout30sClick(PanelForegroundService service) {
        this.panelService = service;
    }

    @Override
    public void onClick(View view) {
        // There is no catch here: if setScreenTimeout throws, the picker is not removed.
        PanelForegroundService.setScreenTimeout(panelService, 1);
        panelService.windowManager.removeView(panelService.timeoutOverlay);
    }
}
