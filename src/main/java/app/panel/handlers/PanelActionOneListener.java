package app.panel.handlers;

import android.view.View;

import com.zentelin.assistivetouch.myServices.PanelForegroundService;

/**
 * Runs action code 3 on the service, then detaches the panel overlay, which must still be
 * attached.
 */
public class PanelActionOneListener implements View.OnClickListener {

    public final PanelForegroundService service;

    public PanelActionOneListener(PanelForegroundService panelForegroundService) {
        this.service = panelForegroundService;
    }

    @Override
    public void onClick(View view) {
        PanelForegroundService.setScreenTimeout(this.service,3);
        this.service.windowManager.removeView(this.service.timeoutOverlay);
    }
}
