/*
 * Timeout picker handler for preset index 2, calling setScreenTimeout before removing
 * timeoutOverlay so the picker stays open when the first call throws.
 */
package app.panel.handlers;

import android.view.View;

import com.zentelin.assistivetouch.myServices.PanelForegroundService;

public class Timeout1mClick  implements View.OnClickListener  {
    public final PanelForegroundService panelService;

    public Timeout1mClick(PanelForegroundService service) {
        this.panelService = service;
    }

    @Override
    public void onClick(View view) {
        // Exceptions propagate; timeoutOverlay must still be attached, or removeView throws.
        PanelForegroundService.setScreenTimeout(panelService, 2);
        panelService.windowManager.removeView(panelService.timeoutOverlay);
    }
}
