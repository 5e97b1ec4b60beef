package app.panel.handlers;

import android.view.View;

import com.zentelin.assistivetouch.myServices.PanelForegroundService;

public class Timeout1Click implements View.OnClickListener {
    public final PanelForegroundService panelService;

    public Timeout1Click(PanelForegroundService service) {
        this.panelService = service;
    }

    @Override
    public void onClick(View view) {
        // There is no catch here: if setScreenTimeout throws, the picker is not removed.
        PanelForegroundService.setScreenTimeout(panelService, 1);
        panelService.windowManager.removeView(panelService.timeoutOverlay);
    }
}
