package app.panel.handlers;

import android.view.View;

import com.zentelin.assistivetouch.myServices.PanelForegroundService;

/**
 * Runs action code 5 on the service, then detaches the panel overlay, which must still be attached
 * to the window.
 */
public class PanelActionThreeListener implements View.OnClickListener {

    public final PanelForegroundService service;

    public PanelActionThreeListener(PanelForegroundService panelForegroundService) {
        this.service = panelForegroundService;
    }

    @Override
    public void onClick(View view) {
        PanelForegroundService.setScreenTimeout(this.service,5);
        this.service.windowManager.removeView(this.service.timeoutOverlay);
    }
}
