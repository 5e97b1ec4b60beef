/*
 * Timeout picker handler for preset index 0: setScreenTimeout, then removal of timeoutOverlay. The
 * try block also catches a removeView error when the picker is already detached, printing it
 * instead of throwing.
 */
package app.panel.handlers;

import android.view.View;

import com.zentelin.assistivetouch.myServices.PanelForegroundService;

public class Timeout15sClick implements View.OnClickListener  {
    public final PanelForegroundService panelService;

    public Timeout15sClick(PanelForegroundService service) {
        this.panelService = service;
    }

    @Override
    public void onClick(View view) {
        // Any exception is printed and swallowed; if setScreenTimeout throws, the picker stays
        // open.
        try {
            PanelForegroundService.setScreenTimeout(panelService, 0);
            panelService.windowManager.removeView(panelService.timeoutOverlay);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
